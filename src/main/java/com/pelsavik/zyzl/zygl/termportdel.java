/*
 * Deletes the tswtermportmsg rows named by each id request parameter, one statement per id, and
 * returns 1 only if every delete succeeds.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.db.common;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class termportdel
{
  public int processRequest(HttpServletRequest req, HttpServletResponse res)
    throws SQLException, IOException, ServletException
  {
    // Starts at -1, so a request with no id values returns -1 even though nothing was attempted.
    int returnRes = -1;
    DBSQLExecute dbsqlexec = new DBSQLExecute();

    String[] id = req.getParameterValues("id");
    if (null != id)
    {
      for (int i = 0; i < id.length; i++)
      {
        String sql = "delete from tswtermportmsg where flditermportid=?";

        common.writetofile("c:/log/log.txt", sql);
        returnRes = dbsqlexec.executeDelete(sql, id[i]);
        // Stops at the first failed delete. Rows removed earlier in the loop are not restored by
        // this method.
        if (returnRes == -1)
        {
          break;
        }
      }
    }
    if (returnRes == -1)
    {
      return -1;
    }

    return 1;
  }
}
