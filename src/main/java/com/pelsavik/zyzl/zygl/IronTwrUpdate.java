/*
 * Turns servlet form posts into insert, update and delete statements on the ttwirontowermsg table,
 * and also looks up the table's highest fldidevid. Insert and update read the same form fields and
 * default the four fldi* selectors to "-1" when a value is absent or blank. They join year, month
 * and day into a start date that is bound only when all three parts are present; otherwise the SQL
 * writes a literal null. Each statement is logged before it runs through DBSQLExecute, and each
 * result is returned as the SQL text with a status letter in front.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.db.VectorRS;
import com.pelsavik.db.common;
import com.pelsavik.zyzl.zlgl.zlcommon;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class IronTwrUpdate
{
	public IronTwrUpdate()
	{
	}

	public static String insertRequest(HttpServletRequest request, HttpServletResponse response)
			throws SQLException, IOException, ServletException
	{
		String sql = "";

		DBSQLExecute executer = new DBSQLExecute();
		String fldcdevname = request.getParameter("fldcdevname");
		String flditype = request.getParameter("flditype");
		// A blank or absent selector becomes "-1", so this parameter is never null or empty, while
		// text fields such as fldcdevname stay null when absent.
		if (flditype == null || flditype.equalsIgnoreCase("")) flditype = "-1";
		String fldcequipmentno = request.getParameter("fldcequipmentno");
		String fldcheight = request.getParameter("fldcheight");
		String fldigenkai = request.getParameter("fldigenkai");
		if (fldigenkai == null || fldigenkai.equalsIgnoreCase("")) fldigenkai = "-1";
		String fldclrodheight = request.getParameter("fldclrodheight");
		String fldisetmode = request.getParameter("fldisetmode");
		if (fldisetmode == null || fldisetmode.equalsIgnoreCase("")) fldisetmode = "-1";
		String fldcarea = request.getParameter("fldcarea");
		String fldcfloorcount = request.getParameter("fldcfloorcount");
		//start date
		String flddstartdate = "";
		String year = request.getParameter("year");
		String month = request.getParameter("month");
		String day = request.getParameter("day");
		// The date is built only when all three parts are non-null and non-empty; they are neither
		// padded nor checked, so month "3" stays "3", and a partly filled date leaves
		// flddstartdate empty.
		if (year != null && month != null && day != null && !year.equalsIgnoreCase("") && !month.equalsIgnoreCase("") && !day.equalsIgnoreCase(""))
		{
			flddstartdate = year + "-" + month + "-" + day;
		}

		String fldcoutframelen = request.getParameter("fldcoutframelen");
		String fldcoutframewidth = request.getParameter("fldcoutframewidth");
		String fldcgroundwirepos = request.getParameter("fldcgroundwirepos");
		String fldiwiretype = request.getParameter("fldiwiretype");
		if (fldiwiretype == null || fldiwiretype.equalsIgnoreCase("")) fldiwiretype = "-1";
		String fldcwirequality = request.getParameter("fldcwirequality");
		String fldcwireground = request.getParameter("fldcwireground");
		String fldcwireother = request.getParameter("fldcwireother");
		String fldctowershade = request.getParameter("fldctowershade");
		String fldctowerbulb = request.getParameter("fldctowerbulb");
		String fldcsetshade = request.getParameter("fldcsetshade");
		String fldcfirst = request.getParameter("fldcfirst");
		String fldcsecond = request.getParameter("fldcsecond");
		String fldccontact = request.getParameter("fldccontact");
		String fldcnote = request.getParameter("fldcnote");

		// The column list always names all 24 columns, and only the VALUES clause depends on the
		// date, so this order must match both the placeholders and the values vector.
		sql = "insert into ttwirontowermsg("
				+ " fldcdevname,flditype,fldcequipmentno,fldcheight,fldigenkai,fldclrodheight,fldisetmode,fldcarea,fldcfloorcount,"
				+ "flddstartdate,fldcoutframelen,fldcoutframewidth,fldcgroundwirepos,fldiwiretype,fldcwirequality,fldcwireground,"
				+ "fldcwireother,fldctowershade,fldctowerbulb,fldcsetshade,fldcfirst,fldcsecond,fldccontact,fldcnote"
				;
		Vector values = new Vector(Arrays.asList(fldcdevname, flditype, fldcequipmentno, fldcheight, fldigenkai,
				fldclrodheight, fldisetmode, fldcarea, fldcfloorcount)); //语句里?的值，依次
		// Without a date, the tenth slot is the literal null, leaving 23 placeholders for 9
		// leading plus 14 trailing values; with a date there are 24, and the date is added as the
		// tenth value.
		if (flddstartdate.equals(""))
		{
			sql += " )  values( "
				+ "?,?,?,?,?,?,?,?,?,null,?,?,?,?,?,?,?,?,?,?,?,?,?,? )";
		}
		else
		{
			sql += " )  values( "
				+ "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,? )";
			values.add(flddstartdate);
		}
		// The trailing 14 values are added after the optional date, so they line up with
		// fldcoutframelen through fldcnote in either statement form.
		values.addAll(Arrays.asList(fldcoutframelen, fldcoutframewidth, fldcgroundwirepos, fldiwiretype, fldcwirequality,
				fldcwireground, fldcwireother, fldctowershade, fldctowerbulb, fldcsetshade, fldcfirst, fldcsecond, fldccontact,
				fldcnote));
		// Only the statement text with its placeholders is logged, not the bound values.
		common.writetofile("c:/log/log.txt", sql);

		// Only -1 from executeInsert counts as failure ("F"); any other return gives "S".
		if (executer.executeInsert(sql, values.toArray()) != -1)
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
	 * Reads the current largest fldidevid without inserting anything. It returns that maximum, or
	 * 1 when the value comes back null or empty, or -1 when the result has no row.
	 * Integer.parseInt throws NumberFormatException if the value is not a plain integer.
	 */
	public static int getNewAcctId() throws SQLException
	{
		int id=-1;
		VectorRS vec = new VectorRS();
		String[] purv;
		String sql = "select max(fldidevid) from ttwirontowermsg";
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
	 * Each "id" value is handled on its own, and one status string per id is added in request
	 * order; an absent id parameter gives an empty vector. A tower is deleted only when no
	 * ttwplatformmsg or ttwantennamsg row refers to it through flditowerid.
	 */
	public static Vector deleteRequest(HttpServletRequest request, HttpServletResponse response)
			throws SQLException, IOException, ServletException
	{

		String sql = "";
		int nPlatforms=-1,iAntennas=-1,iRet=-1;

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
				String sqlTemp  = "SELECT fldidevid FROM ttwplatformmsg where flditowerid=?";
				// Both counts must be exactly 0 to allow the delete, so any other value CheckCount
				// returns, negative ones included, produces "N".
				nPlatforms = zlcommon.CheckCount(sqlTemp, ids[i]);
				sqlTemp = "SELECT fldidevid FROM ttwantennamsg where flditowerid=?";
				iAntennas = zlcommon.CheckCount(sqlTemp, ids[i]);
		   		// Every entry carries the same statement text, so ids can be told apart only by
		   		// their position in the returned vector.
		   		sql = "delete from ttwirontowermsg where fldidevid=?";
				common.writetofile("c:/log/log.txt", sql);
				// S: deleted, F: failed, N: tower still has platforms or antennas
				if((nPlatforms==0)&&(iAntennas==0))
				{
					// The row is deleted before deleteallfile runs, so a -1 from file removal
					// still gives "F" after executeDelete has run. An exception from either call
					// is also reported as "F", and the loop goes on to the next id.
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
				else
				{
					v.add("N" + sql);
				}
			}
		}
		return v;
	}

	/**
	 * Overwrites every column of the row whose fldidevid equals "id", using the same fields and
	 * defaults as insertRequest. A missing or partial date sets flddstartdate to null rather than
	 * keeping the stored value. The result is "S" or "F" plus the SQL, with "F" only when
	 * executeUpdate returns -1.
	 */
	public static String updateRequest(HttpServletRequest request, HttpServletResponse response)
			throws SQLException, IOException, ServletException
	{
		String sql = "";

		DBSQLExecute executer = new DBSQLExecute();
		//Update record

		String oprate = "";
		String firstRet = "";
		// id is not defaulted and is bound last, to the WHERE placeholder, so an absent id is
		// passed on as null.
		String id = request.getParameter("id");

		String fldcdevname = request.getParameter("fldcdevname");
		String flditype = request.getParameter("flditype");
		if (flditype == null || flditype.equalsIgnoreCase("")) flditype = "-1";
		String fldcequipmentno = request.getParameter("fldcequipmentno");
		String fldcheight = request.getParameter("fldcheight");
		String fldigenkai = request.getParameter("fldigenkai");
		if (fldigenkai == null || fldigenkai.equalsIgnoreCase("")) fldigenkai = "-1";
		String fldclrodheight = request.getParameter("fldclrodheight");
		String fldisetmode = request.getParameter("fldisetmode");
		if (fldisetmode == null || fldisetmode.equalsIgnoreCase("")) fldisetmode = "-1";
		String fldcarea = request.getParameter("fldcarea");
		String fldcfloorcount = request.getParameter("fldcfloorcount");
		//start date
		String flddstartdate = "";
		String year = request.getParameter("year");
		String month = request.getParameter("month");
		String day = request.getParameter("day");
		if (year != null && month != null && day != null && !year.equalsIgnoreCase("") && !month.equalsIgnoreCase("") && !day.equalsIgnoreCase(""))
		{
			flddstartdate = year + "-" + month + "-" + day;
		}

		String fldcoutframelen = request.getParameter("fldcoutframelen");
		String fldcoutframewidth = request.getParameter("fldcoutframewidth");
		String fldcgroundwirepos = request.getParameter("fldcgroundwirepos");
		String fldiwiretype = request.getParameter("fldiwiretype");
		if (fldiwiretype == null || fldiwiretype.equalsIgnoreCase("")) fldiwiretype = "-1";
		String fldcwirequality = request.getParameter("fldcwirequality");
		String fldcwireground = request.getParameter("fldcwireground");
		String fldcwireother = request.getParameter("fldcwireother");
		String fldctowershade = request.getParameter("fldctowershade");
		String fldctowerbulb = request.getParameter("fldctowerbulb");
		String fldcsetshade = request.getParameter("fldcsetshade");
		String fldcfirst = request.getParameter("fldcfirst");
		String fldcsecond = request.getParameter("fldcsecond");
		String fldccontact = request.getParameter("fldccontact");
		String fldcnote = request.getParameter("fldcnote");

		sql = "";
		Vector values = new Vector(Arrays.asList(fldcdevname, flditype, fldcequipmentno, fldcheight, fldigenkai,
				fldclrodheight, fldisetmode, fldcarea, fldcfloorcount)); //语句里?的值，依次
		// The placeholders work as in insertRequest, with id as one more: 23 plus id without a
		// date, 24 plus id with one.
		if(flddstartdate.equals(""))
		{
			sql = "UPDATE ttwirontowermsg SET"
			  + "   fldcdevname=?,flditype=?,fldcequipmentno=?,fldcheight=?,"
			  + "fldigenkai=?,fldclrodheight=?,fldisetmode=?,fldcarea=?,"
			  + "fldcfloorcount=?,flddstartdate=null,fldcoutframelen=?,"
			  + "fldcoutframewidth=?,fldcgroundwirepos=?,fldiwiretype=?,fldcwirequality=?,"
			  + "fldcwireground=?,fldcwireother=?,fldctowershade=?,fldctowerbulb=?,"
			  + "fldcsetshade=?,fldcfirst=?,fldcsecond=?,fldccontact=?,"
			  + "fldcnote=?"
			  + " where fldidevid=?";
		}
		else
		{
			sql = "UPDATE ttwirontowermsg SET"
			  + "   fldcdevname=?,flditype=?,fldcequipmentno=?,fldcheight=?,"
			  + "fldigenkai=?,fldclrodheight=?,fldisetmode=?,fldcarea=?,"
			  + "fldcfloorcount=?,flddstartdate=?,fldcoutframelen=?,"
			  + "fldcoutframewidth=?,fldcgroundwirepos=?,fldiwiretype=?,fldcwirequality=?,"
			  + "fldcwireground=?,fldcwireother=?,fldctowershade=?,fldctowerbulb=?,"
			  + "fldcsetshade=?,fldcfirst=?,fldcsecond=?,fldccontact=?,"
			  + "fldcnote=?"
			  + " where fldidevid=?";
			values.add(flddstartdate);
		}
		values.addAll(Arrays.asList(fldcoutframelen, fldcoutframewidth, fldcgroundwirepos, fldiwiretype, fldcwirequality,
				fldcwireground, fldcwireother, fldctowershade, fldctowerbulb, fldcsetshade, fldcfirst, fldcsecond, fldccontact,
				fldcnote, id));
		common.writetofile("c:/log/log.txt", sql);
		if (executer.executeUpdate(sql, values.toArray()) != -1)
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
