/*
 * Collects the strings and column lists that describe one table, such as names, paths, encoding,
 * table comment and flags, and publishes them through toMap as a single "parameters" entry. The
 * flag fields isConstructor, checkNullAndKey and domainMeta are plain strings that are passed
 * through without being read here. Their meaning therefore lies with whatever consumes the map.
 * toMap returns no values unless directory is non-null at the time of the call.
 */
package com.pelronor.tool.javafactory.ftldomain;

import com.pelronor.sysframework.app.domain.BaseDomain;

import java.util.HashMap;
import java.util.List;

public class FtlDomain extends BaseDomain implements FtlDomainInterface {
	/**
	 * @info 文件存储目录
	 */
	private String directory;
	/**
	 * @info 文件路径
	 */
	private String filePath;
	/**
	 * @info 文件编码
	 */
	private String encoding;
	/**
	 * @info domain所在包路径
	 */
	private String domainPath;
	/**
	 * @info DomainName
	 */
	private String domainName;
	/**
	 * @info TableName
	 */
	private String tableName;
	/**
	 * @info 创建时间
	 */
	private String createTime;
	/**
	 * @info 属性列名和类名
	 */
	private List columns;
	/**
	 * @info 是否要构造函数
	 */
	private String isConstructor;
	/**
	 * @info 主键列
	 */
	private List keyColumns;
	/**
	 * @info 非空列
	 */
	private List notNullColumns;
	/**
	 * @info checkNullAndKey
	 */
	private String checkNullAndKey;
	/**
	 * @info domain分为普通的domain和带元数据的domain
	 */
	private String domainMeta;	
	/**
	 * @info 表的注释
	 */
	private String tableComment;
	

	/**
	 * @info sql映射文件路径
	 */
	private String sqlMapPath;
	

	/**
	 * 重写domain的toMap方法
	 */
	@Override
	public HashMap<String, HashMap> toMap() {
		// A fresh inner map is built on each call. With directory set, all fifteen keys are added
		// even when their values are null.
		HashMap<String, Object> parameterMap = new HashMap<String, Object>();
		if(this.directory != null){
			parameterMap.put("directory", this.directory);
			parameterMap.put("filePath", this.filePath);
			parameterMap.put("encoding", this.encoding);
			parameterMap.put("domainPath", this.domainPath);
			parameterMap.put("domainName", this.domainName);
			parameterMap.put("tableName", this.tableName);
			// createTime is a String, so whatever text the caller set goes out unformatted;
			// nothing in this class fills it in.
			parameterMap.put("createTime", this.createTime);
			// columns, keyColumns and notNullColumns are put by reference, so the returned map and
			// this object share the same list objects.
			parameterMap.put("columns", this.columns);
			parameterMap.put("keyColumns", this.keyColumns);
			// The order of these puts does not matter because HashMap keeps no order, so consumers
			// must look values up by key.
			parameterMap.put("isConstructor", this.isConstructor);
			parameterMap.put("notNullColumns", this.notNullColumns);
			parameterMap.put("checkNullAndKey", this.checkNullAndKey);
			parameterMap.put("domainMeta", this.domainMeta);
			parameterMap.put("tableComment", this.tableComment);
			parameterMap.put("sqlMapPath", this.sqlMapPath);
		}
		HashMap<String, HashMap> map = new HashMap<String, HashMap>();
		map.put("parameters", parameterMap);
		return map;
	}

	public String getDirectory() {
		return directory;
	}

	public void setDirectory(String directory) {
		this.directory = directory;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public String getDomainPath() {
		return domainPath;
	}

	public void setDomainPath(String domainPath) {
		this.domainPath = domainPath;
	}

	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getCreateTime() {
		return createTime;
	}

	/**
	 * Accepts any text, including null, with no parsing or validation.
	 */
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public List getColumns() {
		return columns;
	}

	public void setColumns(List columns) {
		this.columns = columns;
	}

	public String getIsConstructor() {
		return isConstructor;
	}

	public void setIsConstructor(String isConstructor) {
		this.isConstructor = isConstructor;
	}

	public List getKeyColumns() {
		return keyColumns;
	}

	public void setKeyColumns(List keyColumns) {
		this.keyColumns = keyColumns;
	}

	public List getNotNullColumns() {
		return notNullColumns;
	}

	public void setNotNullColumns(List notNullColumns) {
		this.notNullColumns = notNullColumns;
	}

	public String getCheckNullAndKey() {
		return checkNullAndKey;
	}

	public void setCheckNullAndKey(String checkNullAndKey) {
		this.checkNullAndKey = checkNullAndKey;
	}

	public String getDomainMeta() {
		return domainMeta;
	}

	public void setDomainMeta(String domainMeta) {
		this.domainMeta = domainMeta;
	}

	public String getTableComment() {
		return tableComment;
	}

	public void setTableComment(String tableComment) {
		this.tableComment = tableComment;
	}

	public String getSqlMapPath() {
		return sqlMapPath;
	}

	/**
	 * sqlMapPath is the last key toMap adds. Like the others, it is published only when directory
	 * is non-null.
	 */
	public void setSqlMapPath(String sqlMapPath) {
		this.sqlMapPath = sqlMapPath;
	}			
}
