/*
 * Deletes one tpwupsmsg row for each id parameter, and after each row calls zlcommon.deleteallfile
 * with the same id. The loop stops at the first step that returns -1. The result is a Vector
 * holding one string: "S" or "F" followed by the last SQL statement built.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.db.common;
import com.pelsavik.zyzl.zlgl.zlcommon;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class upsdel1
{
    public Vector processRequest(HttpServletRequest request, HttpServletResponse response)
        throws SQLException, IOException, ServletException {

        Vector  v = new Vector();
        int tPos = -1;
        int fPos = -1;

        String  id [] =  request.getParameterValues("id");
        String  sLogDetail = "";

        String  SQL = "";
        if(id != null)
        {
     	    // Each id is deleted with a fresh DBSQLExecute, and its files are removed only after
     	    // its row delete has been attempted.
     	    for (int j=0;j<id.length;j++)
            {
               SQL = "delete from tpwupsmsg where fldidevid="+numeric(id[j])+"";
			//删除UPS所有相关文件
			common.writetofile("c:/log/log.txt", SQL);
     	       tPos = new DBSQLExecute().executeDelete(SQL);
			fPos = zlcommon.deleteallfile(id[j]);
			// Stopping here leaves the ids after the failing one untouched.
			if(tPos == -1 || fPos == -1)
			{
				break;
			}
		    }
        }
        // The outcome comes only from the last row delete, so with no id parameters tPos stays -1
        // and the result is "F" with empty SQL.
        if (tPos != -1)
	        v.add("S" + SQL);
        else
        	v.add("F" + SQL);
	    return v;
	}

	private static String numeric(String value)
	{
		if (value == null)
			return null;
		String v = value.trim();
		if (v.equalsIgnoreCase("null") || v.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)"))
			return v;
		return "'" + value.replace("'", "''") + "'";
	}
}
