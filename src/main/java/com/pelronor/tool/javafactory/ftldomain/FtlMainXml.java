/*
 * Gathers a namespace name, a domain name, a package path and four lists, and exposes them through
 * toMap as a single "parameters" entry. The values are present only when directory is non-null.
 */
package com.pelronor.tool.javafactory.ftldomain;

import com.pelronor.sysframework.app.domain.BaseDomain;

import java.util.HashMap;
import java.util.List;

public class FtlMainXml extends BaseDomain implements FtlDomainInterface {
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
	 * @info NamespaceName
	 */
	private String namespaceName;
	/**
	 * @info DomainName
	 */
	private String domainName;
	/**
	 * @info 导入的ddl
	 */
	private List mainlist;
	/**
	 * @info keyColumn的List
	 */
	private List keylistInfo;
	/**
	 * @info 除去keylist的List
	 */
	private List notKeylist;
	
	/**
	 * @info column相关信息
	 */
	private List columns;

	
	/**
	 * 重写domain的toMap方法
	 */
	@Override
	public HashMap<String, HashMap> toMap() {
		// With directory set, all ten keys are added by field name, null values included;
		// otherwise the inner map is empty.
		HashMap<String, Object> parameterMap = new HashMap<String, Object>();
		if(this.directory != null){
			parameterMap.put("directory", this.directory);
			parameterMap.put("filePath", this.filePath);
			parameterMap.put("encoding", this.encoding);
			parameterMap.put("domainPath", this.domainPath);
			parameterMap.put("namespaceName", this.namespaceName);
			parameterMap.put("domainName", this.domainName);
			// mainlist, keylistInfo, notKeylist and columns are four independent references.
			// Nothing here derives one list from another, so each is published exactly as it was
			// set.
			parameterMap.put("mainlist", this.mainlist);
			parameterMap.put("keylistInfo", this.keylistInfo);
			parameterMap.put("notKeylist", this.notKeylist);
			parameterMap.put("columns", this.columns);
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

	public List getColumns() {
		return columns;
	}

	/**
	 * Stores the caller's list itself. Later edits to that list are visible through getColumns and
	 * in any map that toMap has already built.
	 */
	public void setColumns(List columns) {
		this.columns = columns;
	}	
	
}
