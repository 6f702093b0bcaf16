/*
 * Inserts one ttrnode row from six request parameters, logs the statement text and returns 1, or
 * -1 when executeInsert reports -1.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.db.common;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class nodeinput
{
	public int processRequest(HttpServletRequest request, HttpServletResponse response)
		throws SQLException, IOException, ServletException
	{
		String fldcnodename;
		String fldidevid;
		String fldinodetype;
		String fldinodemtype;
		String fldirate;
		String fldcnote;
//传入参数
			fldcnodename = request.getParameter("fldcnodename");
			fldidevid = request.getParameter("fldidevid");
			fldinodetype= request.getParameter("fldinodetype");
			fldinodemtype= request.getParameter("fldinodemtype");
			fldirate= request.getParameter("fldirate");
			fldcnote = request.getParameter("fldcnote");
//生成主函数执行语句
			String mSQL = "INSERT INTO ttrnode"
							+ " ( fldcnodename,fldidevid,fldinodetype,fldinodemtype,fldirate,fldcnote ) "
							+ "VALUES (?,?,?,?,?,?)";
			// None of the six values is turned from blank into null. An empty field reaches the
			// insert as an empty string, and a missing one as null.
			common.writetofile("c:/log/log.txt",mSQL);
			DBSQLExecute dbsqlexec = new DBSQLExecute();
			int	res_do = dbsqlexec.executeInsert(mSQL, fldcnodename, fldidevid, fldinodetype, fldinodemtype,
					fldirate, fldcnote);
				// Every result except -1 counts as success.
				if (res_do == -1)
					return(-1);
				else
					return(1);
	}

}
