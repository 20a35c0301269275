package com.pelronor.sysframework.util;

import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;

/**
 * Stand-in for the platform's reflection helper.
 */
public class ReflectUtil {
	/**
	 * Copies the map's entries onto the object's same-named writable properties; empty values
	 * only when copyEmpty is set.
	 */
	public static void copyMapToObject(Map<String, ?> map, Object target, boolean copyEmpty) throws Exception {
		for (Map.Entry<String, ?> entry : map.entrySet()) {
			if (PropertyUtils.isWriteable(target, entry.getKey()) && (copyEmpty || ValidateUtil.isNotEmpty(entry.getValue()))) {
				BeanUtils.copyProperty(target, entry.getKey(), entry.getValue());
			}
		}
	}
}
