/*
 * Contract for a template renderer: set the directory, file path, encoding and either parameters
 * or a domain, then getContent renders the text; init builds the FreeMarker configuration.
 */
package com.pelronor.tool.javafactory.ftlhandler;

import com.pelronor.tool.javafactory.ftldomain.FtlDomainInterface;

import freemarker.template.Configuration;

import java.util.Map;

public interface TemplateHandler {

	/**
	 * 初始化configuration对象
	 */
	public Configuration init();
	public void setDomain(FtlDomainInterface fdi);
	public void setDirectory(String directory);
	public void setFilePath(String filePath);
	public void setEncoding(String encoding);
	public String getContent();
	public void setParameters(Map map);
}
