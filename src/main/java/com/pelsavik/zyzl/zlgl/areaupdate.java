/*
 * Updates the name, area and scope of the area info row keyed by the "id" request parameter and
 * returns 1, or -1 when executeUpdate returns -1.
 */
package com.pelsavik.zyzl.zlgl;

import com.pelsavik.db.DBSQLExecute;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class areaupdate
{
    public int processRequest(HttpServletRequest request, HttpServletResponse response) throws SQLException, IOException, ServletException
	{
		DBSQLExecute dbsqlexec=new DBSQLExecute();
        String id = request.getParameter("id");
        // Name, area and scope are trimmed, so all three must be in the request or a
        // NullPointerException is thrown before the update; the id is bound as given.
        String fldcaname=request.getParameter("fldcaname").trim();
        String fldcfarea=request.getParameter("fldcfarea").trim();
        String fldiscope=request.getParameter("fldiscope").trim();
        
        String sql="UPDATE tmgareainfo SET fldcaname = ?,fldcfarea = ?,fldiscope=? where fldiaid=?";
             
            int returnRes;
            returnRes=dbsqlexec.executeUpdate(sql, fldcaname, fldcfarea, fldiscope, id);
			
		   	 if (returnRes == -1)
            {  
				 return -1;
			}
		else
			{  
				 return 1;
	        }
	}

    public areaupdate()
	{
	}

}
