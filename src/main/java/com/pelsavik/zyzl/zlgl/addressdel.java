/*
 * Deletes the address list rows named by each "id" request parameter, one statement per id, and
 * returns 1 if the last delete run succeeded or -1 otherwise.
 */
package com.pelsavik.zyzl.zlgl;

import com.pelsavik.db.DBSQLExecute;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class addressdel
{
    public int processRequest(HttpServletRequest request, HttpServletResponse response) throws SQLException, IOException, ServletException
	{
	   // Starts at -1, so a request without any "id" value reports -1.
	   int  returnRes=-1;
		String sql="";
       String []id=request.getParameterValues("id");
	   if(id!=null)
	   {

	   for(int i=0;i<id.length;i++)
	   {
		     sql="delete from tmgaddresslist where fldimid=?";
            DBSQLExecute dbsqlexec=new DBSQLExecute();
         
            returnRes=dbsqlexec.executeDelete(sql, id[i]);
		  
		   // Stops at the first failed delete, and rows deleted before it stay deleted.
		   if (returnRes == -1){ break; }
	
	   }
	 }
    	 if (returnRes == -1)
            {  
				 return -1;
			}
		else
			{  
				 return 1;
	        }
 
	       
	}

    public addressdel()
	{
	}

}
