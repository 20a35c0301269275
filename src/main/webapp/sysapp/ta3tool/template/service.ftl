<#assign p = parameters>
package ${p.packagePath};

import com.pelronor.sysframework.dto.ParamDTO;
import ${p.domainPath}.${p.mainDomainName};
<#if p.fromDomainName??>
import ${p.domainPath}.${p.fromDomainName};
</#if>

import java.util.List;

public interface ${p.actionPrefix}Service {
	List<${p.mainDomainName}> queryMain(ParamDTO dto);

	void insertMain(${p.mainDomainName} domain);

	void updateMain(${p.mainDomainName} domain);

	void removeMain(${p.mainDomainName} domain);
<#if p.fromDomainName??>

	List<${p.fromDomainName}> queryFrom(ParamDTO dto);

	void insertFrom(${p.fromDomainName} domain);

	void updateFrom(${p.fromDomainName} domain);

	void removeFrom(${p.fromDomainName} domain);
</#if>
}
