/*
 * Runs the same area info update as the integer variant and instead returns a log string made of
 * "S" or "F" and the UPDATE statement text.
 */
package com.pelsavik.zyzl.zlgl;

import com.pelsavik.db.DBSQLExecute;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class areaupdate1
{
    public String processRequest(HttpServletRequest request, HttpServletResponse response) throws SQLException, IOException, ServletException
	{
		DBSQLExecute dbsqlexec=new DBSQLExecute();
        String id = request.getParameter("id");
        // Trimming requires these three parameters to be present, and a missing one throws
        // NullPointerException before any SQL runs.
        String fldcaname=request.getParameter("fldcaname").trim();
        String fldcfarea=request.getParameter("fldcfarea").trim();
        String fldiscope=request.getParameter("fldiscope").trim();
        
        String sql="UPDATE tmgareainfo SET fldcaname = ?,fldcfarea = ?,fldiscope=? where fldiaid=?";
             
            int returnRes;
			String logmsg="";
            returnRes=dbsqlexec.executeUpdate(sql, fldcaname, fldcfarea, fldiscope, id);
			
		   	 // Only -1 marks failure; for example a return of 0 still yields "S" plus the
		   	 // statement.
		   	 if (returnRes != -1)
            {  
				 logmsg="S"+sql;
			}
		else
			{  
				return logmsg="F"+sql;
			}
		return logmsg;
	}

    public areaupdate1()
	{
	}

}
