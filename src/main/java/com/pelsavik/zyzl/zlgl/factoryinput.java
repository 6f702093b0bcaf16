/*
 * Inserts a manufacturer into tmgmanufactroy from ten request parameters and, in a separate
 * method, reads the largest fldimid in that table. processRequest binds the values in column order
 * and returns -1 when executeInsert returns -1, otherwise 1; fldimid is not in the insert's column
 * list. getNewAcctId runs a MAX query through VectorRS and converts the single result cell to an
 * int.
 */
package com.pelsavik.zyzl.zlgl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.db.VectorRS;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class factoryinput
{
    public int processRequest( HttpServletRequest request, HttpServletResponse response )
        throws SQLException, IOException, ServletException
    {
        DBSQLExecute dbsqlexec = new DBSQLExecute();
		String fldcmname       = request.getParameter("fldcmname");
	      String fldcmadress     = request.getParameter("fldcmadress");
	      String fldcmtele 	      = request.getParameter("fldcmtele");
	      String fldcmweb        = request.getParameter("fldcmweb");
	      String fldcmcontext    = request.getParameter("fldcmcontext");
	      String fldcmscope      = request.getParameter("fldcmscope");
	      String fldcmregisterfd = request.getParameter("fldcmregisterfd");
	      String fldcmtype       = request.getParameter("fldcmtype");
	      String fldcmservice    = request.getParameter("fldcmservice");
	      String fldcmremark     = request.getParameter("fldcmremark");

        String sql = "INSERT INTO tmgmanufactroy (fldcmname,fldcmadress,fldcmtele,fldcmweb,fldcmcontext,fldcmscope,"+
                     "fldcmregisterfd,fldcmtype,fldcmservice,fldcmremark ) VALUES (?,?,?,?,?,?,?,?,?,?)";

        // A trailing space is appended to fldcmremark, so an absent remark is bound as the text
        // "null " and an empty one as a single space.
        int returnRes = dbsqlexec.executeInsert( sql, fldcmname, fldcmadress, fldcmtele, fldcmweb,
                fldcmcontext, fldcmscope, fldcmregisterfd, fldcmtype, fldcmservice, fldcmremark+" " );
        if (returnRes==-1)
            return -1;
        else
            return 1;
    }
    
    // returns the current highest manufacturer id, 1 if the table is empty, -1 if no row came back
    public int getNewAcctId() throws SQLException
    {
        VectorRS rs = new VectorRS();
        
        // setRS runs the query before the row count is read. MAX returns a single row, with a null
        // value when the table has no rows.
        rs.setRS("select max(fldimid) from tmgmanufactroy");
        
        if(rs.getRowCount()>0)
        {
        	// Takes the first column of the row that getOneRow(1) returns as the maximum id text.
        	String maxId = rs.getOneRow(1)[0];
        	
        	if(maxId!=null&&maxId.length()>0)
        	{
        		// parseInt throws NumberFormatException for text that is not a plain integer, such
        		// as "12.0". A stored maximum of "42" returns 42.
        		int i = Integer.parseInt(maxId);
        		
        		return i;
        	}
        	else
        	{
        		return 1;
        	}
        	
        }
        else
        return -1;
    }
}
