/*
 * Drives Ta3FtlAction's save method through the Struts test harness against a fresh temporary
 * project folder, then reads the generated sqlmaps, domains, service, action and JSP pages along
 * with the rewritten sqlMapConfig.xml and spring.xml. The save helper fills one fixed set of
 * request parameters and returns the JSON answer as a map. A test may change jspFolder or fromName
 * before calling save to steer it into a failure. The failing cases show that refusals come back
 * as success false with a msg, while a missing table, an unwritable page or a refused connection
 * surface as exceptions thrown out of execute.
 */
package com.pelronor.tool.javafactory.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.apache.struts2.json.JSONUtil;
import org.apache.struts2.junit.StrutsJUnit4TestCase;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;

public class Ta3FtlActionSaveTest extends StrutsJUnit4TestCase<Ta3FtlAction> {
	/**
	 * The main table's grid as the page posts it: column name, comment, page input type and an
	 * isquery flag. amount has no flag at all.
	 */
	private static final String GRID = "[{\"column_name\":\"id\",\"comments\":\"编号\",\"data_type\":\"number\",\"isquery\":true},"
			+ "{\"column_name\":\"name\",\"comments\":\"名称\",\"data_type\":\"text\",\"isquery\":false},"
			+ "{\"column_name\":\"amount\",\"comments\":\"金额\",\"data_type\":\"number\"}]";
	/**
	 * The detail table's grid; isForing marks id as the column that refers to the main table.
	 */
	private static final String GRID_FROM = "[{\"column_name\":\"item_id\",\"comments\":\"明细\",\"data_type\":\"number\"},"
			+ "{\"column_name\":\"id\",\"comments\":\"编号\",\"data_type\":\"number\",\"isForing\":true}]";

	/**
	 * Each test gets a new root folder, which serves as projectPath, so generated files never
	 * carry over between tests.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Appended to the project root to give the page folder; pageFolderOutsideWebappGivesItsMessage
	 * swaps it for one not under webapp.
	 */
	private String jspFolder = "/webapp/demo";
	/**
	 * missingFromTableFailsTheSave replaces this with a table name that does not exist.
	 */
	private String fromName = "demo_item";

