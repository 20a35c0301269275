package com.pelronor.sysapp.Bpo;

/**
 * Stand-in for the platform's function menu service.
 */
public interface FunctionMenuService {
	/**
	 * The largest order id among the parent's children, 0 when it has none.
	 */
	Integer getMaxYAE114(String parentMenuId);
}
