/*
 * Rewrites all editable columns of the tswframemsg row named by id and reports S or F followed by
 * the SQL text. Year, month and day are merged into one date only when all three are non-empty,
 * and a seven-placeholder UPDATE is built. The statement goes to common.writetofile and is run by
 * a new DBSQLExecute.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.db.common;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class frameupdate1
{

  public frameupdate1()
  {
  }

  public String processRequest(HttpServletRequest request, HttpServletResponse httpservletresponse)
    throws SQLException, IOException, ServletException
  {
    String s="";
	int res=-1;
      DBSQLExecute dbsqlexecute = new DBSQLExecute();
      String id= request.getParameter("id");
      String fldcframename = request.getParameter("fldcframename");
      String fldiswitchid = request.getParameter("fldiswitchid");
      String fldcframefun = request.getParameter("fldcframefun");
      String fldcframeloca = request.getParameter("fldcframeloca");
      String fldcfremark = request.getParameter("fldcfremark");
      String flddframeftime = null;
      String year = request.getParameter("year");
      String mon = request.getParameter("month");
      String day = request.getParameter("day");
    // Year Y, month M and day D become "Y M月D日"; otherwise the date stays null and null is bound
    // for that column.
    if((year != null) && (mon != null) && (day != null) && !year.equalsIgnoreCase("") && !mon.equalsIgnoreCase("") && !day.equalsIgnoreCase(""))
	flddframeftime = new StringBuffer(String.valueOf(year)).append(" ").append(mon).append("月").append(day).append("日").toString();
      String sql=null;
	  if(flddframeftime==null){
      sql =new StringBuffer("UPDATE tswframemsg ") .append( " SET fldcframename = ?").toString();
        sql +=  ",fldiswitchid = ?";
        sql +=  ",fldcframefun = ?";
        sql +=  ",fldcframeloca = ?";
        sql +=  ",flddframeftime =?";
        sql +=  ",fldcfremark = ?";
        sql +=  " where fldiframeid=?";
}
else{
      sql =new StringBuffer("UPDATE tswframemsg ") .append( " SET fldcframename = ?").toString();
	 sql +=  ",fldiswitchid = ?";
	 sql +=  ",fldcframefun = ?";
	 sql +=  ",fldcframeloca = ?";
	 sql +=  ",flddframeftime =?";
	 sql +=  ",fldcfremark = ?";
	 sql +=  " where fldiframeid=?";
}

      common.writetofile("c:/log/log.txt",sql);
	   // Values follow placeholder order with id last for the where clause. Absent fields are
	   // passed as returned by getParameter, and any result other than -1 yields the S prefix.
	   res = dbsqlexecute.executeUpdate(sql, fldcframename, fldiswitchid, fldcframefun, fldcframeloca, flddframeftime, fldcfremark, id);
    if(res!=-1){
    s="S"+sql;
    }
	else{
	s="F"+sql;
	}

  return s;
  }
}
