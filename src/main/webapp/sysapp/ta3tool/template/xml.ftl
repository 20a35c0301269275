<#assign p = parameters>
<#assign tableName = p.columns[0].table_name>
<#assign domainClass = p.domainPath + "." + p.domainName>
<?xml version="1.0" encoding="UTF-8"?>
<!DOCTYPE sqlMap PUBLIC "-//ibatis.apache.org//DTD SQL Map 2.0//EN" "http://ibatis.apache.org/dtd/sql-map-2.dtd">
<!-- ${tableName} ${p.tableComment!} -->
<sqlMap namespace="${p.namespaceName}">
	<select id="query" parameterClass="java.util.Map" resultClass="${domainClass}">
		SELECT <#list p.columns as c>${c.name}<#if c_has_next>, </#if></#list>
		  FROM ${tableName}
		<dynamic prepend="WHERE">
<#list p.columns as c>
			<isNotEmpty prepend="AND" property="${c.fieldName}">${c.name} = #${c.fieldName}:${c.jdbcType}#</isNotEmpty>
</#list>
		</dynamic>
	</select>

	<insert id="insert" parameterClass="${domainClass}">
		INSERT INTO ${tableName} (<#list p.columns as c>${c.name}<#if c_has_next>, </#if></#list>)
		VALUES (<#list p.columns as c>#${c.fieldName}:${c.jdbcType}#<#if c_has_next>, </#if></#list>)
	</insert>

	<update id="update" parameterClass="${domainClass}">
		UPDATE ${tableName}
		   SET <#list p.notKeyColumns as c>${c.name} = #${c.fieldName}:${c.jdbcType}#<#if c_has_next>, </#if></#list>
		 WHERE <#list p.keyColumns as c>${c.name} = #${c.fieldName}:${c.jdbcType}#<#if c_has_next> AND </#if></#list>
	</update>

	<delete id="delete" parameterClass="${domainClass}">
		DELETE FROM ${tableName}
		 WHERE <#list p.keyColumns as c>${c.name} = #${c.fieldName}:${c.jdbcType}#<#if c_has_next> AND </#if></#list>
	</delete>
</sqlMap>
