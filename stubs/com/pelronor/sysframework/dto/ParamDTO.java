package com.pelronor.sysframework.dto;

import com.pelronor.sysframework.util.ReflectUtil;

import java.util.HashMap;

/**
 * Stand-in for the platform's parameter map: a request's parameters and whatever the action
 * puts beside them.
 */
public class ParamDTO extends HashMap<String, Object> {
	private static final long serialVersionUID = 1L;

	public String getAsString(String key) {
		Object value = get(key);
		if (value instanceof String[]) {
			String[] values = (String[]) value;
			return values.length > 0 ? values[0] : null;
		}
		return value == null ? null : value.toString();
	}

	public String[] getAsStringArray(String key) {
		Object value = get(key);
		if (value == null) {
			return new String[0];
		}
		if (value instanceof String[]) {
			return (String[]) value;
		}
		return new String[] { value.toString() };
	}

	public <T> T toDomainObject(Class<T> type) throws Exception {
		T domain = type.getDeclaredConstructor().newInstance();
		ReflectUtil.copyMapToObject(this, domain, true);
		return domain;
	}
}
