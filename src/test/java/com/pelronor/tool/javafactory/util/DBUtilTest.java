/*
 * Reads demo_main's columns from the test database through the DBUtil singleton and checks the
 * values it stores in each Column: comment, key and not-null flags, and the declared, Java, JDBC
 * and user types. It also checks the code-table lookup, and that a refused connection throws
 * instead of returning an empty list.
 */
package com.pelronor.tool.javafactory.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pelronor.tool.javafactory.common.Column;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.List;
import java.util.Properties;

import org.junit.Test;

public class DBUtilTest {

	@Test
	public void columnsCarryCommentsKeysNotNullFlagsAndTypes() throws Exception {
		// The columns come back in the table's own order, with index 0 being id.
		List<Column> columns = DBUtil.getInstance().getTableColumns("demo_main");

		assertEquals(6, columns.size());
		Column id = columns.get(0);
		assertEquals("id", id.getName());
		assertEquals("编号", id.getComment());
		assertEquals("PK", id.getPrimaryKey());
		assertEquals("Y", id.getNotNull());
		// Stored as getColumnType writes it: ("NUMBER", 10, 0) gives "NUMBER(10)". With 10 digits
		// the Java type is Long rather than Integer.
		assertEquals("NUMBER(10)", id.getDbType());
		assertEquals("Long", id.getJavaType());
		// The getter's name is derived from the field name, as Column.getGetFunction does.
		assertEquals("getId", id.getGetNameMethod());

		Column name = columns.get(1);
		assertEquals("", name.getPrimaryKey());
		assertEquals("Y", name.getNotNull());
		assertEquals("VARCHAR2(50)", name.getDbType());
		// VARCHAR2 is stored as VARCHAR, as getJDBCType maps it.
		assertEquals("VARCHAR", name.getJdbcType());

		Column amount = columns.get(2);
		assertEquals("N", amount.getNotNull());
		assertEquals("NUMBER(10,2)", amount.getDbType());
		// A scale of 2 makes the type BigDecimal, which is written fully qualified.
		assertEquals("java.math.BigDecimal", amount.getUserType());
		assertEquals("13", amount.getMaxLength());

		assertEquals("DATE", columns.get(4).getDbType());
		// The TIMESTAMP type keeps its size, and its user type is java.util.Date.
		assertEquals("TIMESTAMP(6)", columns.get(5).getDbType());
		assertEquals("java.util.Date", columns.get(5).getUserType());
	}

	@Test
	public void codeTableIsAColumnNamedInAa10() {
		// Takes the column name in upper case; AAC004 has codes and AMOUNT does not.
		assertTrue(DBUtil.getInstance().isCodeTable("AAC004"));
		assertFalse(DBUtil.getInstance().isCodeTable("AMOUNT"));
	}

	@Test
	public void refusedConnectionIsThrown() throws Exception {
		Properties jdbc = new Properties();
		jdbc.load(getClass().getClassLoader().getResourceAsStream("jdbc.properties"));
		try (Connection connection = DriverManager.getConnection(jdbc.getProperty("jdbc.url"), "sa", "")) {
			connection.createStatement().execute("SET EXCLUSIVE 1");
			try {
				DBUtil.getInstance().getTableColumns("demo_main");
				fail("columns read without a connection");
			} catch (SQLException e) {
				assertTrue(e.getMessage(), e.getMessage().contains("exclusive mode"));
			} finally {
				connection.createStatement().execute("SET EXCLUSIVE 0");
			}
		}
	}
}
