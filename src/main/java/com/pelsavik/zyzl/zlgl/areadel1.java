/*
 * Deletes area info rows like the plain delete but returns a Vector of log entries, one per
 * attempted delete, each "S" or "F" followed by the SQL text.
 */
package com.pelsavik.zyzl.zlgl;

import com.pelsavik.db.DBSQLExecute;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class areadel1
{
    public Vector processRequest(HttpServletRequest request, HttpServletResponse response) throws SQLException, IOException, ServletException
	{
	   int  returnRes=-1;
		String sql="";
       DBSQLExecute dbsqlexec=new DBSQLExecute();
       String []id=request.getParameterValues("id");
		String logmsg="";
	    // Stays empty when no "id" is given.
	    Vector v=new Vector();

	   if(id!=null)
	   {

	   for(int i=0;i<id.length;i++)
	   {
		     sql="delete from tmgareainfo where fldiaid=?";
			 
        
            returnRes=dbsqlexec.executeDelete(sql, id[i]);

        if (returnRes == -1)
            {  
			 // A failed delete adds an "F" entry and stops, so an "F" can only be the last
			 // element; with three ids where the second fails, the result holds one "S" entry and
			 // then one "F" entry.
			 v.add("F"+sql);
			 break;
			}
		else
			{ 
				 v.add("S"+sql);
				
	        }

	   }
	 }
		   return v;
	}

    public areadel1()
	{
	}

}
