/*
 * Updates the name, type, mtype, rate and note columns of the ttrnode row whose fldinodeid equals
 * the id parameter. It returns -1 only when executeUpdate reports -1, and 1 otherwise. fldidevid
 * is not part of this update, and no log entry is written.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class nodeupdate
{
	public int processRequest(HttpServletRequest request, HttpServletResponse response)
		throws SQLException, IOException, ServletException
	{
		DBSQLExecute dbsqlexec = new DBSQLExecute();
		String fldcnodename;
		String fldinodetype;
		String fldinodemtype;
		String fldirate;
		String fldcnote;
//传入参数
		String id = request.getParameter("id");
		fldcnodename = request.getParameter("fldcnodename");
		fldinodetype= request.getParameter("fldinodetype");
		fldinodemtype= request.getParameter("fldinodemtype");
		fldirate= request.getParameter("fldirate");
		fldcnote = request.getParameter("fldcnote");

//生成主函数执行语句
		String mSQL = "UPDATE ttrnode"
							 +	" SET "
							 + "fldcnodename = ?,"
				+ "fldinodetype = ?,"
				+ "fldinodemtype = ?,"
				+ "fldirate = ?,"
				+ "fldcnote =?"
							 + " where fldinodeid=?";
				// The argument order must match the SET list: name, type, mtype, rate, note, then
				// id.
				int res_do = dbsqlexec.executeUpdate(mSQL, fldcnodename, fldinodetype, fldinodemtype, fldirate,
						fldcnote, id);
				if (res_do == -1)
					return -1;
				else
					return 1;
	}

}
