<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>推送配置</title>
<script src="${pageContext.request.contextPath}/static/msecure.js"></script>
</head>
<body>
<h1>推送配置</h1>
<form onsubmit="configs.page = 1; configs.load(); return false;">
    推送名称 <input id="pushName"> <button>查询</button>
</form>
<p>
    <a id="add">新增</a>
    <button onclick="msecure.remove(url + 'delete', msecure.checked(rows), out).then(configs.load)">删除</button>
    <button onclick="configs.go(-1)">上一页</button> <span id="pager"></span> <button onclick="configs.go(1)">下一页</button>
    <span id="out"></span>
</p>
<table>
    <thead><tr><th></th><th>推送名称</th><th>推送URL</th><th>推送应用</th><th>描述</th><th></th></tr></thead>
    <tbody id="rows"></tbody>
</table>
<script>
    var url = '${pageContext.request.contextPath}/${url}';
    document.getElementById('add').href = url + 'Add/null';
    var configs = msecure.pager(function () { return url + 'getMobilePushConfigsByPage'; }, function () {
        var name = document.getElementById('pushName').value;
        return {param: name ? JSON.stringify({pushName: name}) : ''};
    }, function (data) {
        msecure.fill(rows, data, ['pushName', 'pushUrl', 'pushApp', 'description'], [
            {text: '编辑', href: function (row) { return url + 'Edit/' + row.id; }}]);
    }, pager);
</script>
</body>
</html>
