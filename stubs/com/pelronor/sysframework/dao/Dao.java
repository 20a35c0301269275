package com.pelronor.sysframework.dao;

import com.ibatis.common.resources.Resources;
import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapClientBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the platform's DAO: runs the statements of the sqlmaps listed in
 * sqlMapConfig.xml through an iBatis SqlMapClient.
 */
public class Dao {
	private final SqlMapClient sqlMapClient;

	public Dao() {
		try (Reader reader = Resources.getResourceAsReader("sqlMapConfig.xml")) {
			sqlMapClient = SqlMapClientBuilder.buildSqlMapClient(reader);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> queryForList(String statementId, Object parameter) {
		try {
			return sqlMapClient.queryForList(statementId, parameter);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}
}
