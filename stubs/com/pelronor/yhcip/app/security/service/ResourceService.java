package com.pelronor.yhcip.app.security.service;

import com.pelronor.sysframework.organization.IMenu;
import com.pelronor.yhcip.app.security.domain.Menu;

/**
 * Stand-in for the platform's resource service: looks up and creates menus.
 */
public interface ResourceService {
	IMenu getMenuByShortId(String shortId);

	IMenu createMenu(Menu menu);
}
