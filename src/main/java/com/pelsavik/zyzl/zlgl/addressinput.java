/*
 * Inserts one address list row built from seven request parameters and maps the result of
 * executeInsert to 1 for success or -1 for failure.
 */
package com.pelsavik.zyzl.zlgl;

import com.pelsavik.db.DBSQLExecute;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class addressinput
{
    public int processRequest(HttpServletRequest request, HttpServletResponse response) throws SQLException, IOException, ServletException
	{
		DBSQLExecute dbsqlexec=new DBSQLExecute();
        String sql;  
        String fldcmname=request.getParameter("fldcmname");
 
        String fldisex=request.getParameter("fldisex");
		String fldimdept=request.getParameter("fldimdept");
		String fldcmtele=request.getParameter("fldcmtele");
		String fldcmmobiletele=request.getParameter("fldcmmobiletele");
		
		String fldcmemail=request.getParameter("fldcmemail");
		String fldcmremark=request.getParameter("fldcmremark");
	
	  // Values are bound in the order of the column list, so a parameter missing from the request
	  // is handed to executeInsert as null rather than written into the statement.
	  sql="INSERT INTO tmgaddresslist (fldcmname,fldisex,fldimdept,fldcmtele,fldcmmobiletele,fldcmemail,fldcmremark ) VALUES (?,?,?,?,?,?,?)";
           int returnRes;
            returnRes=dbsqlexec.executeInsert(sql, fldcmname, fldisex, fldimdept, fldcmtele, fldcmmobiletele,
                    fldcmemail, fldcmremark);

    	 // Any value other than -1, including 0, counts as success.
    	 if (returnRes == -1)
            {  
				 return -1;
			}
		else
			{  
				 return 1;
	        }

	}

    public addressinput()
	{
	}

}
