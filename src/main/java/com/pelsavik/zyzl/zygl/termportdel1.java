/*
 * Deletes the tswtermportmsg rows named by the id request parameters, skipping any id still
 * referenced by a ttrnode row through fldidevid. One status entry per id is collected in request
 * order, so the caller can match results to ids by position.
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

public class termportdel1
{
  public Vector processRequest(HttpServletRequest req, HttpServletResponse res)
    throws SQLException, IOException, ServletException
  {
    int returnRes = -1;
    DBSQLExecute dbsqlexec = new DBSQLExecute();

    String[] id = req.getParameterValues("id");
    String sql = "";

    // Each entry: "S" deleted, "F" failed, "N" skipped because still referenced, followed by the SQL
    Vector errorId = new Vector();
    // With no id parameters the loop never runs and an empty vector is returned.
    if (null != id)
    {
      for (int i = 0; i < id.length; i++)
      {
        // Only a count of exactly 0 allows the delete; any other count records N and leaves the
        // row in place.
        int linkCount = zlcommon.CheckCount("SELECT fldidevid FROM ttrnode where fldidevid=?", id[i]);

        sql = "delete from tswtermportmsg where flditermportid=?";
        common.writetofile("c:/log/log.txt", sql);
        if (linkCount == 0)
        {
          try
          {
            if (-1 == dbsqlexec.executeDelete(sql, id[i]))
              errorId.add("F" + sql);
            else
              errorId.add("S" + sql);
          }
          catch (Exception e)
          {
            errorId.add("F" + sql);
          }
        }
        else
        {
          errorId.add("N" + sql);
        }
      }
    }
    return errorId;
  }
}
