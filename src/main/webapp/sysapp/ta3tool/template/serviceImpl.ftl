<#assign p = parameters>
<#macro methods side domain xmlId>
	@SuppressWarnings("unchecked")
	public List<${domain}> query${side}(ParamDTO dto) {
		return (List) dao.queryForList("${xmlId}.query", dto);
	}

	public void insert${side}(${domain} domain) {
		dao.insert("${xmlId}.insert", domain);
	}

	public void update${side}(${domain} domain) {
		dao.update("${xmlId}.update", domain);
	}

	public void remove${side}(${domain} domain) {
		dao.delete("${xmlId}.delete", domain);
	}
</#macro>
package ${p.packagePath};

import com.pelronor.sysframework.dao.Dao;
import com.pelronor.sysframework.dto.ParamDTO;
import ${p.domainPath}.${p.mainDomainName};
<#if p.fromDomainName??>
import ${p.domainPath}.${p.fromDomainName};
</#if>
import ${p.servicePath}.${p.serviceName};

import java.util.List;

public class ${p.actionPrefix}ServiceImpl implements ${p.serviceName} {
	private Dao dao;

	public void setDao(Dao dao) {
		this.dao = dao;
	}

<@methods "Main" p.mainDomainName p.mainXmlId/>
<#if p.fromDomainName??>

<@methods "From" p.fromDomainName p.fromXmlId/>
</#if>
}
