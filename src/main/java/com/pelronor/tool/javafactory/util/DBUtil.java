/*
 * Reads Oracle data-dictionary metadata over JDBC, turns it into Column objects for code
 * generation, and caches a lookup of code tables. getTableColumns queries user_tab_comments,
 * user_col_comments and user_tab_columns for one table. It asks getTablePK, through a second
 * connection, which columns form the primary key. isCodeTable fills the static codetables map from
 * table aa10 the first time it is needed. Each query method opens its own connection through
 * getCon, which rereads jdbc.properties from the classpath, and closes it in a finally block.
 */
package com.pelronor.tool.javafactory.util;

import com.pelronor.tool.javafactory.common.Column;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

public class DBUtil {
	private static DBUtil instance;
	/**
	 * Maps each aaa100 value to a Hashtable of aaa102 to aaa103; it is static, so all instances
	 * share it, and it stays null until a load succeeds.
	 */
	private static Hashtable codetables = null;
	/**
	 * Holds the most recent connection from getCon, and each call replaces it, so methods close
	 * their own local reference instead.
	 */
	private Connection conn = null;

	/**
	 * Columns come back in column_id order. A missing table yields an empty list; a failed
	 * connection or query is printed and thrown.
	 */
	public List<Column> getTableColumns(String table) throws Exception {
		Connection con = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		List<Column> cols = new ArrayList<Column>();
		try {
			con = getCon();
			// 从数据库模型中读取应用系统表结构信息
			StringBuffer strSQL = new StringBuffer();
			strSQL.append("SELECT LOWER(a.table_name) table_name,             ");
			strSQL.append("       NVL(a.comments,' ') table_comments,         ");
			strSQL.append("       LOWER(b.column_name) column_name,           ");
			strSQL.append("       NVL(b.comments,' ') comments,               ");
			strSQL.append("       UPPER(c.data_type) data_type,               ");
			strSQL.append("       NVL(c.data_precision,c.data_length) data_precision,");
			strSQL.append("       c.data_scale,                               ");
			strSQL.append("       c.nullable,                                 ");
			strSQL.append("       c.column_id                                 ");
			strSQL.append("  FROM user_tab_comments a,                        ");
			strSQL.append("       user_col_comments b,                        ");
			strSQL.append("       user_tab_columns c                          ");
			strSQL.append(" WHERE a.table_name = b.table_name                 ");
			strSQL.append("   AND a.table_name = c.table_name                 ");
			strSQL.append("   AND b.column_name= c.column_name                ");
			strSQL.append("   AND LOWER(a.table_name)= LOWER(?)               ");
			strSQL.append(" ORDER BY a.table_name,                            ");
			strSQL.append("          c.column_id                              ");
			ps = con.prepareStatement(strSQL.toString());
			ps.setString(1, table);
			rs = ps.executeQuery();
			// Keys are lower-cased column names, matching columnname below, so the lookup below
			// hits for primary-key columns.
			Hashtable tablePK = getTablePK(table);
			while (rs.next()) {
				Column column = new Column();
				String columnname = rs.getString("column_name").trim().toLowerCase();
				String description = (rs.getString("comments") == null) ? " " : rs.getString("comments").trim();
				description = description.replace('\n', ' ');
				column.setName(columnname);
				column.setDbType_simple(rs.getString("data_type").toUpperCase());
				// The query falls back from data_precision to data_length, so character columns
				// get their length here; a NULL scale reads as 0 through getInt.
				column.setDbType(column.getColumnType(rs.getString("data_type").toUpperCase(), rs.getInt("data_precision"), rs.getInt("data_scale")));
				String javaType = column.getJavaType(rs.getString("data_type").toUpperCase(), rs.getInt("data_precision"), rs.getInt("data_scale"));
				column.setJavaType(javaType);
				String notNull, isCheck;
				// Dictionary nullable 'Y' means nulls are allowed, so notNull and isCheck hold the
				// inverse: 'N' and no.
				if (rs.getString("nullable").equalsIgnoreCase("Y")) {
					notNull = "N";
					isCheck = "否";
				} else {
					notNull = "Y";
					isCheck = "是";
				}
				column.setNotNull(notNull);
				column.setIsCheck(isCheck);

				column.setFieldName(columnname);
				column.setGetNameMethod(column.getGetFunction(javaType));
				column.setSetNameMethod(column.getSetFunction(javaType));
				column.setComment(description);
				if (tablePK.get(columnname) != null) {
					column.setPrimaryKey("PK");
				} else {
					column.setPrimaryKey("");
				}

				column.setJdbcType(column.getJDBCType(rs.getString("data_type").toUpperCase(), rs.getInt("data_precision"), rs.getInt("data_scale")));
				column.setUserType(column.getUserType(rs.getString("data_type").toUpperCase(), rs.getInt("data_precision"), rs.getInt("data_scale")));
				column.setPrecision(rs.getString("data_type").toUpperCase().indexOf("DATE") > -1 ? 10 : rs.getInt("data_precision"));
				column.setScale(rs.getInt("data_scale"));
				column.setSize(25);
				// Length counts digits plus one for the decimal point when there is a scale:
				// NUMBER(10,2) gives 10 + 2 + 1 = "13", VARCHAR2(50) gives "50", and a DATE gives
				// "10".
				column.setMaxLength(String.valueOf(column.getPrecision() + column.getScale() + (column.getScale() > 0 ? 1 : 0)));
				cols.add(column);
			}
			rs.close();
			ps.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			if (con != null) {
				con.close();
				con = null;
			}
		}
		return cols;
	}

