package com.pelronor.webframework;

import com.pelronor.sysframework.dao.Dao;
import com.pelronor.sysframework.dto.ParamDTO;
import com.pelronor.yhcip.app.security.service.MenuStore;

import com.opensymphony.xwork2.ActionSupport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.action.ServletRequestAware;
import org.apache.struts2.json.JSONException;
import org.apache.struts2.json.JSONUtil;

/**
 * Stand-in for the platform's base action: hands on the request, the services, the request's
 * ParamDTO and the DAO, and collects what the "tojson" result writes.
 */
public class BaseAction extends ActionSupport implements ServletRequestAware {
	private static final Map<String, Object> SERVICES = new HashMap<>();
	static {
		MenuStore menuStore = new MenuStore();
		SERVICES.put("security4FrameworkService", menuStore);
		SERVICES.put("resourceService", menuStore);
		SERVICES.put("functionMenuService", menuStore);
	}
	private static Dao dao;

	protected HttpServletRequest request;
	private ParamDTO dto;
	private boolean success = true;
	private String msg;
	private final Map<String, Object> data = new HashMap<>();
	private final Map<String, Object> lists = new HashMap<>();

	@Override
	public void withServletRequest(HttpServletRequest request) {
		this.request = request;
	}

	public Object getService(String name) {
		return SERVICES.get(name);
	}

	public ParamDTO getDto() {
		if (dto == null) {
			dto = new ParamDTO();
			for (Map.Entry<String, String[]> entry : request.getParameterMap().entrySet()) {
				String[] values = entry.getValue();
				dto.put(entry.getKey(), values.length == 1 ? values[0] : values);
			}
		}
		return dto;
	}

	public static synchronized Dao getDao() {
		if (dao == null) {
			dao = new Dao();
		}
		return dao;
	}

	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> getJsonParamAsList(String name) throws JSONException {
		return (List<Map<String, Object>>) JSONUtil.deserialize(getDto().getAsString(name));
	}

	public void setData(String key, Object value) {
		data.put(key, value);
	}

	/**
	 * Adds the entries to the data; with replace the data held before is dropped first.
	 */
	public void setData(Map<String, Object> values, boolean replace) {
		if (replace) {
			data.clear();
		}
		data.putAll(values);
	}

	public void setList(String key, List<?> list) {
		lists.put(key, list);
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public Map<String, Object> getData() {
		return data;
	}

	/**
	 * What the "tojson" result writes.
	 */
	public Map<String, Object> getJsonResult() {
		Map<String, Object> result = new HashMap<>(lists);
		result.put("success", success);
		result.put("msg", msg);
		result.put("data", data);
		return result;
	}
}
