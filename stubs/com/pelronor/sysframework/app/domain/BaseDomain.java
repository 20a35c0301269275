package com.pelronor.sysframework.app.domain;

/**
 * Stand-in for the platform's base of all domain classes.
 */
public class BaseDomain {
}
