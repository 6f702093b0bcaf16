/*
 * Inserts one area relation row from four request parameters, passes the statement text to
 * common.writetofile, then returns 1 or -1 depending on whether executeInsert returned -1.
 */
package com.pelsavik.zyzl.zlgl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.db.common;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class area_relationinput
{
    public int processRequest(HttpServletRequest request, HttpServletResponse response) throws SQLException, IOException, ServletException
	{
		DBSQLExecute dbsqlexec=new DBSQLExecute();
        String fldibeginareaid=request.getParameter("fldibeginareaid");
        String fldiendareaid=request.getParameter("fldiendareaid");
		String  fldiscope=request.getParameter("fldiscope");
        String  fldfmoney=request.getParameter("fldfmoney");
		// An empty "fldfmoney" is turned into null, so it is handed on exactly like a missing
		// parameter; for example "" is bound as null while "12.5" is bound unchanged.
		if (fldfmoney==null || (fldfmoney.equalsIgnoreCase("")))
		{
			fldfmoney=null;
		}

        String sql="INSERT INTO tsmarea_relation (fldibeginareaid,fldiendareaid,fldiscope,fldfmoney) VALUES (?,?,?,?)";
				 // Only the statement with its placeholders is passed, not the bound values.
				 common.writetofile("c:/log/log.txt",sql);

        int returnRes;
          returnRes=dbsqlexec.executeInsert(sql, fldibeginareaid, fldiendareaid, fldiscope, fldfmoney);

		   	 if (returnRes == -1)
            {  
				 return -1;
			}
		else
			{  
				 return 1;
	        }
		
	}

    public area_relationinput()
	{
	}

}
