package com.pelronor.tool.javafactory.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.opensymphony.xwork2.ActionProxy;
import com.pelronor.webframework.BaseAction;
import com.pelronor.yhcip.app.security.domain.Menu;
import com.pelronor.yhcip.app.security.service.ResourceService;

import org.apache.struts2.junit.StrutsJUnit4TestCase;
import org.junit.Test;

public class Ta3FtlActionTest extends StrutsJUnit4TestCase<Ta3FtlAction> {

	@Test
	public void executeListsTheRootAndTheMenusBelowIt() throws Exception {
		ActionProxy proxy = getActionProxy("/ta3tool/ta3FtlAction");
		Menu menu = new Menu();
		menu.setName("新菜单");
		menu.setParentMenuId("01");
		ResourceService resourceService = (ResourceService) ((BaseAction) proxy.getAction()).getService("resourceService");
		String menuId = resourceService.createMenu(menu).getMenuId();

		assertEquals("success", proxy.execute());
		String menuTree = request.getAttribute("menuTree").toString();
		assertTrue(menuTree, menuTree.startsWith("[{id:'01',name:'系统菜单',open:true},"));
		assertTrue(menuTree, menuTree.contains("{id:'" + menuId + "',name:'新菜单',pId:'01'"));
	}
}
