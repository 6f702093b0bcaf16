/*
 * Inserts one area info row from the name, area and scope request parameters and returns 1, or -1
 * when executeInsert returns -1.
 */
package com.pelsavik.zyzl.zlgl;

import com.pelsavik.db.DBSQLExecute;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class areainput
{
    public int processRequest(HttpServletRequest request, HttpServletResponse response) throws SQLException, IOException, ServletException
	{
		DBSQLExecute dbsqlexec=new DBSQLExecute();
        String sql;
        String fldcaname=request.getParameter("fldcaname");
        String fldcfarea=request.getParameter("fldcfarea");
        String fldiscope=request.getParameter("fldiscope");
          

        // Parameters are bound in column order and are not trimmed or checked for emptiness.
        sql="INSERT INTO tmgareainfo (fldcaname,fldcfarea,fldiscope) VALUES (?,?,?)";

            int returnRes;
            returnRes=dbsqlexec.executeInsert(sql, fldcaname, fldcfarea, fldiscope);

		   	 // Any return other than -1 counts as success.
		   	 if (returnRes == -1)
            {  
				 return -1;
			}
		else
			{  
				 return 1;
	        }
	}

    public areainput()
	{
	}

}
