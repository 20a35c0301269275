package com.pelronor.sysframework.organization;

import java.util.List;

/**
 * Stand-in for the platform's security service: the menus a user may see.
 */
public interface ISecurityService {
	List<IMenu> getAllMenus(IMenu menu, IUser user);

	List<IMenu> getAllMenusAllRoles(IMenu menu, IUser user);

	IMenu getMenuById(String menuId);
}
