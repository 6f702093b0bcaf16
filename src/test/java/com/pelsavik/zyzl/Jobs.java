package com.pelsavik.zyzl;

import com.pelsavik.db.Env;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/** Test helper: posts form fields through the program's servlet and reads rows back. */
public class Jobs {

	private static final HandlerServlet servlet = new HandlerServlet();

	/** Posts name/value pairs (a name may repeat) to a path such as /zlgl/areainput. */
	public static String post(String path, String... fields) throws Exception {
		MockHttpServletRequest request = request(path);
		for (int i = 0; i < fields.length; i += 2) request.addParameter(fields[i], fields[i + 1]);
		return run(request).getContentAsString();
	}

	public static MockHttpServletRequest request(String path) {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", path);
		request.setPathInfo(path);
		return request;
	}

	public static MockHttpServletResponse run(MockHttpServletRequest request) throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		servlet.service(request, response);
		return response;
	}

	/** First column of the first row, or null when there is no row. */
	public static String value(String sql, Object... params) throws SQLException {
		try (Connection con = connect(); PreparedStatement st = prepare(con, sql, params);
				ResultSet rs = st.executeQuery()) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/** Rows of a table whose column, read as text, equals the value. */
	public static int count(String table, String column, String value) throws SQLException {
		return Integer.parseInt(value("select count(*) from " + table + " where cast(" + column + " as varchar) = ?", value));
	}

	/** Ids of the rows whose column, read as text, equals the value, in ascending order. */
	public static String[] ids(String table, String idColumn, String column, String value) throws SQLException {
		String list = value("select string_agg(cast(" + idColumn + " as varchar), ',' order by " + idColumn + ") from "
				+ table + " where cast(" + column + " as varchar) = ?", value);
		return list == null ? new String[0] : list.split(",");
	}

	/** One column of the row with that id. */
	public static String field(String table, String column, String idColumn, String id) throws SQLException {
		return value("select " + column + " from " + table + " where cast(" + idColumn + " as varchar) = ?", id);
	}

	public static void execute(String sql, Object... params) throws SQLException {
		try (Connection con = connect(); PreparedStatement st = prepare(con, sql, params)) {
			st.executeUpdate();
		}
	}

	/** The form fields with one more pair at the end. */
	public static String[] with(String[] fields, String name, String value) {
		String[] all = java.util.Arrays.copyOf(fields, fields.length + 2);
		all[fields.length] = name;
		all[fields.length + 1] = value;
		return all;
	}

	/** A name that no other test run uses. */
	public static String unique(String prefix) {
		return prefix + System.nanoTime();
	}

	private static Connection connect() throws SQLException {
		if (!Env.ok) Env.init();
		return DriverManager.getConnection(Env.db_url, Env.db_user, Env.db_password);
	}

	private static PreparedStatement prepare(Connection con, String sql, Object... params) throws SQLException {
		PreparedStatement st = con.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) st.setObject(i + 1, params[i]);
		return st;
	}
}
