<%@ include file="MobilePushConfigForm.jspf" %>
