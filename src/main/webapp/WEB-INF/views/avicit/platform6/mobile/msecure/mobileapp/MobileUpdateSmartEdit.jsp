<%@ include file="MobileUpdateSmartForm.jspf" %>
