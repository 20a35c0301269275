/*
 * Keeps every menu in one map seeded with root "01"; getAllMenus collects descendants depth-first,
 * createMenu replaces any given id with a counter padded to four digits ("0001" first), and
 * getMaxYAE114 returns 0 without ordered children.
 */
package com.pelronor.yhcip.app.security.service;

import com.pelronor.sysapp.Bpo.FunctionMenuService;
import com.pelronor.sysframework.organization.IMenu;
import com.pelronor.sysframework.organization.ISecurityService;
import com.pelronor.sysframework.organization.IUser;
import com.pelronor.yhcip.app.security.domain.Menu;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the platform's menu services: one in-memory menu store, holding the root menu
 * "01" at start, serves the security, resource and function menu services.
 */
public class MenuStore implements ISecurityService, ResourceService, FunctionMenuService {
	private final Map<String, Menu> menus = new ConcurrentHashMap<>();
	private int lastId = 0;

	public MenuStore() {
		Menu root = new Menu();
		root.setMenuId("01");
		root.setName("系统菜单");
		root.setOrderId(0);
		menus.put(root.getMenuId(), root);
	}

	@Override
	public List<IMenu> getAllMenus(IMenu menu, IUser user) {
		List<IMenu> below = new ArrayList<>();
		for (Menu child : menus.values()) {
			if (menu.getMenuId().equals(child.getParentId())) {
				below.add(child);
				below.addAll(getAllMenus(child, user));
			}
		}
		return below;
	}

	@Override
	public List<IMenu> getAllMenusAllRoles(IMenu menu, IUser user) {
		return getAllMenus(menu, user);
	}

	@Override
	public IMenu getMenuById(String menuId) {
		return menus.get(menuId);
	}

	@Override
	public IMenu getMenuByShortId(String shortId) {
		for (Menu menu : menus.values()) {
			if (Objects.equals(shortId, menu.getShortId())) {
				return menu;
			}
		}
		return null;
	}

	@Override
	public synchronized IMenu createMenu(Menu menu) {
		menu.setMenuId(String.format("%04d", ++lastId));
		menus.put(menu.getMenuId(), menu);
		return menu;
	}

	@Override
	public Integer getMaxYAE114(String parentMenuId) {
		int max = 0;
		for (Menu menu : menus.values()) {
			if (Objects.equals(parentMenuId, menu.getParentId()) && menu.getOrderId() != null) {
				max = Math.max(max, menu.getOrderId());
			}
		}
		return max;
	}
}
