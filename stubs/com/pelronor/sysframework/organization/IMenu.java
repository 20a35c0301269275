package com.pelronor.sysframework.organization;

/**
 * Stand-in for the platform's menu entry.
 */
public interface IMenu {
	String getMenuId();

	void setMenuId(String menuId);

	String getName();

	String getParentId();

	Integer getOrderId();

	String getUnselectImage();
}
