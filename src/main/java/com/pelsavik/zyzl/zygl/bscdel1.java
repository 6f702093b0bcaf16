/*
 * For each id request parameter, counts the ttrnode rows whose fldidevid equals that id and
 * deletes the trdbscmsg row only when the count is 0. It collects one prefixed status string per
 * id, in request order. With no id parameters the returned Vector is empty.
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

public class bscdel1 {
  public bscdel1() {
  }
  public Vector processRequest(HttpServletRequest request, HttpServletResponse response)
      throws SQLException, IOException, ServletException {
    int returnRes = -1;
    int returnRes1 = -1;
    DBSQLExecute dbsqlexec = new DBSQLExecute();
    String[] id = request.getParameterValues("id");
    String sql = "";
    int count;
    Vector vResult=new Vector();
    if (id != null) {
      for (int i = 0; i < id.length; i++) {
        count=zlcommon.CheckCount("SELECT fldidevid FROM ttrnode where fldidevid=?", id[i]);
        sql = "delete from trdbscmsg where fldibscid=?";
        common.writetofile("c:/log/log.txt",sql);
        // each entry is prefixed: S = deleted, F = failed, N = still referenced by a node
        if(count==0)
        {
          // An exception from the delete is caught and recorded as F, so one bad id does not stop
          // the loop from handling the remaining ids.
          try
          {
            returnRes=dbsqlexec.executeDelete(sql, id[i]);
            if(returnRes==-1)
              vResult.add("F"+sql);
            else
              vResult.add("S"+sql);
          }
          catch(Exception e)
          {
            vResult.add("F"+sql);
          }
        }
        else
          vResult.add("N"+sql);
      }
      // Every entry carries the same SQL text rather than the id, so callers match results to ids
      // by position; for example, ids {3, 7} with 7 still referenced give [S..., N...].
      return vResult;
    }
   return vResult;
  }
}
