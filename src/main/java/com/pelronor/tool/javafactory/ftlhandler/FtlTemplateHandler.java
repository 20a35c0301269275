/*
 * Reusable template renderer built on stored settings. Callers set directory, filePath and
 * encoding, plus a parameter map supplied directly or taken from a domain's toMap. getContent then
 * renders the template with that map nested under "parameters", the same model shape
 * FtlCreateJavaHandlerImpl builds. All state sits in four fields, so the setters must run before
 * getContent.
 */
package com.pelronor.tool.javafactory.ftlhandler;

import com.pelronor.tool.javafactory.ftldomain.FtlDomainInterface;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.io.FileUtils;

public class FtlTemplateHandler implements TemplateHandler {
	
	private String directory;
	private String filePath;
	private String encoding;
	/**
	 * Filled either by setParameters or by setDomain; whichever is called last wins.
	 */
	private Map parameters;
	
	@Override
	public String getContent() {
		try {
			Configuration cfg = init();
			Template template = cfg.getTemplate(this.filePath);
			template.setEncoding(this.encoding);
			HashMap root = new HashMap();
			root.put("parameters", this.parameters);
			StringWriter out = new StringWriter(); 
			template.process(root, out);
			return out.toString();
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void setDirectory(String directory) {
		this.directory = directory;
	}

	@Override
	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	@Override
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	@Override
	public void setParameters(Map parameters) {
		this.parameters = parameters;
	}
	
	/**
	 * Sample run that renders action.ftl with hand-built values. It writes the result into the
	 * "action" folder as actionPrefix + "Action.java", here StandardAction.java. writeStringToFile
	 * creates any missing parent folders.
	 */
	public static void main(String[] args){
		TemplateHandler handler = new FtlTemplateHandler();
		handler.setDirectory("src/main/webapp/sysapp/ta3tool/template");
		handler.setFilePath("action.ftl");
		handler.setEncoding("UTF-8");
		Map map = new HashMap();
		map.put("actionPrefix", "Standard");
		map.put("actionall", "standardAction");
		map.put("serviceName", "standardService");
		map.put("action", "E:/demobeifen/01.ta/javacode/demo/com/pelronor/ta/demo/yijian/action");
		map.put("packagePath", "com.pelronor.ta.demo.yijian.action");
		map.put("servicePath", "com.pelronor.ta.demo.yijian.service");
		map.put("domainPath", "com.pelronor.ta.demo.yijian.domain");
		map.put("actionNameSpace", "/yijian");
		map.put("jspPath", "/yijian");
		map.put("mainName", "standard");
		map.put("mainDomainName", "StandardDomain");
		handler.setParameters(map);
		String content = handler.getContent();
		File file;
		try {
			file = new File(map.get("action") + "/" + map.get("actionPrefix") + "Action.java");
			FileUtils.writeStringToFile(file, content, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public Configuration init() {
		Configuration cfg = new Configuration();
		try {
			// An I/O error here, such as a folder that does not exist, is only printed, and the
			// configuration is still returned.
			cfg.setDirectoryForTemplateLoading(new File(this.directory));
		} catch (IOException e) {
			e.printStackTrace();
		}
		cfg.setEncoding(Locale.getDefault(), this.encoding);
		return cfg;
	}

	@Override
	public void setDomain(FtlDomainInterface fdi) {
		// Keeps only the inner map of the domain's toMap(), since getContent wraps it under
		// "parameters" again. A toMap result without that key leaves parameters null.
		this.parameters = fdi.toMap().get("parameters");
	}
}
