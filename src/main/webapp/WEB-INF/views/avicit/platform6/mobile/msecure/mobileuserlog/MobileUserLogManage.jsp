<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>用户登录日志</title>
<script src="${pageContext.request.contextPath}/static/msecure.js"></script>
</head>
<body>
<h1>用户登录日志</h1>
<form onsubmit="logs.page = 1; logs.load(); return false;">
    用户ID <input id="userId"> <button>查询</button>
</form>
<p><button onclick="logs.go(-1)">上一页</button> <span id="pager"></span> <button onclick="logs.go(1)">下一页</button></p>
<table>
    <thead><tr><th></th><th>用户ID</th><th>时间</th></tr></thead>
    <tbody id="rows"></tbody>
</table>
<script>
    var url = '${pageContext.request.contextPath}/${url}';
    var logs = msecure.pager(function () { return url + 'getMobileUserLogsByPage'; }, function () {
        var userId = document.getElementById('userId').value;
        return {param: userId ? JSON.stringify({userId: userId}) : ''};
    }, function (data) {
        msecure.fill(rows, data, ['userId', 'creationDate']);
    }, pager);
</script>
</body>
</html>
