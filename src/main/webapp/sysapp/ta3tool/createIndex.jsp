<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>代码生成</title>
<style>
label { display: inline-block; min-width: 9em; }
input[type=text] { width: 32em; }
table { border-collapse: collapse; margin: 4px 0; }
td, th { border: 1px solid #999; padding: 2px 6px; }
</style>
</head>
<body>
<form id="createForm">
	<fieldset>
		<legend>目标工程</legend>
		<div><label>工程路径</label><input type="text" name="projectPath" value="${data.projectPath}" onchange="showPaths()"></div>
		<div><label>模块名</label><input type="text" name="folderName" onchange="showPaths()"></div>
		<div><label>sqlMap目录</label><input type="text" name="sqlMap" value="${data.sqlMap}" readonly></div>
		<div><label>domain目录</label><input type="text" name="domain" value="${data.domain}" readonly></div>
		<div><label>service目录</label><input type="text" name="service" value="${data.service}" readonly></div>
		<div><label>action目录</label><input type="text" name="actionPath" value="${data.actionPath}" readonly></div>
		<div><label>页面目录(webapp下)</label><input type="text" name="jsp" value="${data.jsp}"></div>
		<div><label>sqlMapConfig文件</label><input type="text" name="sqlMapConfig" value="${data.sqlMapConfig}"></div>
		<div><label>spring文件</label><input type="text" name="spring" value="${data.spring}"></div>
	</fieldset>
	<fieldset>
		<legend>模块</legend>
		<div><label>action命名空间</label><input type="text" name="actionNameSpace" value="${data.actionNameSpace}"></div>
		<div><label>action前缀</label><input type="text" name="actionPrefix"></div>
		<div><label>主表</label><input type="text" name="mainName"></div>
		<div><label>子表</label><input type="text" name="fromName"></div>
		<div>
			<label>生成</label>
			<input type="checkbox" name="checkFiles" value="issqlMap" checked>sqlMap
			<input type="checkbox" name="checkFiles" value="isdomain" checked>domain
			<input type="checkbox" name="checkFiles" value="isservice" checked>service
			<input type="checkbox" name="checkFiles" value="isaction" checked>action
			<input type="checkbox" name="isjsp">不生成页面
		</div>
	</fieldset>
	<fieldset>
		<legend>菜单</legend>
		<div><label>菜单名称</label><input type="text" name="name"></div>
		<div><label>快速访问码</label><input type="text" name="shortId"></div>
		<div><label>上级菜单</label><select name="parentMenuId" id="parentMenuId"></select></div>
	</fieldset>
	<button type="button" onclick="mainInfo()">查询表结构</button>
	<button type="button" onclick="keyWindow()">选择外键</button>
	<button type="button" onclick="save()">生成</button>
</form>
<div id="mainGrid"></div>
<div id="fromGrid"></div>
<pre id="answer"></pre>
<script>
var form = document.getElementById('createForm');
var cookieNames = {projectPath: 'projectPath', actionNameSpace: 'actionNameSpace', sqlMapConfig: 'sqlMapConfig', spring: 'spring',
	sqlMap: 'sqlMap', domain: 'domainPath', service: 'service', actionPath: 'actionPath', jsp: 'jsp'};
var grids = {MainGrid: [], FromGrid: []};
var menuTree = ${menuTree == null ? "[{id:'01',name:'01'}]" : menuTree};

menuTree.forEach(function (menu) {
	var depth = 0;
	for (var parent = menu; parent && parent.pId; depth++) {
		parent = menuTree.find(function (m) { return m.id === parent.pId; });
	}
	var option = document.createElement('option');
	option.value = menu.id;
	option.textContent = '\u3000'.repeat(depth) + menu.name;
	document.getElementById('parentMenuId').appendChild(option);
});

function showPaths() {
	var base = form.projectPath.value.replace(/\\/g, '/') + '/javacode/' + form.folderName.value + '/com/pelronor/' + form.folderName.value;
	form.sqlMap.value = base + '/domain';
	form.domain.value = base + '/domain';
	form.service.value = base + '/service';
	form.actionPath.value = base + '/action';
}

function post(method, params, callback) {
	fetch('ta3FtlAction!' + method, {
		method: 'POST',
		headers: {'Content-Type': 'application/x-www-form-urlencoded', 'Accept': 'application/json'},
		body: params
	}).then(function (r) {
		return r.json().then(function (answer) {
			if (!r.ok) throw new Error(answer.message);
			return answer;
		});
	}).then(callback).catch(function (error) {
		document.getElementById('answer').textContent = error.message;
	});
}

function showGrid(name, tick, label) {
	var html = '<table><tr><th>列名</th><th>注释</th><th>输入类型</th><th>' + label + '</th></tr>';
	grids[name].forEach(function (row, i) {
		html += '<tr><td>' + row.column_name + '</td><td>' + row.comments + '</td><td>' + row.data_type + '</td>'
			+ '<td><input type="checkbox"' + (row[tick] ? ' checked' : '') + ' onchange="grids.' + name + '[' + i + '].' + tick + ' = this.checked"></td></tr>';
	});
	document.getElementById(name.charAt(0).toLowerCase() + name.substring(1)).innerHTML = grids[name].length ? html + '</table>' : '';
}

function mainInfo() {
	post('MainInfo', new URLSearchParams({mainName: form.mainName.value, fromName: form.fromName.value}), function (answer) {
		grids.MainGrid = answer.MainGrid || [];
		grids.FromGrid = answer.FromGrid || [];
		grids.MainGrid.forEach(function (row) { row.isquery = false; });
		grids.FromGrid.forEach(function (row) { row.isForing = false; });
		showGrid('MainGrid', 'isquery', '查询条件');
		showGrid('FromGrid', 'isForing', '外键');
		document.getElementById('answer').textContent = answer.msg || '';
	});
}

function setForeignKeys(names) {
	grids.FromGrid.forEach(function (row) { row.isForing = names.indexOf(row.column_name) > -1; });
	showGrid('FromGrid', 'isForing', '外键');
}

function keyWindow() {
	window.open('ta3FtlAction!toKeyWindow?' + new URLSearchParams({mainName: form.mainName.value, fromName: form.fromName.value}));
}

function save() {
	Object.keys(cookieNames).forEach(function (field) {
		document.cookie = cookieNames[field] + '=' + encodeURIComponent(form[field].value) + '; path=/; max-age=31536000';
	});
	var params = new URLSearchParams(new FormData(form));
	params.set('gridAll', JSON.stringify(grids.MainGrid));
	params.set('gridAllFrom', JSON.stringify(grids.FromGrid));
	post('save', params, function (answer) {
		var data = answer.data || {};
		document.getElementById('answer').textContent = [data.message, answer.msg, data.addsqlMapConfig, data.addspring]
			.filter(function (text) { return text; }).join('\n\n');
	});
}
</script>
</body>
</html>
