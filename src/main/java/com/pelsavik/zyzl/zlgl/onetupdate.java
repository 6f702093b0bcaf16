/*
 * Updates the five data columns of the tmgonetdev row whose fldidevid equals the request parameter
 * id, returning 1 or -1.
 */
package com.pelsavik.zyzl.zlgl;

import com.pelsavik.db.DBSQLExecute;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class onetupdate {
	public int processRequest(HttpServletRequest request, HttpServletResponse response ) throws SQLException, IOException, ServletException {
		int returnRes = 1;
		// 创建数据库操作对象实例
		DBSQLExecute dbsqlexec = new DBSQLExecute();
		String id = request.getParameter("id");
		// fldcdevname, fldirid and fldcnote are trimmed, so leading and trailing spaces are not
		// stored. A missing one makes trim() throw NullPointerException before any SQL runs, while
		// fldidevtype and fldibelong are passed as received.
		String fldcdevname = request.getParameter("fldcdevname").trim();
		String fldidevtype = request.getParameter("fldidevtype");
		String fldibelong = request.getParameter("fldibelong");
		String fldirid = request.getParameter("fldirid").trim();
		String fldcnote = request.getParameter("fldcnote").trim();

		String sql = "UPDATE tmgonetdev SET fldcdevname = ?,fldidevtype = ?," +
				"fldibelong = ?,fldirid = ?,fldcnote = ? where fldidevid=?";

		returnRes = dbsqlexec.executeUpdate(sql, fldcdevname, fldidevtype, fldibelong, fldirid, fldcnote, id);

		// Any value but -1, including an update matching no row, returns 1.
		if(returnRes == -1)
			return -1;
		else
			return 1;
	}
}
