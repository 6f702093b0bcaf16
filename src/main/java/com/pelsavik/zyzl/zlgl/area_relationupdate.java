/*
 * Changes the begin area, end area, scope and money of the area relation row keyed by the "id"
 * request parameter, returning 1 unless the database call returns -1.
 */
package com.pelsavik.zyzl.zlgl;

import com.pelsavik.db.DBSQLExecute;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class area_relationupdate
{
    public int processRequest(HttpServletRequest request, HttpServletResponse response) throws SQLException, IOException, ServletException
	{
		DBSQLExecute dbsqlexec=new DBSQLExecute();
        String id = request.getParameter("id");
        String fldibeginareaid=request.getParameter("fldibeginareaid");
        String fldiendareaid=request.getParameter("fldiendareaid");
        String fldiscope=request.getParameter("fldiscope"); 
		 String  fldfmoney=request.getParameter("fldfmoney");
		 // Treats an empty money value the same as a missing one, turning it into null before
		 // binding.
		 if (fldfmoney==null || (fldfmoney.equalsIgnoreCase("")))
		{
			fldfmoney=null;
		}

        String sql="UPDATE tsmarea_relation SET fldibeginareaid = ?,fldiendareaid = ?,fldiscope = ?,fldfmoney = ?" +
            " where fldirid=?";

            int returnRes;
           // The UPDATE statement goes through executeInsert with five values, and the row key
           // comes last to fill the where placeholder.
           returnRes=dbsqlexec.executeInsert(sql, fldibeginareaid, fldiendareaid, fldiscope, fldfmoney, id);

		   	 if (returnRes == -1)
            {  
				 return -1;
			}
		else
			{  
				 return 1;
	        }
	}

    public area_relationupdate()
	{
	}

}
