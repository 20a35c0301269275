<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>选择外键</title>
</head>
<body>
<p>主表: ${data.mainName}　子表: ${data.fromName}</p>
<p>主表主键, 勾选子表中作外键的列:</p>
<div id="keys"></div>
<button type="button" onclick="choose()">确定</button>
<button type="button" onclick="window.close()">关闭</button>
<script>
fetch('ta3FtlAction!MainInfo', {
	method: 'POST',
	headers: {'Content-Type': 'application/x-www-form-urlencoded'},
	body: new URLSearchParams({mainName: '${data.mainName}'})
}).then(function (r) { return r.json(); }).then(function (answer) {
	var html = '';
	((answer.data || {}).keylist || []).forEach(function (key) {
		html += '<div><label><input type="checkbox" value="' + key.column_name + '" checked>' + key.column_name + '</label></div>';
	});
	document.getElementById('keys').innerHTML = html || (answer.msg || '');
});

function choose() {
	var names = [];
	document.querySelectorAll('#keys input:checked').forEach(function (box) { names.push(box.value); });
	if (window.opener && window.opener.setForeignKeys) {
		window.opener.setForeignKeys(names);
	}
	window.close();
}
</script>
</body>
</html>
