/*
 * Handles insert, update and delete requests for ttwplatformmsg rows, which hold seven form
 * fields, including flditowerid, the tower a platform belongs to. flditowerid and flditype default
 * to "-1" when absent or blank; the other fields are bound as read. Each statement is logged
 * before it runs through DBSQLExecute, and each result comes back as the SQL text with "S" or "F"
 * in front.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.db.VectorRS;
import com.pelsavik.db.common;
import com.pelsavik.zyzl.zlgl.zlcommon;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PlatformUpdate
{
	public PlatformUpdate()
	{
	}

	/**
	 * The seven values are passed to executeInsert as separate arguments in column order; the
	 * result is "S" plus the SQL unless the executor returns -1, which gives "F".
	 */
	public static String insertRequest(HttpServletRequest request, HttpServletResponse response)
			throws SQLException, IOException, ServletException
	{

		String sql = "";

		DBSQLExecute executer = new DBSQLExecute();
		String fldcdevname = request.getParameter("fldcdevname");
		String flditowerid = request.getParameter("flditowerid");
		// A missing tower reference is stored as "-1" rather than null.
		if (flditowerid == null || flditowerid.equalsIgnoreCase("")) flditowerid = "-1";
		String flditype = request.getParameter("flditype");
		if (flditype == null || flditype.equalsIgnoreCase("")) flditype = "-1";
		String fldcheight = request.getParameter("fldcheight");
		String fldcedgelen = request.getParameter("fldcedgelen");
		String fldcstructsize = request.getParameter("fldcstructsize");
		String fldcnote = request.getParameter("fldcnote");
		sql = "insert into ttwplatformmsg("
				+ " fldcdevname,flditowerid,flditype,fldcheight,fldcedgelen,fldcstructsize,fldcnote ) "
				+ "values(?,?,?,?,?,?,?)"
				;
		common.writetofile("c:/log/log.txt", sql);
		if (executer.executeInsert(sql, fldcdevname, flditowerid, flditype, fldcheight, fldcedgelen,
				fldcstructsize, fldcnote) != -1)
		{
			sql = "S" + sql;
		}
		else
		{
			sql = "F" + sql;
		}
		return sql;
	}

	/**
	 * The same lookup as for towers: the current maximum fldidevid, or 1 when that value is null
	 * or empty, or -1 when no row comes back.
	 */
	public static int getNewAcctId() throws SQLException
	{
		int id=-1;
		VectorRS vec = new VectorRS();
		String[] purv;
		String sql = "select max(fldidevid) from ttwplatformmsg";
		vec.setRS(sql);
		if (vec.getRowCount() > 0)
		{
			purv = vec.getOneRow(1);
			if (purv[0] != null && purv[0].length() > 0)
			{
				id = Integer.parseInt(purv[0]);
			 }
			else
			{
				id = 1;
			}
		}
		return id;
	}//getNewAcctId()

	/**
	 * No dependency check is made here. For each id, the row is deleted and zlcommon.deleteallfile
	 * is called with the same id; the entry is "S" only when neither call returns -1, and "F" on
	 * -1 or any exception, so no "N" entry is ever produced.
	 */
	public static Vector deleteRequest(HttpServletRequest request, HttpServletResponse response)
			throws SQLException, IOException, ServletException
	{

		String sql = "";
		int nAntennas=-1,iRet=-1;

		DBSQLExecute executer = new DBSQLExecute();
		String[] ids = request.getParameterValues("id");
		Vector v;
		String oprate = "";
		String firstRet = "";
		v = new Vector();
		if (ids != null)
		{
			for (int i = 0; i < ids.length; i++)
			{
				// The statement text is the same for every id, and only the bound id changes, so
				// entries differ only in their prefix and position.
				sql = "delete from ttwplatformmsg where fldidevid=?";
				common.writetofile("c:/log/log.txt", sql);
				try
				{
					iRet = executer.executeDelete(sql, ids[i]);
					int iFiles=zlcommon.deleteallfile(ids[i]);
					if (iRet!=-1 && iFiles!=-1)
					{
						v.add("S" + sql);
					}
					else
					{
						v.add("F" + sql);
					}
				}
				catch (Exception e)
				{
					v.add("F" + sql);
				}
			}
		}
		return v;
	}

	/**
	 * Overwrites all seven columns of the platform whose fldidevid equals "id", which is bound as
	 * the eighth and last placeholder without a default. "F" is returned only when executeUpdate
	 * returns -1.
	 */
	public static String updateRequest(HttpServletRequest request, HttpServletResponse response)
			throws SQLException, IOException, ServletException
	{
		String sql = "";
		DBSQLExecute executer = new DBSQLExecute();
		//Update record
		String oprate = "";
		String firstRet = "";
		String id = request.getParameter("id");

		String fldcdevname = request.getParameter("fldcdevname");
		String flditowerid = request.getParameter("flditowerid");
		if (flditowerid == null || flditowerid.equalsIgnoreCase("")) flditowerid = "-1";
		String flditype = request.getParameter("flditype");
		if (flditype == null || flditype.equalsIgnoreCase("")) flditype = "-1";
		String fldcheight = request.getParameter("fldcheight");
		String fldcedgelen = request.getParameter("fldcedgelen");
		String fldcstructsize = request.getParameter("fldcstructsize");
		String fldcnote = request.getParameter("fldcnote");
		sql = "";
		sql = "UPDATE ttwplatformmsg SET"
			  + "   fldcdevname=?,flditowerid=?,flditype=?,fldcheight=?,"
			  + "fldcedgelen=?,fldcstructsize=?,fldcnote=?"
			  + " where fldidevid=?";

		common.writetofile("c:/log/log.txt", sql);
		if (executer.executeUpdate(sql, fldcdevname, flditowerid, flditype, fldcheight, fldcedgelen,
				fldcstructsize, fldcnote, id) != -1)
		{
			sql = "S" + sql;
		}
		else
		{
			sql = "F" + sql;
		}
		return sql;
	}
}
