/*
 * Renders text from FreeMarker templates, with one method per domain class. Each method follows
 * the same steps. It reads the template folder from the ParamDTO key "directory" and the template
 * name from "filePath", and builds a fresh Configuration that reads templates as UTF-8. It then
 * converts the DTO into its domain class, processes the template against that domain's toMap()
 * result, and returns what was written to a StringWriter. createDomain and createXml also stamp a
 * createTime into the DTO before converting it. Nothing is cached between calls, and any
 * FreeMarker or I/O exception propagates to the caller.
 */
package com.pelronor.tool.javafactory.ftlhandler;

import com.pelronor.sysframework.dto.ParamDTO;
import com.pelronor.tool.javafactory.ftldomain.FtlActionDomain;
import com.pelronor.tool.javafactory.ftldomain.FtlAddEditJspDomain;
import com.pelronor.tool.javafactory.ftldomain.FtlDomain;
import com.pelronor.tool.javafactory.ftldomain.FtlJspDomain;
import com.pelronor.tool.javafactory.ftldomain.FtlServiceDomain;
import com.pelronor.tool.javafactory.ftldomain.FtlServiceImplDomain;
import com.pelronor.tool.javafactory.ftldomain.FtlXmlDomian;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.File;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FtlCreateJavaHandlerImpl implements FtlCreateJavaHandler {

	@Override
	public String createAction(ParamDTO dto) throws Exception {
		// A new Configuration on every call keeps no template cache from earlier calls, so an
		// edited template file is read fresh the next time.
		Configuration cfg = new Configuration();
        // Binds UTF-8 to the default locale, which is the locale getTemplate uses here, so
        // template files are decoded as UTF-8 whatever the platform charset is.
        cfg.setEncoding(Locale.getDefault(), "UTF-8");
        // A relative directory resolves against the JVM working directory. A folder that does not
        // exist makes this call throw.
        cfg.setDirectoryForTemplateLoading(new File(dto.getAsString("directory")));
        // filePath names the template relative to directory; for example, directory ".../template"
        // with filePath "action.ftl" loads ".../template/action.ftl".
        Template template = cfg.getTemplate(dto.getAsString("filePath"));
        template.setEncoding("UTF-8");
        // The domain's toMap() output is the whole template model, so a value the template needs
        // must be in the DTO and also be mapped by this domain class.
        FtlActionDomain domain = dto.toDomainObject(FtlActionDomain.class);
        StringWriter out = new StringWriter(); 
        template.process(domain.toMap(), out);
		return out.toString();
	}

	@Override
	public String createService(ParamDTO dto) throws Exception {
		Configuration cfg = new Configuration();
        cfg.setEncoding(Locale.getDefault(), "UTF-8");
        cfg.setDirectoryForTemplateLoading(new File(dto.getAsString("directory")));
        Template template = cfg.getTemplate(dto.getAsString("filePath"));
        template.setEncoding("UTF-8");
        FtlServiceDomain domain = dto.toDomainObject(FtlServiceDomain.class);
        StringWriter out = new StringWriter(); 
        template.process(domain.toMap(), out);
		return out.toString();
	}

	@Override
	public String createServiceImpl(ParamDTO dto) throws Exception {
		Configuration cfg = new Configuration();
        cfg.setEncoding(Locale.getDefault(), "UTF-8");
        cfg.setDirectoryForTemplateLoading(new File(dto.getAsString("directory")));
        Template template = cfg.getTemplate(dto.getAsString("filePath"));
        template.setEncoding("UTF-8");
        FtlServiceImplDomain domain = dto.toDomainObject(FtlServiceImplDomain.class);
        StringWriter out = new StringWriter();
        template.process(domain.toMap(), out);
		return out.toString();
	}

	@Override
	public String createDomain(ParamDTO dto) throws Exception {
		Configuration cfg = new Configuration();
        cfg.setEncoding(Locale.getDefault(), "UTF-8");
        cfg.setDirectoryForTemplateLoading(new File(dto.getAsString("directory")));
        Template template = cfg.getTemplate(dto.getAsString("filePath"));
        template.setEncoding("UTF-8");
        // The timestamp uses HH, the 24-hour clock, so 2:05:09 PM is written as 14:05:09 after the
        // year-month-day part.
        Calendar now = Calendar.getInstance();
		Date date = now.getTime();
		SimpleDateFormat dmft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String createTime = dmft.format(date);
		dto.put("createTime", createTime);
        FtlDomain domain = dto.toDomainObject(FtlDomain.class);
        StringWriter out = new StringWriter(); 
        template.process(domain.toMap(), out);
		return out.toString();
		
	}

	@Override
	public String createXml(ParamDTO dto) throws Exception {
		Configuration cfg = new Configuration();
        cfg.setEncoding(Locale.getDefault(), "UTF-8");
        cfg.setDirectoryForTemplateLoading(new File(dto.getAsString("directory")));
        Template template = cfg.getTemplate(dto.getAsString("filePath"));
        template.setEncoding("UTF-8");
        Calendar now = Calendar.getInstance();
		Date date = now.getTime();
		SimpleDateFormat dmft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String createTime = dmft.format(date);
		// Same timestamp step as createDomain. FtlXmlDomian.toMap only passes createTime on when
		// the converted domain also has directory set.
		dto.put("createTime", createTime);
        FtlXmlDomian domain = dto.toDomainObject(FtlXmlDomian.class);
        StringWriter out = new StringWriter(); 
        template.process(domain.toMap(), out);
		return out.toString();
	}

	@Override
	public String createJsp(ParamDTO dto) throws Exception {
		Configuration cfg = new Configuration();
        cfg.setEncoding(Locale.getDefault(), "UTF-8");
        cfg.setDirectoryForTemplateLoading(new File(dto.getAsString("directory")));
        Template template = cfg.getTemplate(dto.getAsString("filePath"));
        template.setEncoding("UTF-8");
        FtlJspDomain domain = dto.toDomainObject(FtlJspDomain.class);
        StringWriter out = new StringWriter(); 
        template.process(domain.toMap(), out);
		return out.toString();
	}
	
	@Override
	public String createAddEditJsp(ParamDTO dto) throws Exception {
		Configuration cfg = new Configuration();
        cfg.setEncoding(Locale.getDefault(), "UTF-8");
        cfg.setDirectoryForTemplateLoading(new File(dto.getAsString("directory")));
        Template template = cfg.getTemplate(dto.getAsString("filePath"));
        template.setEncoding("UTF-8");
        // Identical to createJsp apart from the domain class, so the two outputs differ only
        // through their templates and what each domain maps.
        FtlAddEditJspDomain domain = dto.toDomainObject(FtlAddEditJspDomain.class);
        StringWriter out = new StringWriter(); 
        template.process(domain.toMap(), out);
		return out.toString();
	}
	
}
