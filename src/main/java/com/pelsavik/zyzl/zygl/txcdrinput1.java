/*
 * Builds an INSERT into trdtxcdrmsg from nine request parameters, runs it, and returns "S" or "F"
 * followed by the full SQL text. getNewAcctId separately reads the current largest flditxcdrid.
 * Text columns pass through escape and numeric columns through numeric, so each value lands either
 * inside one quoted literal or as a bare number or NULL. The statement goes to common.writetofile
 * before it is executed.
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

public class txcdrinput1
{
    public txcdrinput1() {}

    public String processRequest(HttpServletRequest request, HttpServletResponse response)
        throws SQLException, IOException, ServletException {

        String returnwsdl = "";

        DBSQLExecute db = new DBSQLExecute();

        String fldcname     = request.getParameter("fldcname").trim();
        String fldcengname  = request.getParameter("fldcengname").trim();
        String fldcversion  = request.getParameter("fldcversion").trim();
        String fldikswnum   = request.getParameter("fldikswnum").trim();

        // A blank fldikswnum becomes the word null, which numeric leaves unquoted, so the column
        // gets SQL NULL instead of an empty string; fldirid and fldimanid below follow the same
        // rule.
        if(fldikswnum == null || fldikswnum.equalsIgnoreCase(""))
            fldikswnum = "null";

        String fldcxbltype  = request.getParameter("fldcxbltype").trim();
        String fldcomltype  = request.getParameter("fldcomltype").trim();
        String fldirid      = request.getParameter("fldirid").trim();

		if(fldirid == null || fldirid.equalsIgnoreCase(""))
            fldirid = "null";

		String fldimanid    = request.getParameter("fldimanid").trim();

		if(fldimanid == null || fldimanid.equalsIgnoreCase(""))
            fldimanid = "null";

        String fldcremark   = request.getParameter("fldcremark").trim();

	    String SQL = "INSERT INTO trdtxcdrmsg(fldcname,fldcengname, fldcversion," +
                     "fldikswnum,fldcxbltype,fldcomltype,fldirid,fldimanid,fldcremark ) " +
                     "values ('"+escape(fldcname)+"','"+escape(fldcengname)+"','"+escape(fldcversion)+"',"+numeric(fldikswnum)+
                     ",'"+escape(fldcxbltype)+"', '"+escape(fldcomltype)+"',"+numeric(fldirid)+","+numeric(fldimanid)+
                     ",'"+escape(fldcremark)+"')";

		common.writetofile("c:/log/log.txt", SQL);

		// Only -1 from executeInsert counts as failure, so for any other value the caller receives
		// "S" followed by the complete INSERT statement.
		int fPos = db.executeInsert(SQL);
	    if (fPos != -1)
	    	returnwsdl = "S" + SQL;
	    else
	    	returnwsdl = "F" + SQL;
	    return returnwsdl;
    }

	/**
	 * Returns the parsed maximum flditxcdrid, or 1 when the single row's value is null or empty,
	 * or -1 when the query yields no rows; a non-integer value makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public int getNewAcctId() throws SQLException
	{
	    VectorRS vPortNo = new VectorRS();
	    vPortNo.setRS("select max(flditxcdrid) from trdtxcdrmsg");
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
		// Doubling each single quote keeps the value inside one SQL string literal, so it's
		// becomes it''s.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Trims the value and returns it bare if it is null in any letter case or a plain decimal such
	 * as -12, 3.5, 5. or .5. Anything else, such as 1e3 or o'k, is escaped from the untrimmed
	 * input and quoted, giving '1e3' and 'o''k'. A null argument returns null, which string
	 * concatenation writes as null.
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
