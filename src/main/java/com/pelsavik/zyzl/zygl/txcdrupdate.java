/*
 * Rewrites the nine editable columns of the trdtxcdrmsg row whose flditxcdrid equals the id
 * parameter, then returns 1, or -1 when executeUpdate reports -1. Values are quoted or left bare
 * by escape and numeric, following the same rules as the insert path, and the statement is logged
 * before it runs.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.db.common;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class txcdrupdate
{
    public txcdrupdate() {}

    public int processRequest(HttpServletRequest request, HttpServletResponse response)
        throws SQLException, IOException, ServletException {

		int returnRes = 0;
	    DBSQLExecute db = new DBSQLExecute();

		// The id is not trimmed here, but numeric trims it, so " 7 " still becomes a bare 7 in the
		// WHERE clause.
		String flditxcdrid = request.getParameter("id");

		String fldcname 	= request.getParameter("fldcname").trim();
		String fldcengname	= request.getParameter("fldcengname").trim();
		String fldcversion 	= request.getParameter("fldcversion").trim();
		String fldikswnum 	= request.getParameter("fldikswnum").trim();

		// A blank value turns into the word null, which numeric emits unquoted, so the column is
		// set to SQL NULL.
		if(fldikswnum == null || fldikswnum.equalsIgnoreCase(""))
            fldikswnum = "null";


        String fldcxbltype 	= request.getParameter("fldcxbltype").trim();
		String fldcomltype	= request.getParameter("fldcomltype").trim();
		String fldirid		= request.getParameter("fldirid").trim();

		if(fldirid == null || fldirid.equalsIgnoreCase(""))
            fldirid = "null";

		String fldimanid	= request.getParameter("fldimanid").trim();

		if(fldimanid == null || fldimanid.equalsIgnoreCase(""))
            fldimanid = "null";

		String fldcremark 	= request.getParameter("fldcremark").trim();
		// The numeric columns carry no quotes of their own because numeric adds quotes only to
		// text that is not a plain number or null.
		String SQL = "UPDATE trdtxcdrmsg SET fldcname = '"+escape(fldcname)+"',fldcengname = '"+escape(fldcengname)+
		             "',fldcversion ='"+escape(fldcversion)+"',fldikswnum ="+numeric(fldikswnum)+", fldcxbltype = '"+escape(fldcxbltype)+
		             "', fldcomltype = '"+escape(fldcomltype)+"',fldirid = "+numeric(fldirid)+",fldimanid = "+numeric(fldimanid)+",fldcremark = '"+
		             escape(fldcremark)+"' where flditxcdrid="+numeric(flditxcdrid)+"";

        common.writetofile("c:/log/log.txt", SQL);

		returnRes = db.executeUpdate(SQL);
		// Any result other than -1 counts as success and returns 1, including an update that
		// matched no row.
		if (returnRes == -1)
		  return -1;

		return 1;
    }

	private static String escape(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Returns a plain decimal or null unchanged after trimming, and otherwise returns the escaped
	 * input in single quotes, so 42 stays 42 while 4a becomes '4a'.
	 */
	private static String numeric(String value)
	{
		if (value == null)
			return null;
		String v = value.trim();
		if (v.equalsIgnoreCase("null") || v.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)"))
			return v;
		return "'" + escape(value) + "'";
	}
}
