/*
 * Overwrites every data column of the tswswitchmsg row whose fldiswitchid equals the id parameter
 * with the submitted form values, and returns 1 or -1. Values are bound to ? placeholders through
 * DBSQLExecute.executeUpdate rather than pasted into the SQL text. The statement text goes to
 * common.writetofile before it runs.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.db.common;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class switchupdate
{
  /**
   * All 22 columns are set on every call, so a parameter left out of the request is bound as null
   * and replaces whatever the row held; there is no partial update.
   */
  public int processRequest(HttpServletRequest req, HttpServletResponse res)
    throws SQLException, IOException, ServletException
  {
    DBSQLExecute dbsqlexec = new DBSQLExecute();

    String id = req.getParameter("id");
    String fldcdevina = req.getParameter("fldcdevina");
    String fldcdeviengna = req.getParameter("fldcdeviengna");
    String fldcequipmentno = req.getParameter("fldcequipmentno");
    String fldidevitype = req.getParameter("fldidevitype");
    // Blank numeric parameters become Java null rather than the word null, because they are bound
    // as arguments instead of written into the SQL text. fldidevifac, fldigb, fldimanid and
    // fldirid are handled the same way.
    if ((fldidevitype == null) || (fldidevitype.equalsIgnoreCase("")))
    {
      fldidevitype = null;
    }
    String fldcdevicode = req.getParameter("fldcdevicode");
    String fldidevifac = req.getParameter("fldidevifac");
    if ((fldidevifac == null) || (fldidevifac.equalsIgnoreCase("")))
    {
      fldidevifac = null;
    }
    String fldcdevmodel = req.getParameter("fldcdevmodel");
    String fldcsoftver = req.getParameter("fldcsoftver");
    String fldccputype = req.getParameter("fldccputype");
    String fldcsyscap = req.getParameter("fldcsyscap");
    String fldcdescap = req.getParameter("fldcdescap");

    String flddtimestamp = null;

    String year = req.getParameter("year");
    String month = req.getParameter("month");
    String day = req.getParameter("day");

    // Year, month and day must all be non-empty to form the text year, space, month plus 月, day
    // plus 日. Otherwise the timestamp is bound as null and clears the stored date.
    if ((year != null) && (month != null) && (day != null) && (!year.equalsIgnoreCase("")) && (!month.equalsIgnoreCase("")) && (!day.equalsIgnoreCase("")))
    {
      flddtimestamp = year + " " + month + "月" + day + "日";
    }

    String fldc14exsl = req.getParameter("fldc14exsl");
    String fldc24exsl = req.getParameter("fldc24exsl");
    String fldcmapadd = req.getParameter("fldcmapadd");
    String fldcaddtype = req.getParameter("fldcaddtype");
    String fldcprovfun = req.getParameter("fldcprovfun");
    String fldcfinifun = req.getParameter("fldcfinifun");
    String fldigb = req.getParameter("fldigb");
    if ((fldigb == null) || (fldigb.equalsIgnoreCase("")))
    {
      fldigb = null;
    }
    String fldcsyntype = req.getParameter("fldcsyntype");
    String fldimanid = req.getParameter("fldimanid");
    if ((fldimanid == null) || (fldimanid.equalsIgnoreCase("")))
    {
      fldimanid = null;
    }
    String fldirid = req.getParameter("fldirid");
    if ((fldirid == null) || (fldirid.equalsIgnoreCase("")))
    {
      fldirid = null;
    }
    String sql = null;
    if (flddtimestamp == null)
    {
      sql = "UPDATE tswswitchmsg  SET fldcdevina = ?" +
        ",fldcdeviengna = ?" +
        ",fldcequipmentno = ?" +
        ",fldidevitype = ?" +
        ",fldcdevicode = ?" +
        ",fldidevifac = ?" +
        ",fldcdevmodel = ?" +
        ",fldcsoftver = ?" +
        ",fldccputype = ?" +
        ",fldcsyscap = ?" +
        ",fldcdescap = ?" +
        ",flddtimestamp = ?" +
        ",fldc14exsl = ?" +
        ",fldc24exsl = ?" +
        ",fldcmapadd = ?" +
        ",fldcaddtype = ?" +
        ",fldcprovfun = ?" +
        ",fldcfinifun = ?" +
        ",fldigb = ?" +
        ",fldcsyntype = ?" +
        ",fldimanid = ?" +
        ",fldirid = ?" +
        " where fldiswitchid=?";
    }
    else
    {
      sql = "UPDATE tswswitchmsg  SET fldcdevina = ?" +
        ",fldcdeviengna = ?" +
        ",fldcequipmentno = ?" +
        ",fldidevitype = ?" +
        ",fldcdevicode = ?" +
        ",fldidevifac = ?" +
        ",fldcdevmodel = ?" +
        ",fldcsoftver = ?" +
        ",fldccputype = ?" +
        ",fldcsyscap = ?" +
        ",fldcdescap = ?" +
        ",flddtimestamp = ?" +
        ",fldc14exsl = ?" +
        ",fldc24exsl = ?" +
        ",fldcmapadd = ?" +
        ",fldcaddtype = ?" +
        ",fldcprovfun = ?" +
        ",fldcfinifun = ?" +
        ",fldigb = ?" +
        ",fldcsyntype = ?" +
        ",fldimanid = ?" +
        ",fldirid = ?" +
        " where fldiswitchid=?";
    }
    common.writetofile("c:/log/log.txt", sql);
    // The arguments must follow the placeholder order: the 22 SET values in column order, then id
    // for the WHERE clause. Moving or dropping one shifts every later value into the wrong column.
    int returnRes = dbsqlexec.executeUpdate(sql, fldcdevina, fldcdeviengna, fldcequipmentno, fldidevitype,
            fldcdevicode, fldidevifac, fldcdevmodel, fldcsoftver, fldccputype, fldcsyscap, fldcdescap,
            flddtimestamp, fldc14exsl, fldc24exsl, fldcmapadd, fldcaddtype, fldcprovfun, fldcfinifun, fldigb,
            fldcsyntype, fldimanid, fldirid, id);
    // Only a return of exactly -1 counts as failure; any other value from executeUpdate maps to 1.
    if (returnRes == -1)
    {
      return -1;
    }

    return 1;
  }
}
