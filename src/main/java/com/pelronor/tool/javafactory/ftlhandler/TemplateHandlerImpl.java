/*
 * Implements the handler contract with setters that store nothing. Only init does work: it returns
 * a FreeMarker configuration set to UTF-8 for the default locale, with no template directory.
 * getContent returns null.
 */
package com.pelronor.tool.javafactory.ftlhandler;

import com.pelronor.tool.javafactory.ftldomain.FtlDomainInterface;

import freemarker.template.Configuration;

import java.util.Locale;
import java.util.Map;

public class TemplateHandlerImpl implements TemplateHandler {

	@Override
	public Configuration init() {
		Configuration cfg = new Configuration();
        cfg.setEncoding(Locale.getDefault(), "UTF-8");
        return cfg;
	}

	@Override
	public void setDomain(FtlDomainInterface fdi) {
		
	}

	@Override
	public void setDirectory(String directory) {
		
	}

	@Override
	public void setFilePath(String filePath) {
		
	}

	@Override
	public void setEncoding(String encoding) {
		
	}

	@Override
	public String getContent() {
		return null;
	}

	@Override
	public void setParameters(Map map) {
		
	}

}
