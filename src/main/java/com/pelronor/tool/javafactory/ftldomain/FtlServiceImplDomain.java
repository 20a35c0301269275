/*
 * Keeps thirteen strings, including a service name, two identifiers and a service package path,
 * and publishes them through toMap under "parameters" once directory is non-null. One key differs
 * from its field: servicename goes out as "serviceName". Map readers and bean-style property
 * access therefore use different spellings.
 */
package com.pelronor.tool.javafactory.ftldomain;

import com.pelronor.sysframework.app.domain.BaseDomain;

import java.util.HashMap;

public class FtlServiceImplDomain extends BaseDomain implements FtlDomainInterface{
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
	 * @info 包路径
	 */
	private String packagePath;
	/**
	 * @info 主表DomainName
	 */
	private String mainDomainName;
	/**
	 * @info 子表DomainName
	 */
	private String fromDomainName;
	/**
	 * @info Service名称
	 */
	private String service;
	/**
	 * @info actionPrefix
	 */
	private String actionPrefix;
	/**
	 * @info serviceName
	 */
	private String servicename;
	/**
	 * @info mainXmlId
	 */
	private String mainXmlId;
	/**
	 * @info fromXmlId
	 */
	private String fromXmlId;
	/**
	 * @info servicePath
	 */
	private String servicePath;
	/**
	 * @info domainPath
	 */
	private String domainPath; 
	
	
	@Override
	public HashMap<String, HashMap> toMap() {
		// Built fresh on each call. With directory null, only the empty inner map is returned
		// under "parameters".
		HashMap<String, Object> parameterMap = new HashMap<String, Object>();
		if(this.directory != null){
			parameterMap.put("directory", this.directory);
			parameterMap.put("filePath", this.filePath);
			parameterMap.put("encoding", this.encoding);
			parameterMap.put("actionPrefix", this.actionPrefix);
			// Both "service" and "serviceName" are published, from the fields service and
			// servicename, and neither value is derived from the other.
			parameterMap.put("service", this.service);			
			parameterMap.put("packagePath",this.packagePath);
			parameterMap.put("mainDomainName",this.mainDomainName);
			parameterMap.put("fromDomainName",this.fromDomainName);			
			// The key is spelled differently from the field. After setServicename("X"), the inner
			// map returns "X" for "serviceName" and null for "servicename".
			parameterMap.put("serviceName",this.servicename);
			parameterMap.put("mainXmlId",this.mainXmlId);
			parameterMap.put("fromXmlId",this.fromXmlId);
			parameterMap.put("servicePath",this.servicePath);
			parameterMap.put("domainPath",this.domainPath);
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


	public String getPackagePath() {
		return packagePath;
	}


	public void setPackagePath(String packagePath) {
		this.packagePath = packagePath;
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


	public void setFromDomainName(String fromDomainName) {
		this.fromDomainName = fromDomainName;
	}


	public String getService() {
		return service;
	}


	public void setService(String service) {
		this.service = service;
	}


	public String getActionPrefix() {
		return actionPrefix;
	}


	public void setActionPrefix(String actionPrefix) {
		this.actionPrefix = actionPrefix;
	}


	public String getServicename() {
		return servicename;
	}


	/**
	 * The setter name follows the lowercase field, so the bean property is servicename even though
	 * toMap exposes it as serviceName.
	 */
	public void setServicename(String servicename) {
		this.servicename = servicename;
	}


	public String getMainXmlId() {
		return mainXmlId;
	}


	public void setMainXmlId(String mainXmlId) {
		this.mainXmlId = mainXmlId;
	}


	public String getFromXmlId() {
		return fromXmlId;
	}


	public void setFromXmlId(String fromXmlId) {
		this.fromXmlId = fromXmlId;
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


	/**
	 * domainPath is the last key toMap adds. Like every other field, it is stored without checks.
	 */
	public void setDomainPath(String domainPath) {
		this.domainPath = domainPath;
	}	
	
	
}