	/**
	 * The session's servlet context serves the webapp folder, where save() finds the templates.
	 */
	@Override
	protected void initServletMockObjects() {
		// The request built by super belongs to the old context, so it is rebuilt on the new one
		// after the context is replaced.
		super.initServletMockObjects();
		servletContext = new MockServletContext("src/main/webapp", new FileSystemResourceLoader());
		request = new MockHttpServletRequest(servletContext);
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> save(String shortId, String sqlMapConfig, String isjsp, String... checkFiles) throws Exception {
		// Rebuilding the mocks on every call gives each save a request with no parameters left
		// over from the previous one, so a test can call save twice in a row.
		initServletMockObjects();
		String project = folder.getRoot().getPath();
		request.setParameter("folderName", "demo");
		request.setParameter("projectPath", project);
		request.setParameter("actionPrefix", "demo");
		request.setParameter("actionNameSpace", "/demo");
		request.setParameter("mainName", "demo_main");
		request.setParameter("fromName", fromName);
		request.setParameter("jsp", project + jspFolder);
		request.setParameter("sqlMapConfig", sqlMapConfig);
		request.setParameter("spring", project + "/spring.xml");
		// Sent as a multi-valued parameter naming which kinds of file to write; tests pass all
		// four, one, or none.
		request.setParameter("checkFiles", checkFiles);
		request.setParameter("isjsp", isjsp);
		request.setParameter("gridAll", GRID);
		request.setParameter("gridAllFrom", GRID_FROM);
		request.setParameter("parentMenuId", "01");
		request.setParameter("shortId", shortId);
		request.setParameter("name", "演示");
		// A fresh response holds only this call's output when it is read back.
		response = new MockHttpServletResponse();
		// Anything the action throws propagates out of execute; the failure tests rely on this to
		// catch it.
		getActionProxy("/ta3tool/ta3FtlAction!save").execute();
		// The answer has the success, msg and data keys that BaseAction.getJsonResult collects.
		return (Map<String, Object>) JSONUtil.deserialize(response.getContentAsString());
	}

	/**
	 * Paths are relative to the temporary root, and the text is decoded as UTF-8 so the Chinese
	 * labels in the assertions compare equal.
	 */
	private String read(String path) throws Exception {
		return new String(Files.readAllBytes(new File(folder.getRoot(), path).toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void saveWritesEveryFileAndRegistersThemOnce() throws Exception {
		// Both config files start as bare root elements, so the test can compare the whole
		// rewritten sqlMapConfig exactly afterwards.
		String sqlMapConfig = folder.newFile("sqlMapConfig.xml").getPath();
		FileUtils.writeStringToFile(new File(sqlMapConfig), "<sqlMapConfig>\n</sqlMapConfig>\n", "UTF-8");
		FileUtils.writeStringToFile(new File(folder.getRoot(), "spring.xml"), "<beans>\n</beans>\n", "UTF-8");
		String[] all = { "issqlMap", "isdomain", "isservice", "isaction" };

		Map<String, Object> answer = save("s1", sqlMapConfig, "", all);
		assertEquals(Boolean.TRUE, answer.get("success"));
		assertNotNull(((Map<?, ?>) answer.get("data")).get("menuId"));
		// A second save with a new shortId (reusing one fails, as usedShortIdGivesItsMessage
		// shows) lets the config assertions below check that the entries are registered once, not
		// twice.
		save("s2", sqlMapConfig, "", all);

		// Generated Java goes under javacode, then the folderName, then the package path.
		String code = "javacode/demo/com/pelronor/demo/";
		String xml = read(code + "domain/Demo_main.xml");
		assertTrue(xml, xml.contains("<sqlMap namespace=\"demo_main\">"));
		assertTrue(xml, xml.contains("resultClass=\"com.pelronor.demo.domain.Demo_mainDomain\""));
		// The INSERT lists six columns although GRID holds three, so the sqlmap takes its columns
		// from the table in the database rather than from the grid.
		assertTrue(xml, xml.contains("INSERT INTO demo_main (id, name, amount, aac004, birthday, created)"));
		assertTrue(xml, xml.contains("SET name = #name:VARCHAR#, amount = #amount:DECIMAL#"));
		assertTrue(xml, xml.contains("WHERE id = #id:DECIMAL#"));
		// The detail sqlmap keys its delete on item_id, the detail table's own key.
		assertTrue(read(code + "domain/Demo_item.xml").contains("DELETE FROM demo_item\n\t\t WHERE item_id = #item_id:DECIMAL#"));

		String domain = read(code + "domain/Demo_mainDomain.java");
		assertTrue(domain, domain.contains("public class Demo_mainDomain extends BaseDomain"));
		assertTrue(domain, domain.contains("private BigDecimal amount;"));
		// These constructors take id alone, and id with name; id and name are the two columns
		// DBUtilTest reports as not null.
		assertTrue(domain, domain.contains("public Demo_mainDomain(Long id) {"));
		assertTrue(domain, domain.contains("public Demo_mainDomain(Long id, String name) {"));
		assertTrue(domain, domain.contains("domainMeta.appendField(\"aac004\",\"aac004\",\"性别\",\"String\",\"CHAR(1)\",1,false,false,true);"));
		assertTrue(domain, domain.contains("public void setCreated(Date created)"));
		// The detail domain's constructor takes its own key and then the foreign key id.
		assertTrue(read(code + "domain/Demo_itemDomain.java").contains("public Demo_itemDomain(Long item_id, Long id) {"));

		assertTrue(read(code + "service/DemoService.java").contains("void removeFrom(Demo_itemDomain domain);"));
		String impl = read(code + "service/impl/DemoServiceImpl.java");
		assertTrue(impl, impl.contains("package com.pelronor.demo.service.impl;"));
		assertTrue(impl, impl.contains("public class DemoServiceImpl implements DemoService"));
		// Detail rows are queried through a statement in the demo_item namespace.
		assertTrue(impl, impl.contains("dao.queryForList(\"demo_item.query\", dto)"));

		// The namespace comes from actionNameSpace, and the action and service names from
		// actionPrefix.
		String action = read(code + "action/DemoAction.java");
		assertTrue(action, action.contains("@Namespace(\"/demo\")"));
		assertTrue(action, action.contains("@Action(value = \"demoAction\""));
		assertTrue(action, action.contains("getService(\"demoService\")"));
		assertTrue(action, action.contains("location = \"/demo/demo_itemEdit.jsp\""));

		String list = read("webapp/demo/Demo.jsp");
		// Only columns with isquery true get a search input: id has one and name does not.
		assertTrue(list, list.contains("<input type=\"number\" name=\"id\">"));
		assertFalse(list, list.contains("name=\"name\">"));
		// The header cells follow the grid's order.
		assertTrue(list, list.contains("<th>编号</th><th>名称</th><th>金额</th>"));
		assertTrue(list, list.contains("keys: ['item_id'], foreignKeys: ['id']"));
		// On the edit page the key column is read-only and the other columns are editable.
		String edit = read("webapp/demo/demo_mainEdit.jsp");
		assertTrue(edit, edit.contains("name=\"id\" value=\"${data.row.id}\" readonly>"));
		assertTrue(edit, edit.contains("name=\"name\" value=\"${data.row.name}\">"));
		// aac004 is the column DBUtilTest finds in the code table, and here it gets a select.
		assertTrue(read("webapp/demo/demo_mainAdd.jsp").contains("<select name=\"aac004\""));
		// remark is not in GRID_FROM, so the detail pages also take their fields from the table.
		assertTrue(read("webapp/demo/demo_itemAdd.jsp").contains("name=\"remark\" value=\"${data.remark}\">"));
		assertTrue(read("webapp/demo/demo_itemEdit.jsp").contains("name=\"item_id\" value=\"${data.row.item_id}\" readonly>"));

		// Each sqlMap line appears once despite two saves, both are placed before the closing tag,
		// and the expected text has no newline after that tag.
		String config = read("sqlMapConfig.xml");
		assertEquals(config, "<sqlMapConfig>\n<sqlMap resource=\"com/pelronor/demo/domain/Demo_main.xml\"/>\n"
				+ "<sqlMap resource=\"com/pelronor/demo/domain/Demo_item.xml\"/>\n</sqlMapConfig>", config);
		String spring = read("spring.xml");
		// Splitting with limit -1 keeps empty trailing pieces, so the number of pieces minus one
		// counts every occurrence of the bean id.
		assertEquals(spring, 1, spring.split("id=\"demoService\"", -1).length - 1);
		assertTrue(spring, spring.contains("class=\"com.pelronor.demo.service.impl.DemoServiceImpl\""));
	}

	@Test
	public void unwritableSqlMapConfigGivesItsLinesBack() throws Exception {
		// a file that is not there cannot be written, even by root
		Map<String, Object> answer = save("s3", folder.getRoot().getPath() + "/missing.xml", "on", "issqlMap");

		// When the config cannot be written, the lines that would have gone into it come back in
		// data.addsqlMapConfig instead.
		Map<?, ?> data = (Map<?, ?>) answer.get("data");
		assertEquals("<sqlMap resource=\"com/pelronor/demo/domain/Demo_main.xml\"/>\n"
				+ "<sqlMap resource=\"com/pelronor/demo/domain/Demo_item.xml\"/>", data.get("addsqlMapConfig"));
		assertTrue((String) data.get("message"), ((String) data.get("message")).contains("sqlMapConfig文件只读"));
	}

	@Test
	public void usedShortIdGivesItsMessage() throws Exception {
		String sqlMapConfig = folder.getRoot().getPath() + "/sqlMapConfig.xml";
		// The first save takes shortId s4 for its menu, and the second save then finds s4 already
		// in use.
		save("s4", sqlMapConfig, "on");
		Map<String, Object> answer = save("s4", sqlMapConfig, "on");

		assertEquals(Boolean.FALSE, answer.get("success"));
		assertEquals("输入的快速访问码已被其他菜单使用，请重新输入！", answer.get("msg"));
	}

	@Test
	public void pageFolderOutsideWebappGivesItsMessage() throws Exception {
		// The page folder lies outside webapp, and the save is refused.
		jspFolder = "/pages/demo";
		Map<String, Object> answer = save("s5", folder.getRoot().getPath() + "/sqlMapConfig.xml", "", "isdomain");

		assertEquals(Boolean.FALSE, answer.get("success"));
		assertEquals("页面目录须在webapp目录下，请重新输入！", answer.get("msg"));
		// No javacode folder exists, so the check runs before any file is written.
		assertFalse(new File(folder.getRoot(), "javacode").exists());
	}

	/**
	 * Each of the two flags on its own reaches the missing detail table, and the loop checks both.
	 */
	@Test
	public void missingFromTableFailsTheSave() throws Exception {
		fromName = "demo_itm";
		for (String checkFile : new String[] { "issqlMap", "isdomain" }) {
			try {
				save("s8", folder.getRoot().getPath() + "/sqlMapConfig.xml", "on", checkFile);
				// fail throws an AssertionError, which is not an Exception, so the catch below
				// does not swallow it.
				fail("save reported success");
			} catch (Exception e) {
				assertEquals("查无此表 demo_itm", e.getMessage());
			}
		}
		// Nothing is left behind for the missing table.
		assertFalse(new File(folder.getRoot(), "javacode/demo/com/pelronor/demo/domain/Demo_itm.xml").exists());
	}

	@Test
	public void unwritablePageFailsTheSave() throws Exception {
		// A plain file named webapp blocks the page folder under it from being created. With no
		// file flags and an empty isjsp, the save still reaches that folder and throws.
		folder.newFile("webapp");
		try {
			save("s6", folder.getRoot().getPath() + "/sqlMapConfig.xml", "");
			fail("save reported success");
		} catch (IOException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("webapp"));
		}
	}

	/**
	 * Puts the test database into exclusive mode over this test's own connection, so the action's
	 * connection is refused and its SQLException escapes from save.
	 */
	@Test
	public void refusedConnectionFailsTheSave() throws Exception {
		Properties jdbc = new Properties();
		// The database URL comes from jdbc.properties on the test class path; the sa user with an
		// empty password opens this connection.
		jdbc.load(getClass().getClassLoader().getResourceAsStream("jdbc.properties"));
		try (Connection connection = DriverManager.getConnection(jdbc.getProperty("jdbc.url"), "sa", "")) {
			connection.createStatement().execute("SET EXCLUSIVE 1");
			try {
				save("s7", folder.getRoot().getPath() + "/sqlMapConfig.xml", "on", "isdomain");
				fail("save reported success");
			} catch (SQLException e) {
				assertTrue(e.getMessage(), e.getMessage().contains("exclusive mode"));
			} finally {
				// Exclusive mode is turned off even when an assertion fails, so later tests can
				// connect again.
				connection.createStatement().execute("SET EXCLUSIVE 0");
			}
		}
	}
}
