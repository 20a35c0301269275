package com.pelronor.webframework.session;

import com.pelronor.sysframework.organization.IUser;

import javax.servlet.http.HttpServletRequest;

/**
 * Stand-in for the platform's sign-in session: every request belongs to one fixed user.
 */
public class UserSession {
	private static final UserSession SESSION = new UserSession();
	private final IUser user = new IUser() {
	};

	public static UserSession getUserSession(HttpServletRequest request) {
		return SESSION;
	}

	public IUser getUser() {
		return user;
	}
}
