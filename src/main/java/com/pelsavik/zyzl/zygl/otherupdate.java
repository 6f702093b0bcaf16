/*
 * Reads the device fields and an optional year/month/day from the request. It runs one
 * parameterized UPDATE on the tmgotherdev row whose fldidevid equals the "id" parameter. The
 * executor's result is reduced to -1 or 1.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class otherupdate {
  public int processRequest(HttpServletRequest request,
                          HttpServletResponse response) throws SQLException,IOException,ServletException {
 DBSQLExecute dbsqlexec = new DBSQLExecute();
 String id = request.getParameter("id");
 String fldcnetdevname = request.getParameter("fldcnetdevname");
 String fldcdevname = request.getParameter("fldcdevname");
 String fldcequipmentno = request.getParameter("fldcequipmentno");
 String fldctype = request.getParameter("fldctype");
 String fldcusage = request.getParameter("fldcusage");

 String fldddate=null;
 String year=request.getParameter("year");
 String month=request.getParameter("month");
 String day=request.getParameter("day");
 // The date is built only when all three parts are present and non-empty, joined with hyphens and
 // given a midnight time, so parts Y, M, D give "Y-M-D 00:00:00". Otherwise fldddate stays null
 // and is passed as null.
 if(year!=null&&month!=null&&day!=null
   &&!year.equalsIgnoreCase("")&&!month.equalsIgnoreCase("")&&!day.equalsIgnoreCase("")){
   fldddate=year+"-"+month+"-"+day+" 00:00:00";
 }
 String fldimid = request.getParameter("fldimid");
 String fldimanid = request.getParameter("fldimanid");
 String fldirid = request.getParameter("fldirid");
 String fldcnote = request.getParameter("fldcnote");

 String sql=null;
   if(fldddate==null)
     sql = "UPDATE tmgotherdev SET fldcnetdevname = ?" +
       ",fldcdevname = ?,fldcequipmentno = ?" +
       ",fldctype = ?,fldcusage = ?,fldimid = ?" +
       ",fldirid = ?,fldimanid = ?" +
       ",fldddate = ?,fldcnote = ? where fldidevid=";
   else
     sql = "UPDATE tmgotherdev SET fldcnetdevname = ?" +
       ",fldcdevname = ?,fldcequipmentno = ?" +
       ",fldctype = ?,fldcusage = ?,fldimid = ?" +
       ",fldirid = ?,fldimanid = ?" +
       ",fldddate = ?,fldcnote = ? where fldidevid=";
        // This placeholder is the eleventh one, and the id argument passed last in the call below
        // fills it.
        sql += "?";
        // The arguments follow the SET column order, not the order the parameters were read:
        // fldirid comes before fldimanid here.
        int returnRes = dbsqlexec.executeUpdate(sql, fldcnetdevname, fldcdevname, fldcequipmentno, fldctype, fldcusage,
                fldimid, fldirid, fldimanid, fldddate, fldcnote, id);;


 // Any result other than -1 is reported as 1, so callers only see success or failure.
 if(returnRes==-1)
   return -1;
 else
   return 1;
  }

}
