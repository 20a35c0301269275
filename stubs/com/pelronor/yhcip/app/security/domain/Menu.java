/*
 * Plain menu field holder; setParentMenuId fills parentId, and unselectImage has no setter, so it
 * stays null.
 */
package com.pelronor.yhcip.app.security.domain;

import com.pelronor.sysframework.organization.IMenu;

/**
 * Stand-in for the platform's menu entry.
 */
public class Menu implements IMenu {
	private String menuId;
	private String name;
	private String parentId;
	private String shortId;
	private Integer orderId;
	private String unselectImage;

	public String getMenuId() {
		return menuId;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentMenuId(String parentMenuId) {
		this.parentId = parentMenuId;
	}

	public String getShortId() {
		return shortId;
	}

	public void setShortId(String shortId) {
		this.shortId = shortId;
	}

	public Integer getOrderId() {
		return orderId;
	}

	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}

	public String getUnselectImage() {
		return unselectImage;
	}
}
