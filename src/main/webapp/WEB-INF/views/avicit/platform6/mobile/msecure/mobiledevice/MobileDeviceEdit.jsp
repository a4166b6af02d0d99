<%@ include file="MobileDeviceForm.jspf" %>
