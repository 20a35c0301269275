/*
 * Renders action.ftl from the webapp template folder with an FtlActionDomain filled by hand, then
 * checks pieces of the Java source it produces. The domain and the handler are both given the
 * template directory.
 */
package com.pelronor.tool.javafactory.ftlhandler;

import static org.junit.Assert.assertTrue;

import com.pelronor.tool.javafactory.ftldomain.FtlActionDomain;

import org.junit.Test;

public class FtlTemplateHandlerTest {

	@Test
	public void rendersTheActionTemplateFromADomain() {
		// The path is relative, so it resolves against the working directory and the test has to
		// run from the project root.
		String directory = "src/main/webapp/sysapp/ta3tool/template";
		FtlActionDomain domain = new FtlActionDomain();
		domain.setDirectory(directory);
		domain.setActionPrefix("Order");
		domain.setActionall("orderAction");
		domain.setServiceName("orderService");
		domain.setPackagePath("com.pelronor.shop.action");
		domain.setServicePath("com.pelronor.shop.service");
		domain.setDomainPath("com.pelronor.shop.domain");
		domain.setActionNameSpace("/shop");
		domain.setJspPath("/shop");
		domain.setMainName("orders");
		domain.setMainDomainName("OrdersDomain");
		// The handler needs the directory, file name, encoding and domain set before getContent
		// renders anything.
		TemplateHandler handler = new FtlTemplateHandler();
		handler.setDirectory(directory);
		handler.setFilePath("action.ftl");
		handler.setEncoding("UTF-8");
		handler.setDomain(domain);

		String content = handler.getContent();

		// The package line comes straight from packagePath and is the first line of the output.
		assertTrue(content, content.startsWith("package com.pelronor.shop.action;"));
		assertTrue(content, content.contains("public class OrderAction extends BaseAction {"));
		assertTrue(content, content.contains("(OrderService) getService(\"orderService\")"));
		// The expected location is jspPath, then mainName, then "Edit.jsp".
		assertTrue(content, content.contains("location = \"/shop/ordersEdit.jsp\""));
	}
}
