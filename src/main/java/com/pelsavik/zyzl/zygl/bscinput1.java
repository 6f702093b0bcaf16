/*
 * Inserts one trdbscmsg row from request parameters and returns the SQL text prefixed with S or F,
 * the same prefixes bscdel1 uses. It also reads the table's largest fldibscid. processRequest
 * collects eleven column values and assembles a midnight timestamp string from year, month and
 * day. It then logs the SQL and binds the values in column order. getNewAcctId runs independently
 * and is not called by processRequest.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.db.VectorRS;
import com.pelsavik.db.common;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class bscinput1 {
  public bscinput1() {
  }
  public String processRequest(HttpServletRequest request, HttpServletResponse response)
      throws SQLException, IOException, ServletException {
    DBSQLExecute dbDBbo = new DBSQLExecute();
    String sql = null;
    int returnRes = -1;
    String fldcname = request.getParameter("fldcname");
    String fldcmatype = request.getParameter("fldcmatype");
    String fldcsoftver = request.getParameter("fldcsoftver");
    String fldimanid = request.getParameter("fldimanid");
    String flddupgradetime = null;
    String year = request.getParameter("year");
    String month = request.getParameter("month");
    String day = request.getParameter("day");
    // The timestamp is set only if year, month and day are all present and non-empty. The parts
    // are joined unpadded and unchecked, so month 3 and day 9 give "Y-3-9 00:00:00". If any part
    // is missing, null is passed for flddupgradetime.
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
        sql = "INSERT INTO trdbscmsg ( fldcname,fldcmatype,fldcsoftver,fldimanid,flddupgradetime,fldcbssslpoint,fldiinteromcid,fldclinkexslpoint,fldirid,fldibelongexid,fldcremark ) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
     else
        sql = "INSERT INTO trdbscmsg ( fldcname,fldcmatype,fldcsoftver,fldimanid,flddupgradetime,fldcbssslpoint,fldiinteromcid,fldclinkexslpoint,fldirid,fldibelongexid,fldcremark ) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    common.writetofile("c:/log/log.txt",sql);
    // The arguments bind to the placeholders by position, so their order must follow the INSERT
    // column list.
    returnRes = dbDBbo.executeInsert(sql, fldcname, fldcmatype, fldcsoftver, fldimanid, flddupgradetime,
            fldcbssslpoint, fldiinteromcid, fldclinkexslpoint, fldirid, fldibelongexid, fldcremark);
    String vState="";
    // Only -1 counts as failure, so any other insert result produces an S entry.
    if(returnRes != -1)
      vState="S"+sql;
    else
      vState="F"+sql;
    return vState;
  }

  public int getNewAcctId() throws SQLException {
    String res = "";
    int finalRes = -1;
    String sql="";
    VectorRS vr = new VectorRS();
    sql = "select max(fldibscid) from trdbscmsg";
    vr.setRS(sql);
    // A null or empty maximum gives 1, a numeric maximum is parsed and returned unchanged, and an
    // empty result gives -1. A non-numeric value makes parseInt throw.
    if (vr.getRowCount() > 0) {
      res = vr.getOneRow(1)[0];
      if (res != null && res.length() > 0)
        finalRes = Integer.parseInt(res);
      else
        finalRes=1;
    }
    else
      finalRes = -1;
    return finalRes;
  }
}
