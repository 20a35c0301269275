/*
 * Carries three path and encoding strings, a name string and four lists, and publishes them by
 * field name through toMap inside a single "parameters" entry. The values appear only while
 * directory is non-null.
 */
package com.pelronor.tool.javafactory.ftldomain;

import com.pelronor.sysframework.app.domain.BaseDomain;

import java.util.HashMap;
import java.util.List;

public class FtlAddEditJspDomain extends BaseDomain implements FtlDomainInterface  {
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
	 * @info Action名称
	 */
	private String actionall;
	/**
	 * @info Key的List
	 */
	private List keylistInfo;
	/**
	 * @info 除去Key的List
	 */
	private List notKeylist;
	/**
	 * @info 导入的ddl
	 */
	private List mainlist;
	/**
	 * @info 导入子表ddl
	 */
	private List fromlist;
	/**
	 * 重写domain的toMap方法
	 */
	@Override
	public HashMap<String, HashMap> toMap() {
		// With directory null the inner map stays empty; otherwise all eight keys are added,
		// including those whose values are null.
		HashMap<String, Object> parameterMap = new HashMap<String, Object>();
		if(this.directory != null){
			parameterMap.put("directory", this.directory);
			parameterMap.put("filePath", this.filePath);
			parameterMap.put("encoding", this.encoding);			
			parameterMap.put("actionall", this.actionall);
			// The four lists go in as references, not copies, so changes a caller makes to a list
			// after toMap show up in the returned map. The raw List type allows elements of any
			// type.
			parameterMap.put("keylistInfo", this.keylistInfo);
			parameterMap.put("notKeylist", this.notKeylist);
			parameterMap.put("mainlist", this.mainlist);
			parameterMap.put("fromlist", this.fromlist);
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

	public String getActionall() {
		return actionall;
	}

	public void setActionall(String actionall) {
		this.actionall = actionall;
	}

	public List getKeylistInfo() {
		return keylistInfo;
	}

	/**
	 * No defensive copy is taken, so this object shares the list with whoever passed it in.
	 */
	public void setKeylistInfo(List keylistInfo) {
		this.keylistInfo = keylistInfo;
	}

	public List getNotKeylist() {
		return notKeylist;
	}

	public void setNotKeylist(List notKeylist) {
		this.notKeylist = notKeylist;
	}

	public List getMainlist() {
		return mainlist;
	}

	public void setMainlist(List mainlist) {
		this.mainlist = mainlist;
	}

	public List getFromlist() {
		return fromlist;
	}

	public void setFromlist(List fromlist) {
		this.fromlist = fromlist;
	}
	
}
