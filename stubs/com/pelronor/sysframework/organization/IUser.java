package com.pelronor.sysframework.organization;

/**
 * Stand-in for the platform's signed-in user.
 */
public interface IUser {
}
