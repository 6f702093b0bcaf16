/*
 * Inserts one row into ttrdxcdeviceinfo from request parameters and returns the INSERT text
 * prefixed with S or F, so the caller gets both the outcome and the statement. Text values go
 * through quote and numeric values through toNumber. The statement is passed to common.writetofile
 * before executeInsert runs it. getNewAcctId reports the highest fldidxcid, which includes the new
 * row only when called afterward.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.db.VectorRS;
import com.pelsavik.db.common;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class dxcinput1
{
	public dxcinput1()
	{
	}

	/**
	 * Doubles single quotes for a '...' literal; a null parameter becomes the text null and is
	 * stored as such.
	 */
	private static String quote(String value)
	{
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Maps null, blank or any-case "null" to the SQL keyword null; otherwise it reparses the
	 * trimmed text as a long, so " 3 " becomes 3 and letters throw NumberFormatException.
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
		String dbstr="";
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

		// The values must follow the column list order, not the order the parameters were read:
		// name, fldirid, fldimid, model, version, fldimanid, equipment number, remark.
		String SQL = "INSERT INTO ttrdxcdeviceinfo(fldcdxcname,fldirid,fldimid,fldcdxdmodel,fldcdxdversion,fldimanid,fldcequipmentno,fldcremark ) VALUES ( '"
				+ quote(fldcdxcname)
				+ "',"
				+ toNumber(fldirid)
				+ ","
				+ toNumber(fldimid)
				+ ",'"
				+ quote(fldcdxdmodel)
				+ "','"
				+ quote(fldcdxdversion)
				+ "',"
				+ toNumber(fldimanid)
				+ ",'"
				+ quote(fldcequipmentno) + "','" + quote(fldcremark) + "')";
		common.writetofile("c:/log/log.txt", SQL);
		int returnRes = dbexe.executeInsert(SQL);

		// result is the statement prefixed with S (success) or F (failure)
		if (returnRes == -1)
			dbstr= "F" +SQL;
		else dbstr= "S" +SQL;

		// For example, "SINSERT INTO ttrdxcdeviceinfo(...)" means executeInsert did not return -1.
		return dbstr;

	}

	/**
	 * Reads the current largest fldidxcid: -1 for no result row, 1 for a null or empty maximum,
	 * and a parse exception when it exceeds int range.
	 */
	public int getNewAcctId() throws java.sql.SQLException
	{
		VectorRS cp = new VectorRS();
		String newId = null;
		String sql2 = "select max(fldidxcid) from ttrdxcdeviceinfo";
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
