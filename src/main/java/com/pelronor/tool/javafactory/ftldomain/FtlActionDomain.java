/*
 * Holds seventeen string settings and hands them out by name through toMap, which is the only
 * method here with logic; every other member is a plain getter or setter. Callers fill the fields
 * through the setters and then call toMap. toMap wraps a fresh name-to-value map under the single
 * key "parameters". The directory field acts as a gate: it must hold a non-null value when toMap
 * runs, or every other value is left out.
 */
package com.pelronor.tool.javafactory.ftldomain;

import com.pelronor.sysframework.app.domain.BaseDomain;

import java.util.HashMap;

public class FtlActionDomain extends BaseDomain implements FtlDomainInterface {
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
	 * @info action前缀
	 */
	private String actionPrefix;
	/**
	 * @info Action名称
	 */
	private String actionall;	
	/**
	 * @info Service名称
	 */
	private String serviceName;
	/**
	 * @info Action名称
	 */
	private String action;
	/**
	 * @info 包路径
	 */
	private String packagePath;
	/**
	 * @info Service所在包路径
	 */
	private String servicePath;
	/**
	 * @info Domain所在包路径
	 */
	private String domainPath;
	/**
	 * @info jsp路径
	 */
	private String jspPath;
	
	/**
	 * @info 列表功能界面名称
	 */
	private String page;
	
	/**
	 * @info MainName
	 */
	private String mainName;
	
	/**
	 * @info FromName
	 */
	private String fromName;
	
	/**
	 * @info ActionNameSpace
	 */
	private String actionNameSpace;
	
	/**
	 * @info MainDomainName
	 */
	private String mainDomainName;
	/**
	 * @info FromDomainName
	 */
	private String fromDomainName;

	/**
	 * 重写domain的toMap方法
	 */
	@Override
	public HashMap<String, HashMap> toMap() {
		// A new map is built on each call, so changing a field afterwards does not alter a map
		// that was already returned. Null fields still become entries with a null value.
		HashMap<String, Object> parameterMap = new HashMap<String, Object>();
		// Only a non-null directory unlocks the entries. With directory null the result is
		// {"parameters" = {}}, even if every other field is set.
		if(this.directory != null){
			// Each key is the field name written as a literal, so renaming a field does not change
			// its key unless the literal is edited too. When directory is set, all 17 keys are
			// present whether or not their values are null.
			parameterMap.put("directory", this.directory);
			parameterMap.put("filePath", this.filePath);
			parameterMap.put("encoding", this.encoding);
			parameterMap.put("actionPrefix", this.actionPrefix);
			parameterMap.put("actionall", this.actionall);
			parameterMap.put("serviceName", this.serviceName);
			parameterMap.put("action", this.action);
			parameterMap.put("packagePath",this.packagePath);
			parameterMap.put("servicePath",this.servicePath);
			parameterMap.put("domainPath",this.domainPath);
			parameterMap.put("jspPath",this.jspPath);
			parameterMap.put("page",this.page);
			parameterMap.put("mainName", this.mainName);
			parameterMap.put("fromName", this.fromName);			
			parameterMap.put("actionNameSpace", this.actionNameSpace);		
			parameterMap.put("mainDomainName", this.mainDomainName);
			parameterMap.put("fromDomainName", this.fromDomainName);
		}
		// The outer map always holds exactly one entry, "parameters", even when the inner map is
		// empty. A reader can therefore fetch it without checking the outer level for null.
		HashMap<String, HashMap> map = new HashMap<String, HashMap>();
		map.put("parameters", parameterMap);
		return map;
	}

	public String getDirectory() {
		return directory;
	}

	/**
	 * setDirectory decides whether toMap yields any values. Setting it back to null makes later
	 * toMap calls return an empty parameter map again.
	 */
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
	

	public String getActionPrefix() {
		return actionPrefix;
	}

	public void setActionPrefix(String actionPrefix) {
		this.actionPrefix = actionPrefix;
	}

	public String getActionall() {
		return actionall;
	}

	public void setActionall(String actionall) {
		this.actionall = actionall;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getPackagePath() {
		return packagePath;
	}

	public void setPackagePath(String packagePath) {
		this.packagePath = packagePath;
	}
	
	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}
	
	public String getServicePath() {
		return servicePath;
	}

	public void setServicePath(String servicePath) {
		this.servicePath = servicePath;
	}

	public String getDomainPath() {
		return domainPath;
	}

	public void setDomainPath(String domainPath) {
		this.domainPath = domainPath;
	}

	public String getJspPath() {
		return jspPath;
	}

	public void setJspPath(String jspPath) {
		this.jspPath = jspPath;
	}

	public String getMainName() {
		return mainName;
	}

	public void setMainName(String mainName) {
		this.mainName = mainName;
	}

	public String getFromName() {
		return fromName;
	}

	public void setFromName(String fromName) {
		this.fromName = fromName;
	}

	public String getActionNameSpace() {
		return actionNameSpace;
	}

	public void setActionNameSpace(String actionNameSpace) {
		this.actionNameSpace = actionNameSpace;
	}

	public String getMainDomainName() {
		return mainDomainName;
	}

	public void setMainDomainName(String mainDomainName) {
		this.mainDomainName = mainDomainName;
	}

	public String getFromDomainName() {
		return fromDomainName;
	}

	/**
	 * Setters store the argument unchanged, with no trimming or checks. A null here becomes a
	 * null-valued "fromDomainName" entry once directory is set.
	 */
	public void setFromDomainName(String fromDomainName) {
		this.fromDomainName = fromDomainName;
	}
	
	
}
