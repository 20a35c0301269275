/*
 * Maps an Oracle column's type name, precision and scale to four kinds of text for generated code:
 * the declared type, a Java type, the iBatis JDBC type and the fully qualified Java type. The
 * three-argument type methods read only their arguments and never the fields, and getUserType
 * builds on getJavaType. The other fields are plain bean properties that callers fill in.
 * getGetFunction and getSetFunction read fieldName, so it must be set before either is called.
 */
package com.pelronor.tool.javafactory.common;

/**
 * One column of a table as read from the Oracle data dictionary, with the names and types that
 * the templates write for it.
 */
public class Column {
	private String table_name;
	private String table_comment;
	private String name;
	private String dbType_simple;
	private String dbType;
	private String javaType;
	/**
	 * Holds text rather than a boolean: DBUtilTest expects "Y" for a not-null column and "N"
	 * otherwise.
	 */
	private String notNull;
	private String isCheck;
	private String fieldName;
	private String getNameMethod;
	private String setNameMethod;
	private String comment;
	/**
	 * DBUtilTest expects "PK" for a key column and an empty string, not null, for any other
	 * column.
	 */
	private String primaryKey;
	private String jdbcType;
	private String userType;
	private int precision;
	private int scale;
	private int size;
	/**
	 * Kept as text; DBUtilTest expects "13" for a NUMBER(10,2) column.
	 */
	private String maxLength;

	/**
	 * The type as Oracle declares it: VARCHAR2(20), NUMBER(10,2), DATE, TIMESTAMP(6), CLOB.
	 */
	public String getColumnType(String dataType, int precision, int scale) {
		// A type that already carries its size, such as "TIMESTAMP(6)", is returned unchanged, and
		// so are DATE and any name ending in LOB (CLOB, BLOB); precision and scale are then
		// ignored. dataType must not be null, since indexOf is called on it.
		if (dataType.indexOf('(') > -1 || "DATE".equals(dataType) || dataType.endsWith("LOB")) {
			return dataType;
		}
		// Only NUMBER writes its scale: ("NUMBER", 10, 2) gives "NUMBER(10,2)". A NUMBER with
		// scale 0 falls through to the next line and gives "NUMBER(10)".
		if ("NUMBER".equals(dataType) && scale > 0) {
			return dataType + "(" + precision + "," + scale + ")";
		}
		// Every other type gets its precision alone: ("VARCHAR2", 20, 0) gives "VARCHAR2(20)".
		return dataType + "(" + precision + ")";
	}

	/**
	 * Picks the Java type from the type name's prefix, so "NUMBER(10)" is treated the same as
	 * "NUMBER". Any name that is not NUMBER, DATE or TIMESTAMP, including CHAR and CLOB, becomes
	 * String.
	 */
	public String getJavaType(String dataType, int precision, int scale) {
		if (dataType.startsWith("NUMBER")) {
			if (scale > 0) {
				return "BigDecimal";
			}
			// A NUMBER with a scale of 0 or less is a whole number; up to 9 digits it is Integer,
			// from 10 digits Long. For example, ("NUMBER", 9, 0) gives Integer and ("NUMBER", 10,
			// 0) gives Long.
			return precision > 9 ? "Long" : "Integer";
		}
		// DATE must match exactly, while TIMESTAMP matches as a prefix so that "TIMESTAMP(6)" also
		// counts.
		if ("DATE".equals(dataType) || dataType.startsWith("TIMESTAMP")) {
			return "Date";
		}
		return "String";
	}

	/**
	 * The JDBC type name that an iBatis map writes for the column.
	 */
	public String getJDBCType(String dataType, int precision, int scale) {
		// Precision and scale are not read here: every NUMBER becomes DECIMAL whatever its scale,
		// and "TIMESTAMP(6)" becomes TIMESTAMP.
		if (dataType.startsWith("NUMBER")) {
			return "DECIMAL";
		}
		if (dataType.startsWith("TIMESTAMP")) {
			return "TIMESTAMP";
		}
		// These three names pass through only on an exact match; a sized form such as "CHAR(1)"
		// falls through to VARCHAR.
		if ("DATE".equals(dataType) || "CHAR".equals(dataType) || "CLOB".equals(dataType)) {
			return dataType;
		}
		// VARCHAR2 and any other unlisted name, BLOB included, end up here.
		return "VARCHAR";
	}

	/**
	 * Qualifies the result of getJavaType. For example, ("NUMBER", 12, 0) gives Long and so
	 * "java.lang.Long".
	 */
	public String getUserType(String dataType, int precision, int scale) {
		String javaType = getJavaType(dataType, precision, scale);
		if ("BigDecimal".equals(javaType)) {
			return "java.math.BigDecimal";
		}
		if ("Date".equals(javaType)) {
			return "java.util.Date";
		}
		// Integer, Long and String all belong to java.lang.
		return "java.lang." + javaType;
	}

	/**
	 * The argument is not read; the name comes from fieldName alone, so "aac004" gives
	 * "getAac004". Calling this before setFieldName fails inside upperFirst.
	 */
	public String getGetFunction(String javaType) {
		return "get" + upperFirst(this.fieldName);
	}

	public String getSetFunction(String javaType) {
		return "set" + upperFirst(this.fieldName);
	}

	/**
	 * Changes only the first character. A null text throws NullPointerException, and an empty one
	 * throws StringIndexOutOfBoundsException from substring(0, 1).
	 */
	private static String upperFirst(String text) {
		return text.substring(0, 1).toUpperCase() + text.substring(1);
	}

	public String getTable_name() {
		return table_name;
	}

	public void setTable_name(String table_name) {
		this.table_name = table_name;
	}

	public String getTable_comment() {
		return table_comment;
	}

	public void setTable_comment(String table_comment) {
		this.table_comment = table_comment;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDbType_simple() {
		return dbType_simple;
	}

	public void setDbType_simple(String dbType_simple) {
		this.dbType_simple = dbType_simple;
	}

	public String getDbType() {
		return dbType;
	}

	public void setDbType(String dbType) {
		this.dbType = dbType;
	}

	/**
	 * Returns the stored property. The three-argument getJavaType computes a type instead, and
	 * neither method sets or reads the other's value.
	 */
	public String getJavaType() {
		return javaType;
	}

	public void setJavaType(String javaType) {
		this.javaType = javaType;
	}

	public String getNotNull() {
		return notNull;
	}

	public void setNotNull(String notNull) {
		this.notNull = notNull;
	}

	public String getIsCheck() {
		return isCheck;
	}

	public void setIsCheck(String isCheck) {
		this.isCheck = isCheck;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getGetNameMethod() {
		return getNameMethod;
	}

	public void setGetNameMethod(String getNameMethod) {
		this.getNameMethod = getNameMethod;
	}

	public String getSetNameMethod() {
		return setNameMethod;
	}

	public void setSetNameMethod(String setNameMethod) {
		this.setNameMethod = setNameMethod;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(String primaryKey) {
		this.primaryKey = primaryKey;
	}

	public String getJdbcType() {
		return jdbcType;
	}

	public void setJdbcType(String jdbcType) {
		this.jdbcType = jdbcType;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public int getPrecision() {
		return precision;
	}

	public void setPrecision(int precision) {
		this.precision = precision;
	}

	public int getScale() {
		return scale;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public String getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(String maxLength) {
		this.maxLength = maxLength;
	}
}
