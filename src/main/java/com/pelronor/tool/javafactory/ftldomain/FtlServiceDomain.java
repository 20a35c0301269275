/*
 * Holds nine strings and publishes them by name through toMap under the single key "parameters",
 * but only when directory is non-null. The strings cover paths, encoding, two domain names, a
 * service name and an action prefix.
 */
package com.pelronor.tool.javafactory.ftldomain;

import com.pelronor.sysframework.app.domain.BaseDomain;

import java.util.HashMap;

public class FtlServiceDomain extends BaseDomain implements FtlDomainInterface{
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
	 * @info domain所在包路径
	 */
	private String domainPath;
	
	
	/**
	 * The inner map keys match the field names, so the service name travels under "service". No
	 * key is added at all when directory is null.
	 */
	@Override
	public HashMap<String, HashMap> toMap() {
		// A new map is built on each call. Null fields still get an entry once directory passes
		// the check.
		HashMap<String, Object> parameterMap = new HashMap<String, Object>();
		if(this.directory != null){
			parameterMap.put("directory", this.directory);
			parameterMap.put("filePath", this.filePath);
			parameterMap.put("encoding", this.encoding);
			parameterMap.put("actionPrefix", this.actionPrefix);
			parameterMap.put("service", this.service);			
			parameterMap.put("packagePath",this.packagePath);
			parameterMap.put("mainDomainName",this.mainDomainName);
			parameterMap.put("fromDomainName",this.fromDomainName);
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


	/**
	 * Stored as given; toMap publishes it under "service", not "serviceName".
	 */
	public void setService(String service) {
		this.service = service;
	}


	public String getActionPrefix() {
		return actionPrefix;
	}


	public void setActionPrefix(String actionPrefix) {
		this.actionPrefix = actionPrefix;
	}


	public String getDomainPath() {
		return domainPath;
	}


	public void setDomainPath(String domainPath) {
		this.domainPath = domainPath;
	}
		
	
}
