/*
 * Deletes tmgmanufactroy rows by fldimid like factorydel but returns a per-delete log instead of a
 * code. The Vector gets one string per attempted delete, in request order. The list ends early at
 * a failure, so a last entry starting with F marks the id that failed.
 */
package com.pelsavik.zyzl.zlgl;

import com.pelsavik.db.DBSQLExecute;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class factorydel1
{
    public Vector processRequest( HttpServletRequest request, HttpServletResponse response )
        throws SQLException, IOException, ServletException
    {

        int returnRes=-1;

        DBSQLExecute dbsqlexec = new DBSQLExecute();
		String[] id   = request.getParameterValues("id");
		String message = "";
        // The Vector stays empty when no id parameter was sent. For example, ids 8 and 9 both
        // succeeding give two identical entries, "Sdelete from tmgmanufactroy where fldimid=?",
        // which carry the SQL text and not the id.
        Vector resultVec = new Vector();
        if (id!=null)
        {
            for (int i=0; i < id.length; i++)
            {
                String sql = "delete from tmgmanufactroy where fldimid=?";
                // A new executor is built for each id, as in factorydel.
                dbsqlexec = new DBSQLExecute();
                returnRes = dbsqlexec.executeDelete( sql, id[i] );
                // each entry is the statement prefixed with S (success) or F (failure); stops at the first failure
                if (returnRes==-1)
                    {
                        resultVec.add("F"+sql);
                        return resultVec;
                    }
                else
                    resultVec.add("S"+sql);
            }
        }
        return resultVec;
    }
}
