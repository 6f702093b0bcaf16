/*
 * Rewrites all seven editable columns of the address list row whose key is the "id" request
 * parameter and returns 1 unless executeUpdate returns -1.
 */
package com.pelsavik.zyzl.zlgl;

import com.pelsavik.db.DBSQLExecute;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class addressupdate
{
    public int processRequest(HttpServletRequest request, HttpServletResponse response) throws SQLException, IOException, ServletException
	{
		DBSQLExecute dbsqlexec=new DBSQLExecute();
        String id=request.getParameter("id");
        // Six of the text fields are trimmed, so each must be present in the request or a
        // NullPointerException is thrown before any SQL runs; "fldisex" and "id" are passed
        // untrimmed and may be null.
        String fldcmname=request.getParameter("fldcmname").trim();
        String fldisex=request.getParameter("fldisex");
		String fldimdept=request.getParameter("fldimdept").trim();
		String fldcmtele=request.getParameter("fldcmtele").trim();
		String fldcmmobiletele=request.getParameter("fldcmmobiletele").trim();	
		String fldcmemail=request.getParameter("fldcmemail").trim();
		String fldcmremark=request.getParameter("fldcmremark").trim();
		String sql="UPDATE tmgaddresslist SET fldcmname = ?,fldisex = ?,fldimdept = ?,fldcmtele = ?,fldcmmobiletele = ?" +
			",fldcmemail = ?,fldcmremark = ? where fldimid=?";
             
            int returnRes;
            // The id is bound last to fill the where clause placeholder after the seven SET
            // values.
            returnRes=dbsqlexec.executeUpdate(sql, fldcmname, fldisex, fldimdept, fldcmtele, fldcmmobiletele,
                    fldcmemail, fldcmremark, id);
         if (returnRes == -1)
            {  
				 return -1;
			}       
		else
			{  
				 return 1;
	        }
	}

    public addressupdate()
	{
	}

}
