<#assign p = parameters>
<#assign hasFrom = (p.fromName!"")?has_content>
<#macro names list><#list list as c>'${c.column_name}'<#if c_has_next>, </#if></#list></#macro>
<#macro buttons side>
	<button type="button" onclick="query${side}()">查询</button>
	<button type="button" onclick="add${side}()">新增</button>
	<button type="button" onclick="edit${side}()">修改</button>
	<button type="button" onclick="remove${side}()">删除</button>
</#macro>
<#macro grid id columns>
<table id="${id}" border="1">
	<thead><tr><th></th><#list columns as c><th>${c.comments}</th></#list></tr></thead>
	<tbody></tbody>
</table>
</#macro>
<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>${p.actionall}</title>
</head>
<body>
<form id="queryForm">
<#list p.queryList as c>
	<label>${c.comments} <input type="${(c.data_type == "number" || c.data_type == "date")?string(c.data_type, "text")}" name="${c.column_name}"></label>
</#list>
<@buttons "Main"/>
</form>
<@grid "mainGrid" p.gridList/>
<#if hasFrom>
<div>
<@buttons "From"/>
</div>
<@grid "fromGrid" p.gridListFrom/>
</#if>
<script>
var action = '${p.actionall}';
var grids = {
	Main: {columns: [<@names p.gridList/>], keys: [<@names p.keylist/>], rows: [], selected: null}<#if hasFrom>,
	From: {columns: [<@names p.gridListFrom/>], keys: [<@names p.fromkeylist/>], foreignKeys: [<@names p.queryListFrom/>], rows: [], selected: null}</#if>
};

function call(method, params, callback) {
	fetch(action + '!' + method, {
		method: 'POST',
		headers: {'Content-Type': 'application/x-www-form-urlencoded'},
		body: new URLSearchParams(params)
	}).then(function (r) { return r.json(); }).then(callback);
}

function pick(row, names) {
	var values = {};
	names.forEach(function (name) { values[name] = row[name] == null ? '' : row[name]; });
	return values;
}

function show(side, rows) {
	var grid = grids[side];
	grid.rows = rows || [];
	grid.selected = null;
	var body = document.querySelector('#' + side.toLowerCase() + 'Grid tbody');
	body.innerHTML = '';
	grid.rows.forEach(function (row, i) {
		var tr = document.createElement('tr');
		var radio = document.createElement('input');
		radio.type = 'radio';
		radio.name = side;
		radio.onclick = function () { select(side, i); };
		tr.appendChild(document.createElement('td')).appendChild(radio);
		grid.columns.forEach(function (name) {
			tr.appendChild(document.createElement('td')).textContent = row[name] == null ? '' : row[name];
		});
		body.appendChild(tr);
	});
}

function select(side, i) {
	grids[side].selected = grids[side].rows[i];
<#if hasFrom>
	if (side === 'Main') {
		queryFrom();
	}
</#if>
}

function selected(side) {
	if (!grids[side].selected) {
		alert('请先选择一行');
	}
	return grids[side].selected;
}

function openPage(method, params) {
	window.open(action + '!' + method + '?' + new URLSearchParams(params));
}

function queryMain() {
	call('queryMain', new FormData(document.getElementById('queryForm')), function (answer) {
		show('Main', answer.mainGrid);
<#if hasFrom>
		show('From', []);
</#if>
	});
}

function addMain() {
	openPage('toMainAdd', {});
}
<#if hasFrom>

function queryFrom() {
	var main = selected('Main');
	if (main) {
		call('queryFrom', pick(main, grids.From.foreignKeys), function (answer) {
			show('From', answer.fromGrid);
		});
	}
}

function addFrom() {
	var main = selected('Main');
	if (main) {
		openPage('toFromAdd', pick(main, grids.From.foreignKeys));
	}
}
</#if>
<#list hasFrom?string("Main,From", "Main")?split(",") as side>

function edit${side}() {
	var row = selected('${side}');
	if (row) {
		openPage('to${side}Edit', pick(row, grids.${side}.keys));
	}
}

function remove${side}() {
	var row = selected('${side}');
	if (row && confirm('确定删除?')) {
		call('remove${side}', pick(row, grids.${side}.keys), function (answer) {
			alert(answer.msg || '');
			query${side}();
		});
	}
}
</#list>
</script>
</body>
</html>
