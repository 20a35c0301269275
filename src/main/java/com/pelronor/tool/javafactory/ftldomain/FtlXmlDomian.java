/*
 * Carries the values given to the XML template: where the template lives, names for the generated
 * code, the table's columns split into key and non-key lists, and prebuilt column strings. Callers
 * fill it through the setters. FtlCreateJavaHandlerImpl.createXml builds it from a ParamDTO after
 * adding createTime. toMap then nests every field under a single "parameters" key, and that map is
 * the root model the template is processed against. Nothing here is validated or derived; each
 * getter returns exactly what was set.
 */
package com.pelronor.tool.javafactory.ftldomain;

import com.pelronor.sysframework.app.domain.BaseDomain;

import java.util.HashMap;
import java.util.List;

public class FtlXmlDomian extends BaseDomain implements FtlDomainInterface{

	/**
	 * directory also acts as the switch in toMap: while it is null, none of the fields, directory
	 * included, reach the template.
	 */
	private String directory;
	private String filePath;
	private String encoding;
	private String domainPath;
	private String namespaceName;
	private String domainName;
	/**
	 * The List fields are raw, so whoever fills them decides the element type. toMap stores these
	 * same list references, so changing a list's contents after toMap changes what the template
	 * sees.
	 */
	private List mainlist;
	private List keylistInfo;
	private List notKeylist;
	/**
	 * listall, insertlist, insertlistvalue and updatelist are passed through to the template as
	 * plain strings; nothing here builds or checks them.
	 */
	private String listall;
	private String insertlist;
	private String insertlistvalue;
	private String updatelist;
	private String tableName;
	private String createTime;
	private List columns;
	private String tableComment;
	private List keyColumns;
	private List notKeyColumns;
	public List getNotKeyColumns() {
		return notKeyColumns;
	}
	public void setNotKeyColumns(List notKeyColumns) {
		this.notKeyColumns = notKeyColumns;
	}
	/**
	 * Builds the template root: an inner map holding all 19 fields, placed under the key
	 * "parameters", so templates read values as parameters.tableName and the like. Both maps are
	 * new on every call, so reassigning a field through a setter later does not alter a map
	 * already returned.
	 */
	public HashMap<String,HashMap> toMap() {
		HashMap map = new HashMap();
		// With directory null the inner map stays empty, so the result is {parameters={}} and no
		// parameters.x lookup finds a value. Once directory is set, the other fields are put even
		// when they are null, since HashMap accepts null values.
		if(directory != null){
    		 map.put("directory", this.directory);
    		 map.put("filePath", this.filePath);
    		 map.put("encoding", this.encoding);
    		 map.put("domainPath", this.domainPath);
    		 map.put("namespaceName", this.namespaceName);
    		 map.put("domainName", this.domainName);
    		 map.put("mainlist", this.mainlist);
    		 map.put("keylistInfo", this.keylistInfo);
    		 map.put("notKeylist", this.notKeylist);
    		 map.put("listall", this.listall);
    		 map.put("insertlist", this.insertlist);
    		 map.put("insertlistvalue", this.insertlistvalue);
    		 map.put("updatelist", this.updatelist);
    		 map.put("tableName", this.tableName);
    		 map.put("createTime", this.createTime);
    		 map.put("columns", this.columns);
    		 map.put("tableComment", this.tableComment);
    		 map.put("keyColumns", this.keyColumns);
    		 map.put("notKeyColumns", this.notKeyColumns);
    		 
    	 }
    	 HashMap resultmap = new HashMap();
    	 resultmap.put("parameters", map);
    	 return resultmap;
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
	public String getNamespaceName() {
		return namespaceName;
	}
	public void setNamespaceName(String namespaceName) {
		this.namespaceName = namespaceName;
	}
	public String getDomainName() {
		return domainName;
	}
	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}
	public List getMainlist() {
		return mainlist;
	}
	public void setMainlist(List mainlist) {
		this.mainlist = mainlist;
	}
	public List getKeylistInfo() {
		return keylistInfo;
	}
	public void setKeylistInfo(List keylistInfo) {
		this.keylistInfo = keylistInfo;
	}
	public List getNotKeylist() {
		return notKeylist;
	}
	public void setNotKeylist(List notKeylist) {
		this.notKeylist = notKeylist;
	}
	public String getListall() {
		return listall;
	}
	public void setListall(String listall) {
		this.listall = listall;
	}
	public String getInsertlist() {
		return insertlist;
	}
	public void setInsertlist(String insertlist) {
		this.insertlist = insertlist;
	}
	public String getInsertlistvalue() {
		return insertlistvalue;
	}
	public void setInsertlistvalue(String insertlistvalue) {
		this.insertlistvalue = insertlistvalue;
	}
	public String getUpdatelist() {
		return updatelist;
	}
	public void setUpdatelist(String updatelist) {
		this.updatelist = updatelist;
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
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public List getColumns() {
		return columns;
	}
	public void setColumns(List columns) {
		this.columns = columns;
	}
	public String getTableComment() {
		return tableComment;
	}
	public void setTableComment(String tableComment) {
		this.tableComment = tableComment;
	}
	public List getKeyColumns() {
		return keyColumns;
	}
	public void setKeyColumns(List keyColumns) {
		this.keyColumns = keyColumns;
	}
	
}