	public Hashtable getTablePK(String tableName) throws Exception {
		Hashtable pks = new Hashtable();
		Connection con = null;
		try {
			con = getCon();
			DatabaseMetaData meta = con.getMetaData();
			// getPrimaryKeys matches the name exactly, so it is upper-cased to fit Oracle's stored
			// form of unquoted names.
			ResultSet rsKey = meta.getPrimaryKeys(null, null, tableName.toUpperCase());
			while (rsKey.next()) {
				// Column 4 of the getPrimaryKeys result is COLUMN_NAME; a composite key adds one
				// entry per column.
				String key = rsKey.getObject(4).toString().toLowerCase();
				pks.put(key, "PK");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// The new exception carries only the original's toString text, not its cause.
			throw new Exception(ex.toString());
		} finally {
			if (con != null) {
				con.close();
				con = null;
			}
		}
		return pks;
	}

	public static DBUtil getInstance() {
		if (instance == null) {
			instance = new DBUtil();
		}
		return instance;
	}

	/**
	 * If the load failed, codetables stays null, so the lookup throws; that exception is printed
	 * and false is returned, and the next call tries to load again.
	 */
	public boolean isCodeTable(String table_id) {
		boolean bExist = false;
		if (codetables == null) {
			loadCodeTables();
		}
		try {
			bExist = codetables.containsKey(table_id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bExist;
	}

	/**
	 * 加载代码表
	 */
	private void loadCodeTables() {
		Connection con = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			con = getCon();
			ps = con.prepareStatement("SELECT aaa100,aaa102,aaa101,aaa103 FROM aa10 order by aaa100,length(aaa102),aaa102");
			rs = ps.executeQuery();
			codetables = new Hashtable();
			while (rs.next()) {
				Hashtable codetable = new Hashtable();
				String aaa100 = rs.getString("aaa100");
				String aaa102 = rs.getString("aaa102");
				String aaa103 = rs.getString("aaa103");
				// Rows with a blank type, code or label are skipped, so a type whose rows are all
				// blank is never reported as a code table.
				if (null == aaa100 || aaa100.trim().equals("") || null == aaa103 || aaa103.trim().equals("") || null == aaa102 || aaa102.trim().equals("")) {
					continue;
				}

				// Rows of one aaa100 share one inner table, and a repeated aaa102 keeps the last
				// row's aaa103.
				if (codetables.containsKey(aaa100)) {
					codetable = (Hashtable) codetables.get(aaa100);
				}
				codetable.put(aaa102, aaa103);
				codetables.put(aaa100, codetable);
			}
			rs.close();
			ps.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (con != null) {
				try {
					con.close();
					con = null;
				} catch (SQLException ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * 获取数据库连接
	 * 
	 * @return Connection 数据库连接，失败时抛出异常
	 */
	private Connection getCon() throws Exception {
		// Properties are read and the driver class loaded on every call; a missing key gives a
		// null property, which makes the driver lookup or the connection fail, and that exception
		// is rethrown.
		try {
			// 获取数据库配置信息

			Properties p = loadJdbcProperties();
			// 装载数据库驱动
			Class.forName(p.getProperty("jdbc.driverClassName")).newInstance();
			// 建立与数据库的连接
			conn = DriverManager.getConnection(p.getProperty("jdbc.url"), p.getProperty("jdbc.username"), p.getProperty("jdbc.password"));
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
		return conn;
	}

	/**
	 * 从classpath目录下读取jdbc.properties文件
	 * 
	 * @return Properties 实例
	 * @throws Exception
	 */
	private Properties loadJdbcProperties() throws Exception {
		Properties p = new Properties();
		// If jdbc.properties is not on the classpath the stream is null and load fails; the error
		// is printed and an empty Properties is returned, so getCon fails next.
		try (InputStream is = getClass().getClassLoader().getResourceAsStream("jdbc.properties")) {
			// 加载连接池的属性文件
			p.load(is);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return p;
	}

}
