/*
 * Overwrites the editable columns of one ttrdxcdeviceinfo row, selected by the id parameter, with
 * request values and returns 1 or -1. Text fields are escaped with quote and numeric fields
 * converted with toNumber before the UPDATE string is built. The string goes to common.writetofile
 * and then to executeUpdate. Every listed column is rewritten, so a field absent from the request
 * is stored as 'null' text or SQL NULL.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.db.common;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class dxcupdate
{
	public dxcupdate()
	{
	}

	/**
	 * Doubles single quotes so a value stays inside its literal; a null parameter becomes the text
	 * null.
	 */
	private static String quote(String value)
	{
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Returns the SQL keyword null for null, blank or "null" input, and otherwise the trimmed
	 * value reparsed as a long; non-numeric text throws.
	 */
	private static String toNumber(String value)
	{
		if (value == null || value.trim().length() == 0
				|| value.equalsIgnoreCase("null"))
		{
			return "null";
		}
		return Long.toString(Long.parseLong(value.trim()));
	}

	public int processRequest(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException,
			java.sql.SQLException
	{
		DBSQLExecute dbexe = new DBSQLExecute();

		// A blank or missing id becomes where fldidxcid=null through toNumber, which matches no
		// row under standard SQL comparison.
		String id = request.getParameter("id");
		String fldcdxcname = request.getParameter("fldcdxcname");
		String fldcdxdmodel = request.getParameter("fldcdxdmodel");
		String fldirid = request.getParameter("fldirid");
		// empty numeric fields are written as SQL NULL
		if (fldirid == null || fldirid.equalsIgnoreCase(""))
		{
			fldirid = "null";
		}
		String fldcdxdversion = request.getParameter("fldcdxdversion");

		String fldimid = request.getParameter("fldimid");

		if (fldimid == null || fldimid.equalsIgnoreCase(""))
		{
			fldimid = "null";
		}

		String fldcequipmentno = request.getParameter("fldcequipmentno");
		String fldimanid = request.getParameter("fldimanid");
		if (fldimanid == null || fldimanid.equalsIgnoreCase(""))
		{
			fldimanid = "null";
		}

		String fldcremark = request.getParameter("fldcremark");

		String SQL = " UPDATE ttrdxcdeviceinfo SET fldcdxcname = '"
				+ quote(fldcdxcname) + "',fldcdxdmodel = '" + quote(fldcdxdmodel)
				+ "',fldirid = " + toNumber(fldirid) + ",fldcdxdversion = '"
				+ quote(fldcdxdversion) + "',fldimid = " + toNumber(fldimid)
				+ ",fldcequipmentno = '" + quote(fldcequipmentno) + "',fldimanid = "
				+ toNumber(fldimanid) + ",fldcremark = '" + quote(fldcremark)
				+ "' where fldidxcid=" + toNumber(id) + "";
		common.writetofile("c:/log/log.txt", SQL);
		int returnRes = dbexe.executeUpdate(SQL);
		// Only -1 from executeUpdate is a failure; an update that matched no row still returns 1.
		if (returnRes == -1)
		{
			return -1;
		}
		else
		{
			return 1;
		}

	}
}
