<#assign p = parameters>
<#assign hasFrom = (p.fromName!"")?has_content>
<#macro methods side domain>
	public String query${side}() throws Exception {
		setList("${side?uncap_first}Grid", service.query${side}(getDto()));
		return "tojson";
	}

	public String to${side}Add() throws Exception {
		setData(getDto(), false);
		return "${side?uncap_first}Add";
	}

	public String to${side}Edit() throws Exception {
		List<${domain}> rows = service.query${side}(getDto());
		if (!rows.isEmpty()) {
			setData("row", rows.get(0));
		}
		return "${side?uncap_first}Edit";
	}

	public String insert${side}() throws Exception {
		service.insert${side}(getDto().toDomainObject(${domain}.class));
		setMsg("保存成功");
		return "tojson";
	}

	public String update${side}() throws Exception {
		service.update${side}(getDto().toDomainObject(${domain}.class));
		setMsg("保存成功");
		return "tojson";
	}

	public String remove${side}() throws Exception {
		service.remove${side}(getDto().toDomainObject(${domain}.class));
		setMsg("删除成功");
		return "tojson";
	}
</#macro>
package ${p.packagePath};

import ${p.servicePath}.${p.actionPrefix}Service;
import ${p.domainPath}.${p.mainDomainName};
<#if hasFrom>
import ${p.domainPath}.${p.fromDomainName};
</#if>
import com.pelronor.webframework.BaseAction;

import java.util.List;

import org.apache.struts2.convention.annotation.Action;
import org.apache.struts2.convention.annotation.Namespace;
import org.apache.struts2.convention.annotation.Result;

@Namespace("${p.actionNameSpace}")
@Action(value = "${p.actionall}", results = {
		@Result(name = "success", location = "${p.jspPath}/${p.actionPrefix}.jsp"),
		@Result(name = "mainAdd", location = "${p.jspPath}/${p.mainName}Add.jsp"),
		@Result(name = "mainEdit", location = "${p.jspPath}/${p.mainName}Edit.jsp")<#if hasFrom>,
		@Result(name = "fromAdd", location = "${p.jspPath}/${p.fromName}Add.jsp"),
		@Result(name = "fromEdit", location = "${p.jspPath}/${p.fromName}Edit.jsp")</#if>
	})
public class ${p.actionPrefix}Action extends BaseAction {
	private ${p.actionPrefix}Service service = (${p.actionPrefix}Service) getService("${p.serviceName}");

	public String execute() throws Exception {
		return "success";
	}

<@methods "Main" p.mainDomainName/>
<#if hasFrom>

<@methods "From" p.fromDomainName/>
</#if>
}
