package com.pelronor.tool.javafactory;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Properties;

/**
 * Creates the test tables (fixtures.sql) in the database of the tests' jdbc.properties.
 */
public final class TestDb {
	private static boolean created;

	private TestDb() {
	}

	public static synchronized void create() throws Exception {
		if (created) {
			return;
		}
		Properties prop = new Properties();
		try (InputStream in = TestDb.class.getClassLoader().getResourceAsStream("jdbc.properties")) {
			prop.load(in);
		}
		try (Connection connection = DriverManager.getConnection(prop.getProperty("jdbc.url"), prop.getProperty("jdbc.username"), prop.getProperty("jdbc.password"));
				Statement statement = connection.createStatement()) {
			statement.execute("RUNSCRIPT FROM 'classpath:fixtures.sql'");
		}
		created = true;
	}
}
