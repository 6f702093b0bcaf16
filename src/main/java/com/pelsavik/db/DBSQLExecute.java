package com.pelsavik.db;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

/** 执行SQL语句.
 *  无参构造使用共享连接池JdbcMgr2，带连接池名构造使用该名称对应的JdbcMgr。
 */
public class DBSQLExecute {

	static Hashtable pools = new Hashtable(); //连接池名 -> JdbcMgr
	JdbcMgr jdbcmgr = null;
	Connection con = null; //executeSelect取出的连接，closeConnection时放回
	Statement stmt = null;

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
		if (jdbcmgr == null) return JdbcMgr2.getInstance().getConnection();
		return jdbcmgr.getConnection();
	}

	private void release(Connection conn) throws SQLException {
		if (jdbcmgr == null) JdbcMgr2.getInstance().release(conn);
		else jdbcmgr.release(conn);
	}

	/**
	 * 执行查询，连接在closeConnection之前不放回连接池
	 */
	public ResultSet executeSelect(String sql) throws SQLException {
		closeConnection();
		con = getConnection();
		try {
			stmt = con.createStatement();
			return stmt.executeQuery(sql);
		} catch (SQLException e) {
			System.out.println("error: " + e.getMessage() + "\n" + sql);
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
		stmt = null;
		con = null;
	}

	/**
	 * 执行更新语句，返回影响的行数，失败返回-1
	 */
	private int execute(String sql) {
		Connection conn = null;
		try {
			conn = getConnection();
			Statement st = conn.createStatement();
			try {
				return st.executeUpdate(sql);
			} finally {
				st.close();
			}
		} catch (SQLException e) {
			System.out.println("error: " + e.getMessage() + "\n" + sql);
			return -1;
		} finally {
			try {
				release(conn);
			} catch (SQLException e) {
			}
		}
	}

	public int executeInsert(String sql) {
		return execute(sql);
	}

	public int executeUpdate(String sql) {
		return execute(sql);
	}

	public int executeDelete(String sql) {
		return execute(sql);
	}
}
