/*
 * Overwrites all eleven editable columns of the trdbscmsg row whose fldibscid equals the id
 * request parameter. It returns the SQL text prefixed with S or F instead of a number, matching
 * the status strings bscdel1 and bscinput1 produce. Each value comes directly from its request
 * parameter, so a missing parameter binds null. The upgrade time is assembled from year, month and
 * day. The SQL is logged before executeUpdate runs.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.db.common;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class bscupdate1 {
  public bscupdate1() {
  }
  public String processRequest(HttpServletRequest request, HttpServletResponse response)
      throws SQLException, IOException, ServletException {
    DBSQLExecute dbDBbo = new DBSQLExecute();
    String sql = null;
    int returnRes = -1;
    String id=request.getParameter("id");
    String fldcname = request.getParameter("fldcname");
    String fldcmatype = request.getParameter("fldcmatype");
    String fldcsoftver = request.getParameter("fldcsoftver");
    String fldimanid = request.getParameter("fldimanid");
    String flddupgradetime = null;
    String year = request.getParameter("year");
    String month = request.getParameter("month");
    String day = request.getParameter("day");
    // The upgrade time is built only when year, month and day are all present and non-empty. The
    // parts are joined without padding or validation, so month 3 and day 9 give "Y-3-9 00:00:00".
    // Otherwise null is bound and overwrites the stored upgrade time.
    if (year != null && month != null && day != null && !year.equalsIgnoreCase("") &&
        !month.equalsIgnoreCase("") && !day.equalsIgnoreCase(""))
      flddupgradetime = year + "-" + month + "-" + day + " 00:00:00";
    String fldcbssslpoint = request.getParameter("fldcbssslpoint");
    String fldiinteromcid = request.getParameter("fldiinteromcid");
    String fldclinkexslpoint = request.getParameter("fldclinkexslpoint");
    String fldirid = request.getParameter("fldirid");
    String fldibelongexid = request.getParameter("fldibelongexid");
    String fldcremark = request.getParameter("fldcremark");


   if(flddupgradetime==null)
      sql = "UPDATE trdbscmsg SET "
                    + "fldcname =?,"
                    + "fldcmatype =?,"
                    + "fldcsoftver =?,"
                    + "fldimanid =?,"
                    + "flddupgradetime =?,"
                    + "fldcbssslpoint =?,"
                    + "fldiinteromcid =?,"
                    + "fldclinkexslpoint =?,"
                    + "fldirid =?,"
                    + "fldibelongexid =?,"
                    + "fldcremark =?"
                    + " where fldibscid=?";
    else
      sql = "UPDATE trdbscmsg SET "
                    + "fldcname =?,"
                    + "fldcmatype =?,"
                    + "fldcsoftver =?,"
                    + "fldimanid =?,"
                    + "flddupgradetime =?,"
                    + "fldcbssslpoint =?,"
                    + "fldiinteromcid =?,"
                    + "fldclinkexslpoint =?,"
                    + "fldirid =?,"
                    + "fldibelongexid =?,"
                    + "fldcremark =?"
                    + " where fldibscid=?";
    common.writetofile("c:/log/log.txt",sql);
    // The placeholders bind by position: eleven SET values in column order, then id for the WHERE
    // clause. Reordering these arguments would write values into the wrong columns.
    returnRes = dbDBbo.executeUpdate(sql, fldcname, fldcmatype, fldcsoftver, fldimanid, flddupgradetime,
            fldcbssslpoint, fldiinteromcid, fldclinkexslpoint, fldirid, fldibelongexid, fldcremark, id);
    String vState="";
    // Only -1 yields F. Every other result, including one where no row matched the id, yields S
    // followed by the SQL text.
    if(returnRes != -1)
      vState="S"+sql;
    else
      vState="F"+sql;
    return vState;
  }
}
