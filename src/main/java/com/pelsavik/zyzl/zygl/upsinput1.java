/*
 * Builds an INSERT into tpwupsmsg from request parameters and runs it, returning "S" or "F"
 * followed by the SQL text. getNewAcctId separately reads the largest fldidevid. Blank numeric
 * fields get defaults: fldicompanyid becomes NULL, and fldimodel, fldirid, fldifixedyear and
 * fldicapacity become -1. The start date is optional and is written as NULL when any of its parts
 * is missing. Parameters are not trimmed here, although numeric trims before deciding how to
 * quote.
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

public class upsinput1
{
    public upsinput1() {}

    public String processRequest(HttpServletRequest request, HttpServletResponse response)
        throws SQLException, IOException, ServletException {

        String returnwsdl = "";

        DBSQLExecute db = new DBSQLExecute();

        String fldcdevname = request.getParameter("fldcdevname");
        String fldcequipmentno = request.getParameter("fldcequipmentno");
        String fldicompanyid = request.getParameter("fldicompanyid");

		// The word null is passed bare through numeric, so a blank company id is stored as SQL
		// NULL.
		if(fldicompanyid == null || fldicompanyid.equalsIgnoreCase(""))
             fldicompanyid = "null";
		String fldimodel = request.getParameter("fldimodel");
        // Unlike fldicompanyid, a blank model is stored as -1 rather than NULL; fldirid,
        // fldifixedyear and fldicapacity below get the same -1 default.
        if(fldimodel == null || fldimodel.equalsIgnoreCase(""))
               fldimodel="-1";

		String fldirid        = request.getParameter("fldirid");
		if(fldirid == null || fldirid.equalsIgnoreCase(""))
                fldirid = "-1";

		String Startyear  = request.getParameter("year");
		String Startmonth = request.getParameter("month");
		String Startday   = request.getParameter("day");
		String fldstartDate=null;
		//生产日期可不输入

			if(Startyear!=null&&Startmonth!=null&&Startday!=null&&!Startyear.equalsIgnoreCase("")&&!Startmonth.equalsIgnoreCase("")&&!Startday.equalsIgnoreCase(""))
			{
				// The date is stored as display text: the year, a space, the month with the 月
				// suffix and the day with the 日 suffix. It is set only when all three parts are
				// non-null and non-empty.
				String date = Startyear+" "+Startmonth+"月"+Startday+"日";
                fldstartDate = date;
			}


		String fldifixedyear     = request.getParameter("fldifixedyear");

		if(fldifixedyear == null || fldifixedyear.equalsIgnoreCase(""))
                fldifixedyear = "-1";

		String fldicapacity  = request.getParameter("fldicapacity");

		if(fldicapacity == null || fldicapacity.equalsIgnoreCase(""))
           fldicapacity = "-1";


		String fldcpowerequipment = request.getParameter("fldcpowerequipment");
		String fldcnote      = request.getParameter("fldcnote");

	    // Every branch below appends a values list to this column list in the same order.
	    String SQL = "insert into tpwupsmsg(" +
			"fldcdevname,fldcequipmentno," +
			"fldicompanyid,fldimodel,fldirid,flddstartdate," +
			"fldifixedyear,fldicapacity,fldcpowerequipment,fldcnote)";

	              // With no date, concatenating the null fldstartDate writes the bare word null,
	              // so flddstartdate gets SQL NULL; otherwise the date text is escaped and quoted.
	              if(fldstartDate==null)
		                SQL = SQL + " values ('" +
			                     escape(fldcdevname) + "','" +
			                     escape(fldcequipmentno) + "'," +
			                     numeric(fldicompanyid) + "," +
			                     numeric(fldimodel) + "," +
			                     numeric(fldirid) + "," +
			                     fldstartDate + "," +
			                     numeric(fldifixedyear) + "," +
			                     numeric(fldicapacity) + ",'" +
			                     escape(fldcpowerequipment) + "','" +
			                     escape(fldcnote) + "'" + ")";
			else
				          SQL = SQL + " values ('" +
			                     escape(fldcdevname) + "','" +
			                     escape(fldcequipmentno) + "'," +
			                     numeric(fldicompanyid) + "," +
			                     numeric(fldimodel) + "," +
			                     numeric(fldirid) + ",'" +
			                     escape(fldstartDate) + "'," +
			                     numeric(fldifixedyear) + "," +
			                     numeric(fldicapacity) + ",'" +
			                     escape(fldcpowerequipment) + "','" +
			                     escape(fldcnote) + "'" + ")";

		common.writetofile("c:/log/log.txt", SQL);

		// Only -1 from executeInsert marks failure; any other return gives "S" plus the statement.
		int fPos = db.executeInsert(SQL);
	            if (fPos != -1)
		            returnwsdl = "S" + SQL;
	            else
	            	returnwsdl = "F" + SQL;
	            return returnwsdl;
    }

	/**
	 * Reads max(fldidevid) and returns it parsed, 1 when the returned value is null or empty, or
	 * -1 when no row comes back; a non-integer value makes parseInt throw.
	 */
	public int getNewAcctId() throws SQLException
		{
		    VectorRS vPortNo = new VectorRS();
		    vPortNo.setRS("select max(fldidevid) from tpwupsmsg");
			if(vPortNo.getRowCount()>0)
		    {
                String PortNo = vPortNo.getOneRow(1)[0];
			 	if(PortNo!=null && PortNo.length()>0)
                    return Integer.parseInt(PortNo);
			 	else
			 		return 1;
		    }
		    else
		    	return -1;
		}

	private static String escape(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * After trimming, plain decimals and null pass through bare, so -1 and null reach SQL
	 * unquoted, while other text is escaped and quoted, e.g. 3kVA becomes '3kVA'.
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
