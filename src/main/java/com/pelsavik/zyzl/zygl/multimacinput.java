/*
 * Inserts one ttrmultiplexmac row built from eight request parameters and returns 1 on success, or
 * -1 when executeInsert reports -1. The three fldi columns get null for blank input, the text
 * columns are passed as sent, and the statement text is logged before it runs. getNewAcctId is a
 * separate helper that reads the current highest fldimacid. processRequest does not call it and
 * supplies no fldimacid value itself.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.db.VectorRS;
import com.pelsavik.db.common;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class multimacinput
{
	/**
	 * getNewAcctId  得到 ttrmultiplexmac 表中 fldimacid 的最大编号
	 *
	 * @return int 最大编号，无结果行时返回 -1
	 * @exception SQLException
	 */
	public int getNewAcctId() throws SQLException {
		// Apart from the documented -1 for no rows, a null or empty value in the first column
		// returns 1. A non-numeric value makes parseInt throw NumberFormatException.
		VectorRS rs = new VectorRS();
		rs.setRS("select max(fldimacid) from ttrmultiplexmac");
		if (rs.getRowCount() > 0) {
			// The value returned is the existing maximum, not the next free number. For a maximum
			// of 42 the method returns 42.
			String str =rs.getOneRow(1)[0];
			if (str!=null && str.length()>0)
				return(Integer.parseInt(str));
			else
				return 1;
		}
		else
			return -1;
	}

	public int processRequest(HttpServletRequest request, HttpServletResponse response)
		throws SQLException, IOException, ServletException
	{
		String fldcmacdevname;
		String fldcmacdevab;
		String fldimdevid;
		String fldimactype;
		String fldimacnum;
		String fldcltpmode;
		String fldcucable;
		String fldcsversion;

//传入参数
		fldcmacdevname = request.getParameter("fldcmacdevname");
		fldcmacdevab = request.getParameter("fldcmacdevab");
		fldimdevid = request.getParameter("fldimdevid");
		// fldimdevid, fldimactype and fldimacnum become null when they are missing or blank. The
		// fldc fields pass an empty string through unchanged.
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
		String mSQL = new StringBuffer("INSERT INTO ttrmultiplexmac")
												.append("(")
												.append(" fldcmacdevname,")
												.append(" fldcmacdevab,")
												.append(" fldimdevid,")
												.append("fldimactype,")
												.append("fldimacnum,")
												.append(" fldcltpmode,")
												.append(" fldcucable,")
												.append(" fldcsversion")
												.append(" ) VALUES ( ?")
												.append(",")
												.append(" ?")
												.append(", ?")
												.append(",")
												.append(" ?")
												.append(",")
												.append(" ?")
												.append(",")
												.append(" ?")
												.append(",")
												.append(" ?")
												.append(",")
												.append(" ?")
												.append(")").toString();
		// The statement lists eight columns and eight placeholders in the same order. The
		// executeInsert arguments below must follow that order.
		common.writetofile("c:/log/log.txt",mSQL);
		DBSQLExecute dbsqlexec = new DBSQLExecute();
		int res_do = dbsqlexec.executeInsert(mSQL, fldcmacdevname, fldcmacdevab, fldimdevid, fldimactype, fldimacnum,
				fldcltpmode, fldcucable, fldcsversion);
		// Any result other than -1 maps to 1, so the row count itself is not passed to the caller.
		if (res_do == -1)
			return -1;
		else
			return 1;
	}

}
