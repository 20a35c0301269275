/*
 * Generates a module's Java, mapper XML and JSP files from Oracle table metadata, and registers a
 * menu entry for the new pages. execute fills the tool page: it restores saved form fields from
 * cookies and builds a menu-tree literal. save turns the request parameters into package paths,
 * file paths and class-name prefixes, stores them in the request DTO, and then runs the generators
 * the user ticked. Each generator puts a template name (filePath) and table-derived lists into
 * that DTO, has FtlCreateJavaHandlerImpl render it, and writes the result with FileUtils. The
 * generators read keys that save stores first (packageTemp, actionPrefix, lowactionPrefix,
 * servicePath, the domain names), so save must run before them in the same request.
 */
package com.pelronor.tool.javafactory.action;

import com.pelronor.sysapp.Bpo.FunctionMenuService;
import com.pelronor.sysframework.dto.ParamDTO;
import com.pelronor.sysframework.organization.IMenu;
import com.pelronor.sysframework.organization.ISecurityService;
import com.pelronor.sysframework.organization.IUser;
import com.pelronor.sysframework.service.AppManager;
import com.pelronor.sysframework.util.ReflectUtil;
import com.pelronor.sysframework.util.ValidateUtil;
import com.pelronor.tool.javafactory.common.Column;
import com.pelronor.tool.javafactory.ftlhandler.FtlCreateJavaHandlerImpl;
import com.pelronor.tool.javafactory.util.DBUtil;
import com.pelronor.tool.javafactory.util.FileUtil;
import com.pelronor.webframework.BaseAction;
import com.pelronor.webframework.session.UserSession;
import com.pelronor.yhcip.app.security.domain.Menu;
import com.pelronor.yhcip.app.security.service.ResourceService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.http.Cookie;

import org.apache.commons.io.FileUtils;
import org.apache.struts2.convention.annotation.Action;
import org.apache.struts2.convention.annotation.Namespace;
import org.apache.struts2.convention.annotation.Result;

/**
 * Struts convention mapping: "success" renders the generator index page and "keywindow" renders
 * the key window page.
 */
@Namespace("/ta3tool")
@Action(value = "ta3FtlAction", results = {
		@Result(name="success",location="/sysapp/ta3tool/createIndex.jsp"),
		@Result(name="keywindow",location="/sysapp/ta3tool/keywindow.jsp")
      })
public class Ta3FtlAction extends BaseAction {
	// Collects notes about config files that could not be written. save appends them to the final
	// "message" data value.
	private StringBuffer message = new StringBuffer();
	private String projectPath;
	// The services are looked up by bean name when the action instance is constructed.
	private ISecurityService securityService = (ISecurityService) super.getService("security4FrameworkService");
	private ResourceService resourceService = (ResourceService) getService("resourceService");
	private FunctionMenuService functionMenuService = (FunctionMenuService) super.getService("functionMenuService");
	// Holds the connection most recently opened by getCon. getTableColumns and getTablePK close
	// the connection through their own local variables.
	private Connection conn = null;

	// Copies remembered form values from cookies into response data, then builds the menu tree
	// that the page shows under root menu "01".
	public String execute() throws Exception {
		Cookie[] cookies = request.getCookies();
		if (cookies != null) {
			for (Cookie cookie : cookies) {
				// Every cookie is tested against every key, and names are compared
				// case-insensitively. Cookie values are URL-decoded as UTF-8.
				checkCookie("projectPath", cookie);
				checkCookie("actionNameSpace", cookie);
				checkCookie("sqlMapConfig", cookie);
				checkCookie("spring", cookie);
				checkCookie("sqlMap", cookie);
				// The domainPath cookie is the one exception: it is stored under the key "domain",
				// not under its own name.
				if ("domainPath".equalsIgnoreCase(cookie.getName())) {
					setData("domain", URLDecoder.decode(cookie.getValue(), "UTF-8"));
				}
				checkCookie("service", cookie);
				checkCookie("actionPath", cookie);
				checkCookie("jsp", cookie);
			}
		}

		IUser user = UserSession.getUserSession(this.request).getUser();

		String menuId = "01";

		IMenu searchmenu = new Menu();
		searchmenu.setMenuId(menuId);
		List<?> menuList = null;
		// Only the exact config value "false" selects the all-roles query. Any other value,
		// including a missing one, uses getAllMenus.
		if ("false".equals(AppManager.getSysConfig("splitRolePermission"))) {
			menuList = securityService.getAllMenusAllRoles(searchmenu, user);
		} else {
			menuList = this.securityService.getAllMenus(searchmenu, user);
		}
		int listSize = menuList.size();
		// With no menus, no "menuTree" attribute is set at all.
		if (listSize > 0) {
			StringBuffer sb = new StringBuffer();
			IMenu menu_top = securityService.getMenuById(menuId);
			// The root node is emitted open and has no pId. Each child node that follows points to
			// its parent through pId.
			sb.append("[{id:'").append(menu_top.getMenuId()).append("',name:'").append(menu_top.getName()).append("',open:true},");
			for (int i = 0; i < listSize; i++) {
				IMenu cMenu = (IMenu) menuList.get(i);
				// Every child is marked isParent:true, so the tree draws each menu as a folder
				// node.
				sb.append("{id:'").append(cMenu.getMenuId()).append("',name:'").append(cMenu.getName()).append("',pId:'").append(cMenu.getParentId()).append("',orderId:'").append(cMenu.getOrderId()).append("',iconSkin:'").append(cMenu.getUnselectImage()).append("',isParent:true");

				sb.append("},");
			}
			// Drops the trailing comma of the last node. For example, "[{root},{a}," becomes
			// "[{root},{a}]".
			sb.deleteCharAt(sb.lastIndexOf(","));
			sb.append("]");
			request.setAttribute("menuTree", sb);
		}
		return "success";
	}

