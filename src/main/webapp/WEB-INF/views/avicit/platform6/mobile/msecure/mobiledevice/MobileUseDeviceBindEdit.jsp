<%@ include file="MobileUseDeviceBindForm.jspf" %>
