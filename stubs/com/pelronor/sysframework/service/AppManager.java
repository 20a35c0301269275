package com.pelronor.sysframework.service;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * Stand-in for the platform's settings, read from sysconfig.properties on the class path.
 */
public class AppManager {
	private static Properties sysConfig;

	public static synchronized String getSysConfig(String key) {
		if (sysConfig == null) {
			sysConfig = new Properties();
			try (InputStream in = AppManager.class.getClassLoader().getResourceAsStream("sysconfig.properties")) {
				sysConfig.load(in);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return sysConfig.getProperty(key);
	}
}