	// Stores the decoded cookie value under key when the cookie's name matches key, ignoring case.
	private void checkCookie(String key, Cookie cookie) throws Exception {
		if (key.equalsIgnoreCase(cookie.getName())) {
			setData(key, URLDecoder.decode(cookie.getValue(), "UTF-8"));
		}
	}

	// Entry point for generation. It derives names and paths, runs the selected generators in the
	// order of checkFiles, optionally writes the JSPs, and finally creates a menu record for the
	// generated page.
	public String save() throws Exception {
		ParamDTO dto = getDto();
		String folderName = dto.getAsString("folderName");
		dto.put("folderName", folderName);
		String type;
		// Backslashes become forward slashes, so "D:\work\proj" becomes "D:/work/proj". All paths
		// built below use "/".
		this.projectPath = dto.getAsString("projectPath").replace("\\", "/");
		ServletContext application = this.request.getSession()
				.getServletContext();
		String directory = application.getRealPath("");
		// Templates are read from the deployed web app's real path, under
		// /sysapp/ta3tool/template.
		dto.put("directory", directory + "/sysapp/ta3tool/template");
		// Root of the generated Java tree. For example, projectPath "D:/p" and folderName "demo"
		// give "D:/p/javacode/demo/com/pelronor/demo".
		dto.put("packageTemp", this.projectPath + "/javacode/" + folderName
				+ "/com/pelronor/" + folderName);
		// Starts as the domain directory. createMainAndFromDomain later replaces it with a path to
		// a specific .xml file.
		dto.put("sqlMapPath", this.projectPath + "/javacode/" + folderName
				+ "/com/pelronor/" + folderName + "/domain");

		dto.put("encoding", "UTF-8");
		String actionPrefix = dto.getAsString("actionPrefix");
		// Upper-cases the first character, so "userInfo" becomes "UserInfo". The first character
		// is used as a regular expression and only its first match is replaced. An empty prefix
		// throws StringIndexOutOfBoundsException at substring(0, 1).
		actionPrefix = actionPrefix.replaceFirst(actionPrefix.substring(0, 1), actionPrefix.substring(0, 1)
				.toUpperCase());
		dto.put("actionPrefix", actionPrefix);
		// Lower-case-first form of the prefix, so "UserInfo" becomes "userInfo". It is used for
		// bean ids and action names.
		dto.put("lowactionPrefix", (actionPrefix.replaceFirst(actionPrefix.substring(0, 1), actionPrefix
				.substring(0, 1).toLowerCase())));

		// With folderName "demo" this gives the service package "com.pelronor.demo.service" and
		// the service bean name "userInfoService".
		dto.put("servicePath", "com.pelronor." + folderName + ".service");
		dto.put("serviceName", dto.get("lowactionPrefix") + "Service");

		dto.put("domainPath", "com.pelronor." + folderName + ".domain");

		type = dto.getAsString("mainName");
		type = type.replaceFirst(type.substring(0, 1), type.substring(0, 1)
				.toUpperCase());
		// The domain class name is the capitalised table name plus "Domain", so "staff" becomes
		// "StaffDomain". createMainAndFromXml reads it later.
		dto.put("mainDomainName", type + "Domain");
		// fromName names an optional second (detail) table. Every from-table step below is skipped
		// when it is empty.
		if (ValidateUtil.isNotEmpty(dto.getAsString("fromName"))) {
			type = dto.getAsString("fromName");
			type = type.replaceFirst(type.substring(0, 1), type.substring(0, 1)
					.toUpperCase());
			dto.put("fromDomainName", type + "Domain");
		}
		type = dto.getAsString("jsp");
		// The JSP directory must contain "webapp". Otherwise the method returns a failure before
		// any file is written.
		if (type.indexOf("webapp") < 0) {
			setSuccess(false);
			setMsg("页面目录须在webapp目录下，请重新输入！");
			return "tojson";
		}

		// Web-relative JSP path. For example, "D:\p\src\main\webapp\pages\x" is cut to
		// "webapp\pages\x", then every "webapp" is removed and backslashes are turned into
		// slashes, giving "/pages/x".
		dto.put("jspPath", type.substring(type.indexOf("webapp")).replace(
				"webapp", "").replace("\\", "/"));

		// Each recognised checkbox value triggers its generators, in array order. Unrecognised
		// values are ignored.
		String[] results = dto.getAsStringArray("checkFiles");
		for (String result : results)
			if ("issqlMap".equals(result)) {
				// Mapper XML is written first, then its resource entries are added to
				// sqlMapConfig.
				createXml();
				createSqlmapConfig();
			} else if ("isdomain".equals(result)) {
				createDomain();
			} else if ("isservice".equals(result)) {
				// The service interface, its implementation and the Spring bean definition are
				// always generated together.
				createService();
				createServiceImpl();
				createSpring();
			} else if ("isaction".equals(result)) {
				createAction();
			}
		// JSPs are generated whenever isjsp is anything but "on", including when the parameter is
		// absent.
		if (!"on".equals(dto.getAsString("isjsp"))) {
			createJsp();
			createAddAndEditJsp();
		}
		String parentMenuId = getDto().getAsString("parentMenuId");
		String shortId = getDto().getAsString("shortId").trim();
		// The short-id check runs after all files are written. A duplicate short id therefore
		// reports failure, but the generated files stay on disk and no menu is created.
		if (!ValidateUtil.isEmpty(resourceService.getMenuByShortId(shortId))) {
			setSuccess(false);
			setMsg("输入的快速访问码已被其他菜单使用，请重新输入！");
		} else {
			Menu menu = new Menu();
			// Copies matching DTO entries onto the Menu by reflection. The short id (trimmed) and
			// the parent id are then set explicitly.
			ReflectUtil.copyMapToObject(getDto(), menu, false);
			menu.setShortId(shortId);
			menu.setParentMenuId(parentMenuId);
			// The new menu takes the value returned by getMaxYAE114 for this parent as its order
			// id, unchanged.
			int maxOrderId = functionMenuService.getMaxYAE114(parentMenuId)
					.intValue();
			menu.setOrderId(maxOrderId);
			IMenu newMenu = (IMenu) resourceService.createMenu(menu);
			setData("menuId", newMenu.getMenuId());
		}
		// Set in both branches, so the notes from read-only config files reach the client even
		// when the menu step failed.
		setData("message", "操作成功   " + this.message.toString());
		return "tojson";
	}

