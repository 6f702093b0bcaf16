/*
 * Runs SQL statements through a connection pool. Instances built without a name use the JdbcMgr2
 * singleton, and instances built with a name share one JdbcMgr per name through the static pools
 * table. A select keeps its statement and connection open in fields so that the returned ResultSet
 * stays readable, until closeConnection or the next executeSelect closes the statement and returns
 * the connection. Inserts, updates and deletes all go through execute, which takes, uses and
 * releases its own connection on each call and reports failure as -1 instead of throwing.
 */
package com.pelsavik.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

/** 执行SQL语句.
 *  无参构造使用共享连接池JdbcMgr2，带连接池名构造使用该名称对应的JdbcMgr。
 */
public class DBSQLExecute {

	/**
	 * This table is static, so every instance shares it; each name maps to a single JdbcMgr that
	 * is created on first use, and the constructor synchronizes on the table while it checks and
	 * fills it.
	 */
	static Hashtable pools = new Hashtable(); //连接池名 -> JdbcMgr
	JdbcMgr jdbcmgr = null;
	Connection con = null; //executeSelect取出的连接，closeConnection时放回
	PreparedStatement stmt = null;

	public DBSQLExecute() {
	}

	public DBSQLExecute(String poolname) {
		synchronized (pools) {
			jdbcmgr = (JdbcMgr) pools.get(poolname);
			if (jdbcmgr == null) {
				jdbcmgr = new JdbcMgr();
				pools.put(poolname, jdbcmgr);
			}
		}
	}

	private Connection getConnection() throws SQLException {
		// A null jdbcmgr marks an instance built with the no-argument constructor. getConnection
		// and release both fall back to the JdbcMgr2 singleton, so a connection goes back to the
		// pool it came from.
		if (jdbcmgr == null) return JdbcMgr2.getInstance().getConnection();
		return jdbcmgr.getConnection();
	}

	private void release(Connection conn) throws SQLException {
		if (jdbcmgr == null) JdbcMgr2.getInstance().release(conn);
		else jdbcmgr.release(conn);
	}

	/** 语句里每个?依次取values的一个值 */
	private static PreparedStatement prepare(Connection conn, String sql, Object[] values) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(sql);
		// JDBC parameters are 1-based, so values[0] binds the first ? and an empty values array
		// binds nothing.
		for (int i = 0; i < values.length; i++) ps.setObject(i + 1, values[i]);
		return ps;
	}

	/**
	 * 执行查询，连接在closeConnection之前不放回连接池
	 */
	public ResultSet executeSelect(String sql, Object... values) throws SQLException {
		// The statement and connection of any previous select on this instance are closed and
		// released first, so a ResultSet from that earlier call can no longer be used.
		closeConnection();
		con = getConnection();
		try {
			stmt = prepare(con, sql, values);
			// The statement and connection stay in fields because closing either one here would
			// also close the returned ResultSet.
			return stmt.executeQuery();
		} catch (SQLException e) {
			System.out.println("error: " + e.getMessage() + "\n" + sql);
			// On failure the connection goes back to the pool before the exception is rethrown, so
			// the caller has nothing left to close.
			closeConnection();
			throw e;
		}
	}

	public void closeConnection() {
		try {
			if (stmt != null) stmt.close();
			release(con);
		} catch (SQLException e) {
		}
		// The fields are cleared even when closing fails, so the same statement and connection are
		// never closed or released twice.
		stmt = null;
		con = null;
	}

	/**
	 * 执行更新语句，返回影响的行数，失败返回-1
	 */
	private int execute(String sql, Object[] values) {
		Connection conn = null;
		try {
			conn = getConnection();
			PreparedStatement st = prepare(conn, sql, values);
			try {
				return st.executeUpdate();
			} finally {
				// The statement is closed before the outer finally releases the connection.
				st.close();
			}
		} catch (SQLException e) {
			System.out.println("error: " + e.getMessage() + "\n" + sql);
			// The error is printed together with the SQL and becomes -1, so callers see a failure
			// only through the return value. A statement that runs but touches no rows returns 0.
			return -1;
		} finally {
			// This runs after success and after failure alike, so every connection taken here goes
			// back to its pool. If getConnection itself failed, conn is still null at this point.
			try {
				release(conn);
			} catch (SQLException e) {
			}
		}
	}

	public int executeInsert(String sql, Object... values) {
		return execute(sql, values);
	}

	public int executeUpdate(String sql, Object... values) {
		return execute(sql, values);
	}

	public int executeDelete(String sql, Object... values) {
		return execute(sql, values);
	}
}
