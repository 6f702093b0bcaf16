/*
 * For each "id" value, deletes the tswswitchmsg row with that fldiswitchid and then calls
 * zlcommon.deleteallfile for the same id. It stops at the first failure and returns 1 only when
 * both steps succeeded for the last id it tried.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.zyzl.zlgl.zlcommon;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class switchdel {
  public switchdel() {
  }

  public int processRequest(HttpServletRequest request,
                          HttpServletResponse response) throws SQLException,IOException,ServletException {
    int returnRes = -1;
     int allres=-1;
    String[] id = request.getParameterValues("id");
    if (id != null) {
      for (int i = 0; i < id.length; i++) {
       String sql = "delete from tswswitchmsg where fldiswitchid=?";
       DBSQLExecute dbsqlexec = new DBSQLExecute();
      returnRes = dbsqlexec.executeDelete(sql, id[i]);
      allres = zlcommon.deleteallfile(id[i]);
      // If either step fails, the loop breaks and the ids after it are left untouched.
      if(returnRes==-1||allres==-1)
        break;
      }

    }
     // With no ids, both values are still -1, so the result is -1.
     if(returnRes!=-1&&allres!=-1)
    allres = 1;
     else
    allres = -1;
    return allres;
  }

}
