<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>增量更新</title>
<script src="${pageContext.request.contextPath}/static/msecure.js"></script>
</head>
<body>
<h1>增量更新</h1>
<form onsubmit="updates.page = 1; updates.load(); return false;">
    应用版本ID <input id="pid"> <button>查询</button>
</form>
<p>
    <a id="add" href="#" onclick="this.href = url + 'Add/' + (pid.value || 'null') + '/null'">新增</a>
    <button onclick="msecure.remove(url + 'delete', msecure.checked(rows), out).then(updates.load)">删除</button>
    <button onclick="updates.go(-1)">上一页</button> <span id="pager"></span> <button onclick="updates.go(1)">下一页</button>
    <span id="out"></span>
</p>
<table>
    <thead><tr><th></th><th>应用版本ID</th><th>增量版本号</th><th></th></tr></thead>
    <tbody id="rows"></tbody>
</table>
<script>
    var url = '${pageContext.request.contextPath}/${url}';
    var updates = msecure.pager(function () {
        return url + (pid.value ? encodeURIComponent(pid.value) + '/' : '') + 'getMobileUpdateSmartsByPage';
    }, function () { return {}; }, function (data) {
        msecure.fill(rows, data, ['appVersionId', 'smartVersion'], [
            {text: '编辑', href: function (row) { return url + 'Edit/' + (row.appVersionId || 'null') + '/' + row.id; }}]);
    }, pager);
</script>
</body>
</html>
