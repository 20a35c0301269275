<#-- The add and edit pages of one table: a form with one input per column by its data_type. -->
<#macro row c source readonly>
<#assign value = "$" + "{" + source + c.column_name + "}">
<#assign type = c.data_type>
		<tr>
			<td>${c.comments}</td>
			<td>
<#if type == "selectInput">
			<select name="${c.column_name}" data-codetable="bm_${c.column_name}"><option value="${value}">${value}</option></select>
<#else>
			<input type="${(type == "number" || type == "date")?string(type, "text")}" name="${c.column_name}" value="${value}"<#if readonly> readonly</#if>>
</#if>
			</td>
		</tr>
</#macro>
<#macro page title method columns readonlyColumns=[]>
<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>${title}</title>
</head>
<body>
<form id="editForm">
	<table>
<#assign source = readonlyColumns?has_content?string("data.row.", "data.")>
<#list readonlyColumns as c>
<@row c source true/>
</#list>
<#list columns as c>
<@row c source false/>
</#list>
	</table>
	<button type="button" onclick="save()">保存</button>
	<button type="button" onclick="window.close()">关闭</button>
</form>
<script>
function save() {
	fetch('${parameters.actionall}!${method}', {
		method: 'POST',
		headers: {'Content-Type': 'application/x-www-form-urlencoded'},
		body: new URLSearchParams(new FormData(document.getElementById('editForm')))
	}).then(function (r) { return r.json(); }).then(function (answer) {
		alert(answer.msg || '');
	});
}
</script>
</body>
</html>
</#macro>
