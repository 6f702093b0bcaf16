/*
 * Deletes the trdbtsmsg row for each id request parameter and passes each id to
 * zlcommon.deleteallfile, stopping at the first id where either call returns -1. It returns 1 only
 * when the last id processed passed both calls, and -1 when no id parameter is sent, since both
 * results start at -1.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.zyzl.zlgl.zlcommon;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class btsdel {
  public btsdel() {
	}
	public int processRequest(HttpServletRequest request, HttpServletResponse response)
		throws SQLException, IOException, ServletException {
		         int returnRes = -1;
		        int returnRes1=-1;

            String[] id = request.getParameterValues("id");

            DBSQLExecute  dbsqlexec = null;
            String sql=null;

     if(id!=null)
   {
 	 for(int i=0;i<id.length;i++)
 	 {
 	   sql =  "delete from trdbtsmsg where fldibtsid=?";
 	   dbsqlexec = new DBSQLExecute();
       returnRes = dbsqlexec.executeDelete(sql, id[i]);
              returnRes1=zlcommon.deleteallfile(id[i]);
 	   // Both calls have already run here, so deleteallfile is reached even for an id whose row
 	   // delete returned -1.
 	   if(returnRes==-1||returnRes1==-1)
 	     break;
 	 }

   }

     if (returnRes != -1&&returnRes1 != -1) {
      return 1;
    }
    else {
       return -1;
    }


	}
}
