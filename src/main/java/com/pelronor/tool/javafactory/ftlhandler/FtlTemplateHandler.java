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
	private Map parameters;
	
	@Override
	public String getContent() {
		try {
			Configuration cfg = new Configuration();
			cfg.setDirectoryForTemplateLoading(new File(this.directory));
			cfg.setEncoding(Locale.getDefault(), this.encoding);
			Template template = cfg.getTemplate(this.filePath);
			template.setEncoding(this.encoding);
			HashMap root = new HashMap();
			root.put("parameters", this.parameters);
			StringWriter out = new StringWriter(); 
			template.process(root, out);
			return out.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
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
	
	public static void main(String[] args){
		TemplateHandler handler = new FtlTemplateHandler();
		handler.setDirectory("javacode/ta3tool/com/pelronor/tool/javafactory/template");
		handler.setFilePath("action.ftl");
		handler.setEncoding("UTF-8");
		Map map = new HashMap();
		map.put("actionPrefix", "Standard");
		map.put("actionall", "standardAction");
		map.put("service", "standardService");
		map.put("action", "E:/demobeifen/01.ta/javacode/demo/com/pelronor/ta/demo/yijian/action");
		map.put("package", "com.pelronor.ta.demo.yijian.action");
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
		return null;
	}

	@Override
	public void setDomain(FtlDomainInterface fdi) {
		
	}
}
