/*
 * Deletes cell message rows like the integer variant but returns a log string made of "S" or "F"
 * followed by the last DELETE statement text.
 */
package com.pelsavik.zyzl.zlgl;

import com.pelsavik.db.DBSQLExecute;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class celldel1
{
    public String processRequest(HttpServletRequest request, HttpServletResponse response) throws SQLException, IOException, ServletException
	{
	   int  returnRes=-1;
		// Stays empty unless the loop runs; with no "id" values returnRes is still -1 and the
		// result is just "F".
		String sql="";
		 DBSQLExecute dbsqlexec=new DBSQLExecute();
       String []id=request.getParameterValues("id");
	   if(id!=null)
	   {

	   for(int i=0;i<id.length;i++)
	   {
		     sql="delete from TRDCELLMSG where fldicellid=?";
           
         
            returnRes=dbsqlexec.executeDelete(sql, id[i]);
		   // Stops at the first failure, so the failed statement is the one reported.
		   if (returnRes == -1){ break; }

	   }
	 }
		String logmsg="";
	  if (returnRes == -1)
            {  
				 logmsg="F"+sql;
			}
		else
			{  
				  logmsg="S"+sql;
	        }
		return logmsg;
	}

    public celldel1()
	{
	}

}
