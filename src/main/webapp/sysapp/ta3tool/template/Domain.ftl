<#assign p = parameters>
<#macro constructor columns>
	public ${p.domainName}(<#list columns as c>${c.javaType} ${c.fieldName}<#if c_has_next>, </#if></#list>) {
<#list columns as c>
		this.${c.fieldName} = ${c.fieldName};
</#list>
	}
</#macro>
package ${p.domainPath};

import com.pelronor.sysframework.app.domain.BaseDomain;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * ${p.tableComment!}
 * 表名: ${p.tableName}
 * 创建时间: ${p.createTime}
 * 映射文件: ${p.sqlMapPath}
 */
public class ${p.domainName} extends BaseDomain {
	private static final DomainMeta domainMeta = new DomainMeta();
	static {
${p.domainMeta!}	}

<#list p.columns as c>
	/**
	 * ${c.comment}
	 */
	private ${c.javaType} ${c.fieldName};
</#list>

	public ${p.domainName}() {
	}

<#if p.isConstructor == "true">
<@constructor p.keyColumns/>

<#if p.checkNullAndKey == "false">
<@constructor p.notNullColumns/>

</#if>
</#if>
<#list p.columns as c>
	public ${c.javaType} ${c.getNameMethod}() {
		return ${c.fieldName};
	}

	public void ${c.setNameMethod}(${c.javaType} ${c.fieldName}) {
		this.${c.fieldName} = ${c.fieldName};
	}

</#list>
	/**
	 * 字段元数据: 属性名, 列名, 注释, java类型, 数据库类型, 最大长度, 主键, 非空, 代码列
	 */
	public static List<Object[]> domainFields() {
		return domainMeta.fields;
	}

	private static class DomainMeta {
		private final List<Object[]> fields = new ArrayList<Object[]>();

		void appendField(String fieldName, String columnName, String comment, String javaType, String dbType, int maxLength, boolean primaryKey, boolean notNull, boolean codeColumn) {
			fields.add(new Object[] { fieldName, columnName, comment, javaType, dbType, maxLength, primaryKey, notNull, codeColumn });
		}
	}
}
