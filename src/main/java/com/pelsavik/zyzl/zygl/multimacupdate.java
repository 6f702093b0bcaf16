/*
 * Updates eight columns of the ttrmultiplexmac row whose fldimacid matches the id parameter.
 * processRequest normalizes blank fldi values to null, builds a nine-placeholder UPDATE, logs its
 * text and runs it. It returns 1 unless executeUpdate reports -1, in which case it returns -1.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.db.common;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class multimacupdate
{
	public int processRequest(HttpServletRequest request, HttpServletResponse response)
		throws SQLException, IOException, ServletException
	{
		DBSQLExecute dbsqlexec = new DBSQLExecute();
		String fldcmacdevname;
		String fldcmacdevab;
		String fldimdevid;
		String fldimactype;
		String fldimacnum;
		String fldcltpmode;
		String fldcucable;
		String fldcsversion;
//传入参数
		String id = request.getParameter("id");
		fldcmacdevname = request.getParameter("fldcmacdevname");
		fldcmacdevab = request.getParameter("fldcmacdevab");
		fldimdevid = request.getParameter("fldimdevid");
		// Only the three fldi columns are set to null when blank. The text columns keep an empty
		// string as sent.
		if(fldimdevid == null || fldimdevid.equalsIgnoreCase("") )
			fldimdevid = null;
		fldimactype = request.getParameter("fldimactype");
		if(fldimactype == null || fldimactype.equalsIgnoreCase("") )
			fldimactype = null;		
		fldimacnum = request.getParameter("fldimacnum");
		if(fldimacnum == null || fldimacnum.equalsIgnoreCase("") )
			fldimacnum = null;		
		fldcltpmode = request.getParameter("fldcltpmode");
		fldcucable = request.getParameter("fldcucable");
		fldcsversion = request.getParameter("fldcsversion");
//生成主函数执行语句
		String mSQL = new StringBuffer("UPDATE ttrmultiplexmac")
							.append(" SET ")
							.append("fldcmacdevname = ?")
							.append(",")
							.append("fldcmacdevab = ?")
												   .append(",")
							.append("fldimdevid = ?")
							.append(",")
							.append("fldimactype =?")
							.append(",")
							.append("fldimacnum = ?")
							.append(",")
							.append("fldcltpmode = ?")
							.append(",")
							.append("fldcucable = ?")
							.append(",")
							.append("fldcsversion = ?")
							.append(" where fldimacid")
							.append("=?").toString();
		// The logged text holds placeholders, not values. The argument order to executeUpdate
		// matches the SET order, followed by id last.
		common.writetofile("c:/log/log.txt",mSQL);
		int res_do = dbsqlexec.executeUpdate(mSQL, fldcmacdevname, fldcmacdevab, fldimdevid, fldimactype, fldimacnum,
				fldcltpmode, fldcucable, fldcsversion, id);
		// Only -1 is treated as failure; any other count, including zero, returns 1.
		if (res_do == -1)
			return -1;
		else
			return 1;
	}
}
