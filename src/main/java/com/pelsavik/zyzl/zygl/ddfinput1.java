/*
 * Inserts one row into ttrddfdeviceinfo from the request parameters and returns the statement it
 * ran, prefixed with S or F, so the caller gets both the outcome and the exact SQL. Text fields
 * pass through quote and numeric fields through toNumber. The statement goes to common.writetofile
 * before DBSQLExecute.executeInsert runs it. getNewAcctId reads the highest fldiddfdevid and
 * depends on being called after the insert to see the new row.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.db.VectorRS;
import com.pelsavik.db.common;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ddfinput1
{
	public ddfinput1()
	{
	}

	/**
	 * Doubles single quotes for use inside a '...' literal; a null parameter turns into the text
	 * null, which is then stored as a string.
	 */
	private static String quote(String value)
	{
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Maps null, blank or any-case "null" to the SQL keyword null; other input is trimmed and
	 * reparsed as a long, so "+7" becomes 7 and "abc" throws NumberFormatException.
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

	public String processRequest(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException,
			java.sql.SQLException
	{

		DBSQLExecute dbexe = new DBSQLExecute();

		String fldcddfdevname = request.getParameter("fldcddfdevname");
		String fldcequipmentno = request.getParameter("fldcequipmentno");
		String fldiddfdevtype = request.getParameter("fldiddfdevtype");
		// empty numeric fields are written as SQL NULL
		if (fldiddfdevtype == null || fldiddfdevtype.equalsIgnoreCase(""))
		{
			fldiddfdevtype = "null";
		}
		String fldcddfpos = request.getParameter("fldcddfpos");
		String fldicompanyid = request.getParameter("fldicompanyid");

		if (fldicompanyid == null || fldicompanyid.equalsIgnoreCase(""))
		{
			fldicompanyid = "null";
		}
		String fldcddfmodel = request.getParameter("fldcddfmodel");
		String fldirid = request.getParameter("fldirid");

		if (fldirid == null || fldirid.equalsIgnoreCase(""))
		{
			fldirid = "null";
		}

		String fldsremark = request.getParameter("fldsremark");

		String SQL = "INSERT INTO ttrddfdeviceinfo ( fldcddfdevname,fldcequipmentno,fldiddfdevtype,fldcddfpos,fldicompanyid,fldcddfmodel,fldirid,fldsremark ) VALUES ( '"
				+ quote(fldcddfdevname)
				+ "','"
				+ quote(fldcequipmentno)
				+ "',"
				+ toNumber(fldiddfdevtype)
				+ ",'"
				+ quote(fldcddfpos)
				+ "',"
				+ toNumber(fldicompanyid)
				+ ",'"
				+ quote(fldcddfmodel)
				+ "',"
				+ toNumber(fldirid)
				+ ",'" + quote(fldsremark) + "' )";
		common.writetofile("c:/log/log.txt", SQL);
		int returnRes = dbexe.executeInsert(SQL);
		// result is the statement prefixed with S (success) or F (failure)
		String dbstr="";
		if (returnRes == -1)
			dbstr= "F" +SQL;
		else dbstr= "S" +SQL;

		// The first character carries the outcome and the rest is the SQL, so "SINSERT INTO
		// ttrddfdeviceinfo ..." means executeInsert did not return -1.
		return dbstr;

	}

	/**
	 * Yields the existing maximum id: -1 with no result row, 1 when that maximum is null or empty,
	 * and a parse exception when it does not fit in an int.
	 */
	public int getNewAcctId() throws java.sql.SQLException
	{
		VectorRS cp = new VectorRS();
		String newId = null;
		String sql2 = "select max(fldiddfdevid) from ttrddfdeviceinfo";
		cp.setRS(sql2);
		if (cp.getRowCount() > 0)
		{
			newId = cp.getOneRow(1)[0];
		}
		else
		{
			return -1;
		}
		if (newId != null && newId.length() > 0)
		{
			return Integer.parseInt(newId);
		}
		else
		{
			return 1;
		}
	}
}
