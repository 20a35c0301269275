/*
 * Calls the execute, MainInfo and toKeyWindow methods of Ta3FtlAction through the Struts test
 * harness. The tests check the menu tree set as a request attribute, the JSON answer read back as
 * a map, and the result name and JSP location. The call helper runs an action method by its
 * "!method" suffix and deserializes the text the action wrote.
 */
package com.pelronor.tool.javafactory.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.opensymphony.xwork2.ActionProxy;
import com.pelronor.webframework.BaseAction;
import com.pelronor.yhcip.app.security.domain.Menu;
import com.pelronor.yhcip.app.security.service.ResourceService;

import java.util.List;
import java.util.Map;

import org.apache.struts2.json.JSONUtil;
import org.apache.struts2.result.ServletDispatcherResult;
import org.apache.struts2.junit.StrutsJUnit4TestCase;
import org.junit.Test;

public class Ta3FtlActionTest extends StrutsJUnit4TestCase<Ta3FtlAction> {

	@SuppressWarnings("unchecked")
	private Map<String, Object> call(String method) throws Exception {
		return (Map<String, Object>) JSONUtil.deserialize(executeAction("/ta3tool/ta3FtlAction!" + method));
	}

	@Test
	public void executeListsTheRootAndTheMenusBelowIt() throws Exception {
		// The proxy is created first so the test can fetch resourceService from its action. In
		// BaseAction that name and security4FrameworkService share one MenuStore, so the menu
		// created here shows up in the tree that execute builds.
		ActionProxy proxy = getActionProxy("/ta3tool/ta3FtlAction");
		Menu menu = new Menu();
		menu.setName("新菜单");
		menu.setParentMenuId("01");
		ResourceService resourceService = (ResourceService) ((BaseAction) proxy.getAction()).getService("resourceService");
		String menuId = resourceService.createMenu(menu).getMenuId();

		assertEquals("success", proxy.execute());
		String menuTree = request.getAttribute("menuTree").toString();
		// The tree text begins with the open root menu 01.
		assertTrue(menuTree, menuTree.startsWith("[{id:'01',name:'系统菜单',open:true},"));
		// The new menu appears under the root through its pId.
		assertTrue(menuTree, menuTree.contains("{id:'" + menuId + "',name:'新菜单',pId:'01'"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void mainInfoGivesTheColumnsOfTheMainAndFromTables() throws Exception {
		request.setParameter("mainName", "demo_main");
		request.setParameter("fromName", "demo_item");
		Map<String, Object> answer = call("MainInfo");

		// On success msg stays null.
		assertEquals(null, answer.get("msg"));
		List<Map<String, Object>> main = (List<Map<String, Object>>) answer.get("MainGrid");
		assertEquals(6, main.size());
		assertEquals("id", main.get(0).get("column_name"));
		assertEquals("编号", main.get(0).get("comments"));
		assertEquals("number", main.get(0).get("data_type"));
		assertEquals("text", main.get(1).get("data_type"));
		// aac004 gets selectInput and birthday gets date. created, the TIMESTAMP(6) column in
		// DBUtilTest, gets text rather than date.
		assertEquals("selectInput", main.get(3).get("data_type"));
		assertEquals("date", main.get(4).get("data_type"));
		assertEquals("text", main.get(5).get("data_type"));
		// The primary keys come back inside data under keylist; demo_main has the single key id.
		List<Map<String, Object>> keys = (List<Map<String, Object>>) ((Map<String, Object>) answer.get("data")).get("keylist");
		assertEquals(1, keys.size());
		assertEquals("id", keys.get(0).get("column_name"));
		List<Map<String, Object>> from = (List<Map<String, Object>>) answer.get("FromGrid");
		assertEquals("item_id", from.get(0).get("column_name"));
		assertEquals("备注", from.get(2).get("comments"));
	}

	@Test
	public void mainInfoTellsOfAMissingTable() throws Exception {
		request.setParameter("mainName", "no_such_table");
		Map<String, Object> answer = call("MainInfo");

		assertEquals("查无此表", answer.get("msg"));
		// A missing table gives an empty grid, not a missing one, along with the message.
		assertEquals(0, ((List<?>) answer.get("MainGrid")).size());
	}

	@Test
	public void toKeyWindowOpensTheKeyWindowWithBothTableNames() throws Exception {
		request.setParameter("mainName", "demo_main");
		request.setParameter("fromName", "demo_item");
		ActionProxy proxy = getActionProxy("/ta3tool/ta3FtlAction!toKeyWindow");

		assertEquals("keywindow", proxy.execute());
		// The keywindow result name maps to this JSP location.
		assertEquals("/sysapp/ta3tool/keywindow.jsp", ((ServletDispatcherResult) proxy.getInvocation().getResult()).getLocation());
		Map<String, Object> data = ((BaseAction) proxy.getAction()).getData();
		// Both table names are handed back in data for the window to use.
		assertEquals("demo_main", data.get("mainName"));
		assertEquals("demo_item", data.get("fromName"));
	}
}
