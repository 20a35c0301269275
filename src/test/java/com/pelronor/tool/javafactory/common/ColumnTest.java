/*
 * Pins Column's type-mapping and accessor-name methods with a table of inputs and expected outputs
 * per method. No property of the Column is set except fieldName in the last test.
 */
package com.pelronor.tool.javafactory.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ColumnTest {
	/**
	 * JUnit makes a new test instance for each test method, so the fieldName set in one test never
	 * reaches another.
	 */
	private final Column column = new Column();

	@Test
	public void columnTypeIsWrittenAsOracleDeclaresIt() {
		assertEquals("VARCHAR2(20)", column.getColumnType("VARCHAR2", 20, 0));
		assertEquals("CHAR(1)", column.getColumnType("CHAR", 1, 0));
		assertEquals("NUMBER(10)", column.getColumnType("NUMBER", 10, 0));
		assertEquals("NUMBER(10,2)", column.getColumnType("NUMBER", 10, 2));
		// DATE is returned unchanged, and its precision of 10 is ignored.
		assertEquals("DATE", column.getColumnType("DATE", 10, 0));
		// The size is already in the name, so the precision argument of 11 plays no part.
		assertEquals("TIMESTAMP(6)", column.getColumnType("TIMESTAMP(6)", 11, 0));
		assertEquals("CLOB", column.getColumnType("CLOB", 4000, 0));
	}

	@Test
	public void javaAndUserTypesFollowTypePrecisionAndScale() {
		assertEquals("String", column.getJavaType("VARCHAR2", 20, 0));
		assertEquals("String", column.getJavaType("CLOB", 4000, 0));
		assertEquals("BigDecimal", column.getJavaType("NUMBER", 10, 2));
		// 9 digits is the largest precision mapped to Integer; 10 already gives Long.
		assertEquals("Integer", column.getJavaType("NUMBER", 9, 0));
		assertEquals("Long", column.getJavaType("NUMBER", 10, 0));
		assertEquals("Date", column.getJavaType("DATE", 10, 0));
		assertEquals("Date", column.getJavaType("TIMESTAMP(6)", 11, 0));

		assertEquals("java.lang.String", column.getUserType("CHAR", 1, 0));
		assertEquals("java.math.BigDecimal", column.getUserType("NUMBER", 10, 2));
		assertEquals("java.lang.Integer", column.getUserType("NUMBER", 9, 0));
		// 12 digits is above 9, so Long, and java.lang is added.
		assertEquals("java.lang.Long", column.getUserType("NUMBER", 12, 0));
		assertEquals("java.util.Date", column.getUserType("DATE", 10, 0));
	}

	@Test
	public void jdbcTypeIsTheNameAnIbatisMapWrites() {
		// VARCHAR2 is not passed through the way CHAR and CLOB are; it falls to VARCHAR.
		assertEquals("VARCHAR", column.getJDBCType("VARCHAR2", 20, 0));
		assertEquals("CHAR", column.getJDBCType("CHAR", 1, 0));
		assertEquals("DECIMAL", column.getJDBCType("NUMBER", 10, 2));
		assertEquals("DATE", column.getJDBCType("DATE", 10, 0));
		assertEquals("TIMESTAMP", column.getJDBCType("TIMESTAMP(6)", 11, 0));
		assertEquals("CLOB", column.getJDBCType("CLOB", 4000, 0));
	}

	@Test
	public void accessorNamesUpperCaseTheFieldsFirstLetter() {
		column.setFieldName("aac004");
		// The argument is not read; only the first letter of the field name changes.
		assertEquals("getAac004", column.getGetFunction("String"));
		assertEquals("setAac004", column.getSetFunction("String"));
	}
}