	// Renders action.ftl into packageTemp/action/{actionPrefix}Action.java, for example
	// ".../com/pelronor/demo/action/UserInfoAction.java". The template gets the package
	// "com.pelronor.demo.action".
	public String createAction() throws Exception {
		ParamDTO dto = getDto();
		dto.put("filePath", "action.ftl");
		dto.put("actionall", dto.get("lowactionPrefix") + "Action");
		// Stores the namespace back as a String so the template sees a plain string value.
		dto.put("actionNameSpace", dto.getAsString("actionNameSpace"));
		dto.put("packagePath", "com.pelronor." + dto.get("folderName")
				+ ".action");
		FtlCreateJavaHandlerImpl ftlJava = new FtlCreateJavaHandlerImpl();
		String content = ftlJava.createAction(dto);
		try {
			FileUtils.writeStringToFile(new File(dto
					.getAsString("packageTemp")
					+ "/action"
					+ "/"
					+ dto.getAsString("actionPrefix") + "Action.java"),
					content, "UTF-8");
		} catch (IOException e) {
			// Rethrowing makes the whole save call fail, while files written by earlier generators
			// remain.
			e.printStackTrace();
			throw e;
		}
		return "tojson";
	}

	// Renders service.ftl into packageTemp/service/{actionPrefix}Service.java, in the servicePath
	// package that save computed.
	public String createService() throws Exception {
		ParamDTO dto = getDto();
		dto.put("filePath", "service.ftl");

		dto.put("packagePath", dto.get("servicePath"));
		FtlCreateJavaHandlerImpl ftlJava = new FtlCreateJavaHandlerImpl();
		String content = ftlJava.createService(dto);
		try {
			FileUtils.writeStringToFile(new File(dto
					.getAsString("packageTemp")
					+ "/service"
					+ "/"
					+ dto.get("actionPrefix") + "Service.java"), content,
					"UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		return "tojson";
	}

	// Renders serviceImpl.ftl into packageTemp/service/impl/{actionPrefix}ServiceImpl.java, in the
	// package servicePath + ".impl".
	public String createServiceImpl() throws Exception {
		ParamDTO dto = getDto();
		dto.put("filePath", "serviceImpl.ftl");

		String type = dto.getAsString("mainName");
		type = type.replaceFirst(type.substring(0, 1), type.substring(0, 1)
				.toLowerCase());
		// mainXmlId uses the same lower-first derivation as namespaceName in createMainAndFromXml,
		// so "Staff" becomes "staff" in both places.
		dto.put("mainXmlId", type);
		if (ValidateUtil.isNotEmpty(dto.getAsString("fromName"))) {
			type = dto.getAsString("fromName");
			type = type.replaceFirst(type.substring(0, 1), type.substring(0, 1)
					.toLowerCase());
			dto.put("fromXmlId", type);
		}
		dto.put("packagePath", dto.get("servicePath") + ".impl");
		dto.put("servicename", dto.get("actionPrefix") + "Service");
		FtlCreateJavaHandlerImpl ftlJava = new FtlCreateJavaHandlerImpl();
		String content = ftlJava.createServiceImpl(dto);
		try {
			FileUtils.writeStringToFile(new File(dto
					.getAsString("packageTemp")
					+ "/service"
					+ "/impl/"
					+ dto.get("actionPrefix") + "ServiceImpl.java"), content,
					"UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		return "tojson";
	}

	// Renders the list page. It takes the grid rows posted as JSON and the primary-key columns
	// read from the database, and writes {jsp}/{actionPrefix}.jsp into the raw jsp directory (not
	// jspPath).
	public String createJsp() throws Exception {
		ParamDTO dto = getDto();

		List<Map<String, Object>> gridAll = getJsonParamAsList("gridAll");
		List<Map<String, Object>> queryList = new ArrayList<>();
		for (int i = 0; i < gridAll.size(); i++) {
			Map<String, Object> map = gridAll.get(i);
			// Only rows whose isquery is Boolean true become query fields. A missing flag skips
			// the row, and a non-Boolean value would fail the cast.
			if ((map.get("isquery") != null) && (((Boolean) map.get("isquery")).booleanValue())) {
				queryList.add(map);
			}

		}

		dto.put("gridList", gridAll);
		dto.put("queryList", queryList);
		if (ValidateUtil.isNotEmpty(dto.getAsString("fromName"))) {
			List<Map<String, Object>> gridAllFrom = getJsonParamAsList("gridAllFrom");
			List<Map<String, Object>> gridListFrom = new ArrayList<>();
			List<Map<String, Object>> queryListFrom = new ArrayList<>();
			for (int i = 0; i < gridAllFrom.size(); i++) {
				Map<String, Object> map = gridAllFrom.get(i);
				// From-table rows flagged isForing are collected as that table's query fields.
				if ((map.get("isForing") != null) && (((Boolean) map.get("isForing")).booleanValue())) {
					queryListFrom.add(map);
				}

			}

			dto.put("gridListFrom", gridAllFrom);
			dto.put("queryListFrom", queryListFrom);
		}

		// Table names are upper-cased before the key lookup. The same lookup is repeated for the
		// from table below under "fromkeylist".
		if (ValidateUtil.isNotEmpty(dto.getAsString("mainName"))) {
			String objectName = dto.getAsString("mainName");
			objectName = objectName.toUpperCase();
			ParamDTO pdto = new ParamDTO();
			pdto.put("tableName", objectName);
			List<Map<String, Object>> keylist = super.getDao().queryForList("standard.getColumnKey", pdto);

			dto.put("keylist", keylist);
		}

		if (ValidateUtil.isNotEmpty(dto.getAsString("fromName"))) {
			String objectName = dto.getAsString("fromName");
			objectName = objectName.toUpperCase();

			ParamDTO pdto = new ParamDTO();
			pdto.put("tableName", objectName);
			List<Map<String, Object>> keylist = super.getDao().queryForList("standard.getColumnKey", pdto);

			dto.put("fromkeylist", keylist);
		}

		dto.put("actionall", dto.get("lowactionPrefix") + "Action");
		dto.put("filePath", "jsp.ftl");
		FtlCreateJavaHandlerImpl ftlJava = new FtlCreateJavaHandlerImpl();
		String content = ftlJava.createJsp(dto);
		try {
			FileUtils.writeStringToFile(new File(dto
					.get("jsp")
					+ "/" + dto.get("actionPrefix") + ".jsp"), content, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}

		return "tojson";
	}

	// Builds the column lists for the add and edit pages of the main table and renders them, then
	// does the same for the from table when one is given.
	public String createAddAndEditJsp() throws Exception {
		ParamDTO dto = getDto();
		String objectName = dto.getAsString("mainName");
		objectName = objectName.toUpperCase();
		ParamDTO pdto = new ParamDTO();
		pdto.put("tableName", objectName);
		List<Map<String, Object>> mainlist = super.getDao().queryForList("standard.getColumnsName", pdto);
		// Column rows are converted to JSP input types before any list comparison, so the
		// data_type values in both lists are comparable.
		mainlist = getJspType(mainlist);
		dto.put("mainlist", mainlist);

		List<Map<String, Object>> keylistInfo = super.getDao().queryForList("standard.getColumnKeyInfo", pdto);
		keylistInfo = getJspType(keylistInfo);
		dto.put("keylistInfo", keylistInfo);

		List<Map<String, Object>> notKeylist = new ArrayList<>(mainlist);
		// Removes every column row equal, as a map, to a key row, which leaves the non-key
		// columns. A row is removed only if all of its entries match.
		notKeylist.removeAll(keylistInfo);
		dto.put("notKeylist", notKeylist);

		dto.put("actionall", dto.get("lowactionPrefix") + "Action");
		// The main pages must be rendered here, before keylistInfo and notKeylist are overwritten
		// with the from table's lists below.
		createMainAddJsp();
		createMainEditJsp();
		if (ValidateUtil.isNotEmpty(getDto().getAsString("fromName"))) {
			objectName = dto.getAsString("fromName");
			objectName = objectName.toUpperCase();
			// The same query DTO is reused; only its tableName changes.
			pdto.put("tableName", objectName);
			List<Map<String, Object>> fromlist = super.getDao().queryForList("standard.getColumnsName", pdto);
			fromlist = getJspType(fromlist);
			dto.put("fromlist", fromlist);

			keylistInfo = super.getDao().queryForList("standard.getColumnKeyInfo", pdto);
			keylistInfo = getJspType(keylistInfo);
			dto.put("keylistInfo", keylistInfo);

			notKeylist = new ArrayList<>(fromlist);
			notKeylist.removeAll(keylistInfo);
			dto.put("notKeylist", notKeylist);

			createFromAddJsp();
			createFromEditJsp();
		}

		return "tojson";
	}

	// Renders mainadd.ftl into {jsp}/{mainName}Add.jsp. The table name is used exactly as typed,
	// without capitalisation.
	private String createMainAddJsp() throws Exception {
		ParamDTO dto = getDto();
		dto.put("filePath", "mainadd.ftl");

		FtlCreateJavaHandlerImpl ftlJava = new FtlCreateJavaHandlerImpl();
		String content = ftlJava.createAddEditJsp(dto);
		try {
			FileUtils.writeStringToFile(new File(dto
					.get("jsp")
					+ "/" + dto.get("mainName") + "Add.jsp"), content, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}

		return "tojson";
	}

	// Renders mainedit.ftl into {jsp}/{mainName}Edit.jsp, using the main-table lists currently in
	// the DTO.
	private String createMainEditJsp() throws Exception {
		ParamDTO dto = getDto();
		dto.put("filePath", "mainedit.ftl");

		FtlCreateJavaHandlerImpl ftlJava = new FtlCreateJavaHandlerImpl();
		String content = ftlJava.createAddEditJsp(dto);
		try {
			FileUtils.writeStringToFile(new File(dto
					.get("jsp")
					+ "/" + dto.get("mainName") + "Edit.jsp"), content, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}

		return "tojson";
	}

	// Renders fromadd.ftl into {jsp}/{fromName}Add.jsp. It relies on the from-table lists that
	// createAddAndEditJsp has just put into the DTO.
	private String createFromAddJsp() throws Exception {
		ParamDTO dto = getDto();
		dto.put("filePath", "fromadd.ftl");

		FtlCreateJavaHandlerImpl ftlJava = new FtlCreateJavaHandlerImpl();
		String content = ftlJava.createAddEditJsp(dto);
		try {
			FileUtils.writeStringToFile(new File(dto
					.get("jsp")
					+ "/" + dto.get("fromName") + "Add.jsp"), content, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}

		return "tojson";
	}

	// Renders fromedit.ftl into {jsp}/{fromName}Edit.jsp, using the same from-table lists as
	// createFromAddJsp.
	private String createFromEditJsp() throws Exception {
		ParamDTO dto = getDto();
		dto.put("filePath", "fromedit.ftl");

		FtlCreateJavaHandlerImpl ftlJava = new FtlCreateJavaHandlerImpl();
		String content = ftlJava.createAddEditJsp(dto);
		try {
			FileUtils.writeStringToFile(new File(dto
					.get("jsp")
					+ "/" + dto.get("fromName") + "Edit.jsp"), content, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}

		return "tojson";
	}

	/**
	 * create domain
	 */
	public String createDomain() throws Exception {
		// The main table's domain is always generated; the from table's only when fromName is
		// non-empty.
		createMainAndFromDomain("mainName");
		if (ValidateUtil.isNotEmpty(getDto().getAsString("fromName"))) {
			createMainAndFromDomain("fromName");
		}
		return "tojson";
	}

	// tableName is the DTO key ("mainName" or "fromName") that holds the table name. The method
	// fills the DTO with the column metadata, the key and not-null column lists, and a generated
	// domainMeta block, then writes {Table}Domain.java.
	private String createMainAndFromDomain(String tableName) throws Exception {
		ParamDTO dto = getDto();
		ServletContext application = this.request.getSession()
				.getServletContext();
		String directory = application.getRealPath("");

		dto.put("directory", directory + "/sysapp/ta3tool/template");
		dto.put("filePath", "Domain.ftl");

		List<Column> columnList = getTableColumns(dto.getAsString(tableName));

		// An unknown table yields an empty column list and fails with a "no such table" exception.
		if ((columnList != null) && (columnList.size() > 0)) {
			dto.put("tableName", columnList.get(0).getTable_name());

			dto
					.put("tableComment", columnList.get(0)
							.getTable_comment());

			dto.put("columns", columnList);

			String isConstructor = "false";

			List<Column> constructorColumnKey = new ArrayList<>();
			List<Column> constructorColumnNull = new ArrayList<>();

			for (Column column : columnList) {

				if (ValidateUtil.isNotEmpty(column.getPrimaryKey())) {
					constructorColumnKey.add(column);
				}
				if ("Y".equals(column.getNotNull())) {
					constructorColumnNull.add(column);
				}

			}

			// A constructor is requested when the table has at least one primary-key column.
			if (constructorColumnKey.size() > 0) {
				isConstructor = "true";
			}
			String isEquals = "false";

			// checkNullAndKey is true when the key columns and the not-null columns are the same
			// set. For example, a table whose only not-null column is its key "id" gives true, and
			// two empty lists also give true.
			if ((constructorColumnKey.containsAll(constructorColumnNull))
					&& (constructorColumnNull
							.containsAll(constructorColumnKey))) {
				isEquals = "true";
			}

			dto.put("checkNullAndKey", isEquals);
			dto.put("keyColumns", constructorColumnKey);
			dto.put("notNullColumns", constructorColumnNull);
			dto.put("isConstructor", isConstructor);

			StringBuffer sb = new StringBuffer();

			for (int i = 0; i < columnList.size(); i++) {
				Column column = columnList.get(i);
				boolean isPk = false;
				boolean notNull = false;
				boolean isCodeColumn = false;

				// getPrimaryKey is always either "PK" or "" (set in getTableColumns), so trim()
				// here cannot meet null.
				if (column.getPrimaryKey().trim().length() > 0) {
					isPk = true;
				}
				if (column.getNotNull().equalsIgnoreCase("Y")) {
					notNull = true;
				}

				if (DBUtil.getInstance().isCodeTable(
						column.getName().toUpperCase())) {
					isCodeColumn = true;
				}

				// Emits one appendField call per column with fieldName, name, comment, javaType,
				// dbType, maxLength and the three flags. For example, a numeric key column gives
				// ...,10,true,true,false);.
				sb.append("\t domainMeta.appendField(\"" + column.getFieldName()
						+ "\",\"" + column.getName()
						+ "\",\"" + column.getComment() + "\",\""
						+ column.getJavaType() + "\",\""
						+ column.getDbType()
						+ "\"," + column.getMaxLength()
						+ "," + isPk + "," + notNull + "," + isCodeColumn + ");\n");
			}

			dto.put("domainMeta", sb.toString());
		} else {
			throw new Exception("查无此表 " + dto.getAsString(tableName));
		}

		// The capitalised table name names both the domain class and the mapper file, so "dept"
		// gives DeptDomain.java and Dept.xml.
		String type = dto.getAsString(tableName);
		type = type.replaceFirst(type.substring(0, 1), type.substring(0, 1)
				.toUpperCase());
		dto.put("domainName", type + "Domain");

		String path = (String) dto.get("sqlMapPath");
		// After the main table's call, sqlMapPath already ends in a file such as
		// ".../domain/Staff.xml". Stripping the last segment lets the from-table call produce
		// ".../domain/Dept.xml" instead of ".../Staff.xml/Dept.xml".
		if (path.indexOf(".xml") > -1) {
			path = path.substring(0, path.lastIndexOf("/"));
		}

		path = path + "/" + type + ".xml";

		dto.put("sqlMapPath", path);

		FtlCreateJavaHandlerImpl ftlJava = new FtlCreateJavaHandlerImpl();
		String content = ftlJava.createDomain(dto);

		try {
			FileUtils.writeStringToFile(new File(dto
					.getAsString("packageTemp")
					+ "/domain"
					+ "/" + type + "Domain.java"), content, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}

		return "tojson";
	}

	/**
	 * create xml
	 */
	public String createXml() throws Exception {
		// Writes the main table's mapper XML, and the from table's only when fromName is
		// non-empty.
		createMainAndFromXml("mainName");
		if (ValidateUtil.isNotEmpty(getDto().getAsString("fromName"))) {
			createMainAndFromXml("fromName");
		}
		return "tojson";
	}

	// Callers only pass a key whose value is non-empty. An empty value would skip the metadata
	// block and then throw at substring(0, 1) below.
	private String createMainAndFromXml(String tableName) throws Exception {
		ParamDTO dto = getDto();

		dto.put("filePath", "xml.ftl");
		String type;
		if (ValidateUtil.isNotEmpty(dto.getAsString(tableName))) {
			type = dto.getAsString(tableName);
			type = type.replaceFirst(type.substring(0, 1), type.substring(0, 1)
					.toLowerCase());
			// Lower-first table name used as the mapper namespace, so "Staff" becomes "staff".
			dto.put("namespaceName", type);
			if ("mainName".equals(tableName)) {
				// Chooses between the domain class names that save computed for the main and from
				// tables.
				dto.put("domainName", dto.getAsString("mainDomainName"));
			} else {
				dto.put("domainName", dto.getAsString("fromDomainName"));
			}

			// The name is upper-cased here, but the SQL compares LOWER() on both sides, so case
			// does not affect the match.
			List<Column> columnList = getTableColumns(dto.getAsString(tableName)
					.toUpperCase());

			if ((columnList != null) && (columnList.size() > 0)) {
				dto.put("tableComment", columnList.get(0)
						.getTable_comment());

				dto.put("columns", columnList);

				List<Column> keyColumns = new ArrayList<>();
				List<Column> notKeyColumns = new ArrayList<>();

				// Both tests read the same primary-key value, so each column lands in exactly one
				// of the two lists.
				for (Column column : columnList) {

					if (ValidateUtil.isNotEmpty(column.getPrimaryKey())) {
						keyColumns.add(column);
					}
					if (ValidateUtil.isEmpty(column.getPrimaryKey())) {
						notKeyColumns.add(column);
					}

				}

				dto.put("keyColumns", keyColumns);
				dto.put("notKeyColumns", notKeyColumns);
			} else {
				throw new Exception("查无此表 " + dto.getAsString(tableName));
			}

		}

		type = dto.getAsString(tableName);
		String domain = type.replaceFirst(type.substring(0, 1),
				type.substring(0, 1).toUpperCase());

		FtlCreateJavaHandlerImpl ftlJava = new FtlCreateJavaHandlerImpl();
		String content = ftlJava.createXml(dto);

		try {
			// The file lands at packageTemp/domain/{Table}.xml. This is the path that
			// createSqlmapConfig registers as "com/pelronor/{folder}/domain/{Table}.xml".
			FileUtils.writeStringToFile(new File(dto
					.getAsString("packageTemp")
					+ "/domain"
					+ "/" + domain + ".xml"), content, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}

		return "tojson";
	}

	/**
	 * create SqlMapConfig
	 */
	public String createSqlmapConfig() throws Exception {
		// Adds a sqlMap resource line for each generated mapper before </sqlMapConfig>. When the
		// file cannot be written, it returns those lines to the client instead.
		ParamDTO dto = getDto();
		String sqlMapConfigPath = dto.getAsString("sqlMapConfig");

		// Each backslash is doubled, so "C:\cfg\sqlMapConfig.xml" becomes
		// "C:\\cfg\\sqlMapConfig.xml". Both the File check and FileUtil receive this form.
		sqlMapConfigPath = sqlMapConfigPath.replace("\\", "\\\\");

		String type = "com/pelronor/" + dto.getAsString("folderName")
				+ "/domain";

		File sqlMapConfigFile = new File(sqlMapConfigPath);

		String mainName = dto.getAsString("mainName");
		String mainDomain = mainName.replaceFirst(mainName.substring(0, 1),
				mainName.substring(0, 1).toUpperCase());
		String fromName = dto.getAsString("fromName");
		// fromDomain is only used under the same non-empty check, so the empty case is never
		// capitalised.
		String fromDomain = fromName;
		if (ValidateUtil.isNotEmpty(dto.getAsString("fromName"))) {
			fromDomain = fromName.replaceFirst(fromName.substring(0, 1),
					fromName.substring(0, 1).toUpperCase());
		}
		StringBuffer sb = new StringBuffer();

		// File.canWrite is also false for a missing file. In that case the lines go back as
		// "addsqlMapConfig" and a note is added to message.
		if (!sqlMapConfigFile.canWrite()) {
			this.message.append(
					"sqlMapConfig文件只读,请将sqlMapConfig中的内容拷贝到指定sqlMapConfig中  ");

			sb.append("<sqlMap resource=\"" + type + "/" + mainDomain
					+ ".xml\"/>");

			if (ValidateUtil.isNotEmpty(dto.getAsString("fromName"))) {
				sb.append("\n<sqlMap resource=\"" + type + "/" + fromDomain
						+ ".xml\"/>");
			}

			setData("addsqlMapConfig", sb.toString());
		} else {
			FileUtil.writeLastLineBefore(sqlMapConfigPath,
					"<sqlMap resource=\"" + type + "/" + mainDomain + ".xml\"/>",
					"</sqlMapConfig>");
			if (ValidateUtil.isNotEmpty(dto.getAsString("fromName")))
				FileUtil.writeLastLineBefore(sqlMapConfigPath,
						"<sqlMap resource=\"" + type + "/" + fromDomain
								+ ".xml\"/>", "</sqlMapConfig>");
		}
		return "tojson";
	}

	/**
	 * create Spring
	 */
	public String createSpring() throws Exception {
		// Builds a Spring bean with id lowactionPrefix + "Service" under parent transactionProxy,
		// wrapping an inner bean of the impl class. For example: id "userInfoService", class
		// "com.pelronor.demo.service.impl.UserInfoServiceImpl".
		ParamDTO dto = getDto();
		String springPath = dto.getAsString("spring");

		springPath = springPath.replace("\\", "\\\\");

		String beanId = dto.get("lowactionPrefix") + "Service";

		String type = dto.getAsString("servicePath");
		String packageClassName = type + ".impl";
		StringBuffer sb = new StringBuffer();
		sb.append("<bean id=\"" + beanId + "\" parent=\"transactionProxy\">\n");
		sb.append("\t<property name=\"target\">\n");

		sb.append("\t\t<bean\n");
		type = dto.get("actionPrefix") + "ServiceImpl";
		sb.append("\t\t\tclass=\"" + packageClassName + "." + type
				+ "\" parent=\"abstractBaseService\">\n");
		sb.append("\t\t</bean>\n");
		sb.append("\t</property>\n");
		sb.append("</bean>");

		File springFile = new File(springPath);

		// A read-only or missing file returns the XML as "addspring". Otherwise the bean is
		// inserted before </beans> only when checkSpring returns false for this bean id.
		if (!springFile.canWrite()) {
			this.message.append(
					"spring文件只读,请将spring中的内容拷贝到指定spring中   ");

			setData("addspring", sb.toString());
		} else if (!FileUtil.checkSpring(springPath, beanId)) {
			FileUtil.writeLastLineBeforeSpring(springPath, sb.toString(),
					"</beans>");
		}

		return "tojson";
	}

	// Returns the column grids for the main table (with its key list) and the from table for
	// display. Each grid's data_type values are converted to JSP input types.
	public String MainInfo() throws Exception {
		ParamDTO dto = getDto();

		if (ValidateUtil.isNotEmpty(dto.getAsString("mainName"))) {
			String objectName = dto.getAsString("mainName");
			objectName = objectName.toUpperCase();
			// Unlike the generators, this writes tableName into the request DTO itself, and the
			// from-table branch overwrites it.
			dto.put("tableName", objectName);
			List<Map<String, Object>> mainList = super.getDao().queryForList("standard.getColumnsName", dto);
			mainList = getJspType(mainList);

			List<Map<String, Object>> keylist = super.getDao().queryForList("standard.getColumnKey", dto);

			setData("keylist", keylist);

			// An unknown table still returns an empty grid, together with a "no such table"
			// message.
			if (mainList.size() < 1) {
				setMsg("查无此表");
			}
			setList("MainGrid", mainList);
		}

		if (ValidateUtil.isNotEmpty(dto.getAsString("fromName"))) {
			String objectName = dto.getAsString("fromName");
			objectName = objectName.toUpperCase();
			dto.put("tableName", objectName);
			List<Map<String, Object>> fromList = super.getDao().queryForList("standard.getColumnsName", dto);
			fromList = getJspType(fromList);
			if (fromList.size() < 1) {
				setMsg("查无此表");
			}
			setList("FromGrid", fromList);
		}
		return "tojson";
	}

	// Rewrites each row's data_type in place to a page input type and returns the same list. Each
	// row must be a HashMap with lower-case keys data_type and column_name.
	private List<Map<String, Object>> getJspType(List<Map<String, Object>> list)
	{
		HashMap<String, Object> map = null;
		String dataType = null;
		String columnName = null;
		for (int i = 0; i < list.size(); i++) {
			map = (HashMap<String, Object>) list.get(i);
			dataType = (String) map.get("data_type");
			// A column has a code table when standard.getBMName finds rows for "bm_" plus its
			// lower-cased name, so "AAC004" is looked up as "bm_aac004". Such columns become
			// selectInput.
			columnName = "BM_" + map.get("column_name");
			ParamDTO pdto = new ParamDTO();
			pdto.put("columnName", columnName.toLowerCase());
			List<Map<String, Object>> bmList = getDao().queryForList("standard.getBMName", pdto);
			if (bmList.size() > 0) {
				map.put("data_type", "selectInput");
			} else {
				// The order of the tests matters: "NVARCHAR2" contains "varchar" and maps to text.
				// Only an exact "date" maps to date, "TIMESTAMP(6)" maps to text, "NUMBER" and
				// "LONG" map to number, and any other type maps to text.
				if (dataType.toLowerCase().contains("varchar"))
					map.put("data_type", "text");
				else if ("date".equals(dataType.toLowerCase()))
					map.put("data_type", "date");
				else if (dataType.toLowerCase().contains("timestamp"))
					map.put("data_type", "text");
				else if (dataType.toLowerCase().contains("number"))
					map.put("data_type", "number");
				else if ("char".equals(dataType.toLowerCase()))
					map.put("data_type", "text");
				else if (dataType.toLowerCase().contains("long"))
					map.put("data_type", "number");
				else
					map.put("data_type", "text");
			}
		}
		return list;
	}

	// Reads every column of one table from Oracle's user_* dictionary views, in column_id order,
	// and turns each row into a Column carrying its Java, JDBC and display types, nullability, key
	// flag and maximum length.
	private List<Column> getTableColumns(String tableName) throws Exception {
		PreparedStatement pstmt = null;
		Connection connection = null;
		ResultSet rs = null;
		List<Column> columnList = new ArrayList<>();
		try {
			connection = getCon();
			StringBuffer queryColumnSql = new StringBuffer();
			queryColumnSql.append("SELECT LOWER(a.table_name) table_name,             ");
			queryColumnSql.append("       NVL(a.comments,' ') table_comments,         ");
			queryColumnSql.append("       LOWER(b.column_name) column_name,           ");
			queryColumnSql.append("       NVL(b.comments,' ') comments,               ");
			queryColumnSql.append("       UPPER(c.data_type) data_type,               ");
			// NVL falls back to data_length when precision is null, so VARCHAR2(50) reports 50.
			queryColumnSql.append("       NVL(c.data_precision,c.data_length) data_precision,");
			queryColumnSql.append("       c.data_scale,                               ");
			queryColumnSql.append("       c.nullable,                                 ");
			queryColumnSql.append("       c.column_id                                 ");
			queryColumnSql.append("  FROM user_tab_comments a,                        ");
			queryColumnSql.append("       user_col_comments b,                        ");
			queryColumnSql.append("       user_tab_columns c                          ");
			queryColumnSql.append(" WHERE a.table_name = b.table_name                 ");
			queryColumnSql.append("   AND a.table_name = c.table_name                 ");
			queryColumnSql.append("   AND b.column_name= c.column_name                ");
			queryColumnSql.append("   AND LOWER(a.table_name)= LOWER(?)               ");
			queryColumnSql.append(" ORDER BY a.table_name,                            ");
			queryColumnSql.append("          c.column_id                              ");

			pstmt = connection.prepareStatement(queryColumnSql.toString());
			pstmt.setString(1, tableName);
			rs = pstmt.executeQuery();
			// getTablePK opens and closes its own connection while this one is still open.
			Hashtable<String,Object> pks = getTablePK(tableName);
			while (rs.next()) {
				Column column = new Column();
				String columnName = rs.getString("column_name").trim().toLowerCase();
				String comment = rs.getString("comments");
				if (comment == null)
					comment = " ";
				else
					comment = comment.trim();
				// Newlines in comments become spaces so that the comment fits on a single
				// generated line, such as an appendField call.
				comment = comment.replace('\n', ' ');
				column.setTable_name(rs.getString("table_name"));
				column.setTable_comment(rs.getString("table_comments"));
				column.setName(columnName);
				column.setDbType_simple(rs.getString("data_type").toUpperCase());
				column.setDbType(column.getColumnType(rs.getString("data_type").toUpperCase(), rs.getInt("data_precision"), rs.getInt("data_scale")));
				String javaType = column.getJavaType(rs.getString("data_type").toUpperCase(), rs.getInt("data_precision"), rs.getInt("data_scale"));
				column.setJavaType(javaType);
				String isCheck = "";
				String notNull = rs.getString("nullable");
				// Oracle nullable "Y" means the column may be null: notNull becomes "N" and
				// isCheck becomes "否". Any other value gives "Y" and "是".
				if (notNull.equalsIgnoreCase("Y")) {
					notNull = "N";
					isCheck = "否";
				} else {
					notNull = "Y";
					isCheck = "是";
				}
				column.setNotNull(notNull);
				column.setIsCheck(isCheck);
				column.setFieldName(columnName);
				column.setGetNameMethod(column.getGetFunction(javaType));
				column.setSetNameMethod(column.getSetFunction(javaType));
				column.setComment(comment);
				// Both the key-map entries and columnName are lower-cased, so the lookup matches
				// regardless of case in the dictionary.
				if (pks.get(columnName) != null) {
					column.setPrimaryKey("PK");
				} else {
					column.setPrimaryKey("");
				}
				column.setJdbcType(column.getJDBCType(rs.getString("data_type").toUpperCase(), rs.getInt("data_precision"), rs.getInt("data_scale")));

				column.setUserType(column.getUserType(rs.getString("data_type").toUpperCase(), rs.getInt("data_precision"), rs.getInt("data_scale")));
				// DATE-based types are given precision 10. Other types use data_precision, which
				// getInt reads as 0 when the value is SQL NULL.
				column.setPrecision(rs.getString("data_type").toUpperCase().indexOf("DATE") > -1?10:rs.getInt("data_precision"));
				column.setScale(rs.getInt("data_scale"));
				column.setSize(25);
				// maxLength = precision + scale, plus one when scale > 0. So NUMBER(10,2) gives
				// 13, VARCHAR2(50) gives 50 and DATE gives 10.
				column.setMaxLength(String.valueOf(column.getPrecision() + column.getScale() + ((column.getScale() > 0)?1:0)));

				columnList.add(column);
			}
			rs.close();
			pstmt.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			if (connection != null) {
				connection.close();
			}
		}
		return columnList;
	}

	/**
	 * Collects the primary key column names of the table, lower-cased.
	 */
	private Hashtable<String, Object> getTablePK(String tableName) throws Exception {
		Hashtable<String, Object> pks = new Hashtable<>();
		Connection connection = null;
		try {
			connection = getCon();
			DatabaseMetaData dbMetaData = connection.getMetaData();
			// Oracle stores unquoted table names in upper case, so the name is upper-cased before
			// the metadata lookup.
			ResultSet rsKey = dbMetaData.getPrimaryKeys(null, null, tableName
					.toUpperCase());

			while (rsKey.next()) {
				// Column 4 of the getPrimaryKeys result is COLUMN_NAME. It is lower-cased so that
				// getTableColumns can match it.
				pks.put(rsKey.getObject(4).toString().toLowerCase(), "PK");
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The original exception is rethrown as a plain Exception that carries only its
			// toString text.
			throw new Exception(e.toString());
		} finally {
			if (connection != null) {
				connection.close();
			}
		}
		return pks;
	}

	// Each call reloads jdbc.properties, loads the driver class and opens a new DriverManager
	// connection, which it stores in conn and returns. The caller must close it.
	private Connection getCon() throws Exception {
		try {
			Properties prop = loadJdbcProperties();
			Class.forName(prop.getProperty("jdbc.driverClassName")).newInstance();
			this.conn = DriverManager.getConnection(prop.getProperty("jdbc.url"),
					prop.getProperty("jdbc.username"),
					prop.getProperty("jdbc.password"));
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return this.conn;
	}

	// Reads jdbc.properties from the classpath. A load failure, including a missing resource, is
	// only printed, and an empty Properties is returned; getCon then fails when it loads the
	// driver class.
	private Properties loadJdbcProperties()
			throws Exception {
		Properties prop = new Properties();
		try (InputStream inputStream = getClass().getClassLoader().getResourceAsStream("jdbc.properties")) {
			prop.load(inputStream);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return prop;
	}

	// Copies the request DTO into the response data and renders the key window page.
	public String toKeyWindow() throws Exception {
		setData(getDto(), false);
		return "keywindow";
	}
}
