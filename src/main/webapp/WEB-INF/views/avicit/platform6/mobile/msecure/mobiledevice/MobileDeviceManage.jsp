<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>移动设备</title>
<script src="${pageContext.request.contextPath}/static/msecure.js"></script>
</head>
<body>
<h1>移动设备</h1>
<form onsubmit="devices.page = 1; devices.load(); return false;">
    设备名称 <input id="deviceName"> <button>查询</button>
</form>
<p>
    <a id="add">新增</a>
    <button onclick="msecure.remove(url + 'delete', msecure.checked(deviceRows), out).then(devices.load)">删除</button>
    <button onclick="devices.go(-1)">上一页</button> <span id="pager"></span> <button onclick="devices.go(1)">下一页</button>
    <span id="out"></span>
</p>
<table>
    <thead><tr><th></th><th>设备名称</th><th></th><th></th></tr></thead>
    <tbody id="deviceRows"></tbody>
</table>
<h2>用户绑定 <span id="deviceName2"></span></h2>
<p>
    <a id="addBind">新增</a>
    <button onclick="msecure.remove(surl + 'delete', msecure.checked(bindRows), out).then(loadBinds)">删除</button>
</p>
<table>
    <thead><tr><th></th><th>应用</th><th>用户ID</th><th>用户</th><th></th></tr></thead>
    <tbody id="bindRows"></tbody>
</table>
<script>
    var url = '${pageContext.request.contextPath}/${url}';
    var surl = '${pageContext.request.contextPath}/${surl}';
    // The device whose binds are shown, kept for this tab so that it is shown again on return from a form.
    var device = JSON.parse(sessionStorage.getItem('msecure.device'));
    document.getElementById('add').href = url + 'Add/null';
    var devices = msecure.pager(function () { return url + 'getMobileDevicesByPage'; }, function () {
        var name = document.getElementById('deviceName').value;
        return {param: name ? JSON.stringify({deviceName: name}) : ''};
    }, function (rows) {
        msecure.fill(deviceRows, rows, ['deviceName'], [
            {text: '编辑', href: function (row) { return url + 'Edit/' + row.id; }},
            {text: '用户绑定', click: function (row) {
                device = row;
                sessionStorage.setItem('msecure.device', JSON.stringify(row));
                loadBinds();
            }}]);
    }, pager);
    function loadBinds() {
        if (!device) {
            return;
        }
        deviceName2.textContent = device.deviceName;
        addBind.href = surl + 'Add/' + device.id;
        msecure.list(surl + 'getMobileUseDeviceBind/' + device.id).then(function (data) {
            if (data.flag) {
                msecure.show(data, out);
            }
            msecure.fill(bindRows, data.rows, ['appName', 'userId', 'userIdAlias'], [
                {text: '编辑', href: function (row) { return surl + 'Edit/' + row.id; }}]);
        });
    }
    window.addEventListener('pageshow', loadBinds);
</script>
</body>
</html>
