/*
 * Updates one ttrmultiplexdev row, chosen by the id parameter, with seventeen column values taken
 * from the request. processRequest reads the parameters and turns blank values for the
 * fldi-prefixed columns into null. It then builds a parameterized UPDATE, writes the statement
 * text to a log file and runs it through DBSQLExecute. The result is the SQL text with S or F in
 * front, so a caller can test the first character and still see which statement ran.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.db.common;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class multidevupdate1
{
	/**
	 * Only a result of exactly -1 from executeUpdate counts as failure; any other value gives the
	 * S prefix. An SQLException from the update is not caught and reaches the caller.
	 */
	public String processRequest(HttpServletRequest request, HttpServletResponse response)
		throws SQLException, IOException, ServletException
	{
		DBSQLExecute dbsqlexec = new DBSQLExecute();
		String fldcmdevname;
		String fldcequipmentno;
		String fldicompanyid;
		String fldcmdeymodel;
		String fldimdevtype;
		String fldcmdevpos;
		String fldcmdevhouse;
		String fldcmdevgeography;
		String fldibeginrate;
		String fldiendrate;
		String fldisystemid;
		String fldimediumtype;
		String fldiroutefun;
		String fldcdevarrsite;
		String fldimanid;
		String fldirid;
		String fldcnote;
//传入参数
		String id = request.getParameter("id");
		fldcmdevname = request.getParameter("fldcmdevname");
		fldcequipmentno = request.getParameter("fldcequipmentno");
		fldicompanyid = request.getParameter("fldicompanyid");
		// Each fldi value is set to null when it is missing or an empty string, so a blank form
		// field and an absent one reach the update the same way. The fldc text columns keep an
		// empty string exactly as it was sent.
		if(fldicompanyid == null || fldicompanyid.equalsIgnoreCase("") )
			fldicompanyid = null;
		fldcmdeymodel = request.getParameter("fldcmdeymodel");
		fldimdevtype = request.getParameter("fldimdevtype");
		if(fldimdevtype == null || fldimdevtype.equalsIgnoreCase("") )
			fldimdevtype = null;
		fldcmdevpos = request.getParameter("fldcmdevpos");
		fldcmdevhouse = request.getParameter("fldcmdevhouse");
		fldcmdevgeography = request.getParameter("fldcmdevgeography");
		fldibeginrate = request.getParameter("fldibeginrate");
		if(fldibeginrate == null || fldibeginrate.equalsIgnoreCase("") )
			fldibeginrate = null;
		fldiendrate = request.getParameter("fldiendrate");
		if(fldiendrate == null || fldiendrate.equalsIgnoreCase("") )
			fldiendrate = null;
		fldisystemid = request.getParameter("fldisystemid");
		if(fldisystemid == null || fldisystemid.equalsIgnoreCase("") )
			fldisystemid = null;
		fldimediumtype = request.getParameter("fldimediumtype");
		if(fldimediumtype == null || fldimediumtype.equalsIgnoreCase("") )
			fldimediumtype = null;
		fldiroutefun = request.getParameter("fldiroutefun");
		if(fldiroutefun == null || fldiroutefun.equalsIgnoreCase("") )
			fldiroutefun = null;
		fldcdevarrsite = request.getParameter("fldcdevarrsite");
		fldimanid = request.getParameter("fldimanid");
		if(fldimanid == null || fldimanid.equalsIgnoreCase("") )
			fldimanid = null;
		fldirid = request.getParameter("fldirid");
		if(fldirid == null || fldirid.equalsIgnoreCase("") )
			fldirid = null;
		fldcnote = request.getParameter("fldcnote");
//生成主函数执行语句		
		String buf = "";
		// There are eighteen placeholders: seventeen in SET and one for fldimdevid in WHERE. The
		// argument list given to executeUpdate must keep this exact order, or values are written
		// to the wrong columns.
		String mSQL = new StringBuffer("UPDATE ttrmultiplexdev")
							.append(" SET ")
							.append("fldcmdevname =?")
							.append(",")
							.append("fldcequipmentno =?")
							.append(",")
							.append("fldicompanyid =?")
							.append(",")
							.append("fldcmdeymodel =?")
							.append(",")
							.append("fldimdevtype =?")
							.append(",")
							.append("fldcmdevpos =?")
							.append(",")
							.append("fldcmdevhouse =?")
							.append(",")
							.append("fldcmdevgeography =?")
							.append(",")
							.append("fldibeginrate =?")
							.append(",")
							.append("fldiendrate =?")
							.append(",")
							.append("fldisystemid =?")
							.append(",")
							.append("fldimediumtype =?")
							.append(",")
							.append("fldiroutefun =?")
							.append(",")
							.append("fldcdevarrsite =?")
							.append(",")
							.append("fldimanid =?")
							.append(",")
							.append("fldirid =?")
							.append(",")
							.append("fldcnote =?")
							.append(" where fldimdevid")
							.append("=?").toString();
		// The log gets the statement with its question marks, not the bound values, so each entry
		// shows which statement ran but not what was written.
		common.writetofile("c:/log/log.txt",mSQL);
		int res_do = dbsqlexec.executeUpdate(mSQL, fldcmdevname, fldcequipmentno, fldicompanyid, fldcmdeymodel,
				fldimdevtype, fldcmdevpos, fldcmdevhouse, fldcmdevgeography, fldibeginrate, fldiendrate, fldisystemid,
				fldimediumtype, fldiroutefun, fldcdevarrsite, fldimanid, fldirid, fldcnote, id);
		// For example, a -1 result returns "FUPDATE ttrmultiplexdev SET fldcmdevname =?,…"; any
		// other result returns the same text beginning with S.
		if (res_do != -1){
			buf = "S" + mSQL ;
		}
		else {
			buf = "F"+ mSQL;
		}
		return buf;
		
	}
}
