/*
 * Rewrites the tmgevent row whose fldieventid equals the id parameter, building flddtime from
 * year, month and day the same way as eventinput. It returns -1 when executeUpdate returns -1,
 * otherwise 1, so an unmatched id still gives 1.
 */
package com.pelsavik.zyzl.zlgl;

import com.pelsavik.db.DBSQLExecute;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class eventupdate
{
    public int processRequest( HttpServletRequest request, HttpServletResponse response )
        throws SQLException, IOException, ServletException
    {

        DBSQLExecute dbsqlexec = new DBSQLExecute();
		String id       = request.getParameter("id");
		String fldimid     = request.getParameter("fldimid");
	    String fldccomment = request.getParameter("fldccomment");
	    String fldcname    = request.getParameter("fldcname");
	    // If any date part is missing or empty, the stored time is overwritten with the text null
	    // rather than left as it was.
	    String flddtime = "null";
		String year 	  = request.getParameter("year");
		String month 	  = request.getParameter("month");
		String day 	  = request.getParameter("day");
		if (year!= null && month!= null && day!= null && !year.equalsIgnoreCase("") && !month.equalsIgnoreCase("") && !day.equalsIgnoreCase(""))
		{
			flddtime =   year+" "+month+"月"+day+"日";
		}

        // Here fldccomment comes before fldcname, unlike the insert, and the argument list below
        // follows this order.
        String  sql = "UPDATE tmgevent SET fldimid = ?" +
                              ",fldccomment = ?,fldcname = ?,flddtime = ? where fldieventid=?";
        int returnRes = dbsqlexec.executeUpdate( sql, fldimid, fldccomment, fldcname, flddtime, id );
        if (returnRes==-1)
            return -1;
        else
            return 1;
    }
}
