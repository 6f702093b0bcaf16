/*
 * Overwrites all eight editable columns of the tmgcontactman row whose fldimanid equals the id
 * parameter, trimming the text fields first. It returns -1 only when executeUpdate returns -1, so
 * an id that matches no row still returns 1.
 */
package com.pelsavik.zyzl.zlgl;

import com.pelsavik.db.DBSQLExecute;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class contmanupdate
{
    public int processRequest( HttpServletRequest request, HttpServletResponse response )
        throws SQLException, IOException, ServletException
    {

        DBSQLExecute dbsqlexec = new DBSQLExecute();
		String id           = request.getParameter("id");
		String fldimid      = request.getParameter("fldimid");
	  // Each trimmed field must be present in the request: a null from getParameter makes trim()
	  // throw NullPointerException before the UPDATE runs.
	  String fldcname     = request.getParameter("fldcname").trim();
	  String fldisex      = request.getParameter("fldisex");
	  String fldcdepartment = request.getParameter("fldcdepartment").trim();
	  String fldctele     = request.getParameter("fldctele").trim();
	  String fldcemail    = request.getParameter("fldcemail").trim();
	  String fldcvalue    = request.getParameter("fldcvalue").trim();
	  String fldcmremark  = request.getParameter("fldcmremark").trim();
        // id is bound last because it fills the WHERE placeholder after the eight SET values.
        String  sql = "UPDATE tmgcontactman SET fldimid = ?,fldcname = ?" +
                      ",fldisex = ?,fldcdepartment = ?" +
                      ",fldctele = ?,fldcemail = ?" +
                      ",fldcvalue = ?,fldcmremark = ? where fldimanid=?";
        int returnRes = dbsqlexec.executeUpdate( sql, fldimid, fldcname, fldisex, fldcdepartment, fldctele,
                fldcemail, fldcvalue, fldcmremark, id );
        if (returnRes==-1)
            return -1;
        else
            return 1;
    }
}
