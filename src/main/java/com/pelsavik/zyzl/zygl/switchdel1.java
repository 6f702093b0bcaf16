/*
 * Deletes the switches listed in "id" one by one. Before each delete it counts rows that still
 * reference the switch in ttrnode, tswtermportmsg, tswframemsg and tswsignalport. The Vector it
 * returns holds one status-prefixed copy of the delete statement per id, in request order. Unlike
 * switchdel, a failure does not end the loop.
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

public class switchdel1 {
  public switchdel1() {
  }

  //结果前缀：S 删除成功，F 删除失败，N 仍有关联数据未删除
  public Vector processRequest(HttpServletRequest request,
      HttpServletResponse response) throws SQLException, IOException,
      ServletException {
    int returnRes = -1;
    int allres = -1;
    DBSQLExecute dbsqlexec = new DBSQLExecute();
    String[] id = request.getParameterValues("id");
    String strsql = "";
    // Stays empty when the request has no "id" values.
    Vector vc = new Vector();
    if (id != null) {
      for (int i = 0; i < id.length; i++) {
        String sqlnode = "SELECT fldidevid FROM ttrnode where fldidevid=?"; //设备是否已加入节点
        // This node check matches the id against fldidevid, while the other three checks match
        // against fldiswitchid.
        int nodecheck = zlcommon.CheckCount(sqlnode, id[i]);

        String sqltp =
            "select * from tswtermportmsg where fldiswitchid=?";
        //判断tswtermportmsg有没有该设备，有则不能删除
        int tpcheck = zlcommon.CheckCount(sqltp, id[i]);

        String sqlf =
            "select * from tswframemsg where fldiswitchid=?";
        int fcheck = zlcommon.CheckCount(sqlf, id[i]);

        String sqlsp =
            "select * from tswsignalport where fldiswitchid=?";
        int spcheck = zlcommon.CheckCount(sqlsp, id[i]);

        String sql = "delete from tswswitchmsg where fldiswitchid=?";
        // Logged once for every id, whether or not the delete runs.
        common.writetofile("c:/log/log.txt", sql);
        // Node membership takes priority: an id found there is reported N, even though the other
        // three counts were already queried.
        if (nodecheck != 0) {
          vc.add("N" + sql);
        } else {
          if (tpcheck == 0 && fcheck == 0 && spcheck == 0) {
            try {
              returnRes = dbsqlexec.executeDelete(sql, id[i]);
              // The file cleanup runs even when the row delete returned -1. The entry is S only if
              // both steps succeed.
              allres = zlcommon.deleteallfile(id[i]);
              if (returnRes != -1 && allres != -1) {

                vc.add("S" + sql);

              } else {
                vc.add("F" + sql);
              }
            } catch (Exception e) {
              // An exception in either step records F for this id, and processing continues with
              // the next id.
              vc.add("F" + sql);
            }
          } else {
            vc.add("N" + sql);
          }
        }

      }
    }

    return vc;
  }

}
