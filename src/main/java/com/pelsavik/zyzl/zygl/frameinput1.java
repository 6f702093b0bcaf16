/*
 * Inserts a frame record into tswframemsg from form fields and reports S or F followed by the
 * executed SQL text, while getNewAcctId reads the highest frame id. processRequest joins year,
 * month and day into one text date only when all three are non-empty and appends a six-placeholder
 * values clause. It passes the statement to common.writetofile and runs it with a new
 * DBSQLExecute.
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

public class frameinput1
{

  public frameinput1()
  {
  }

  /**
   * Gives the highest fldiframeid as an int, 1 when max() is null or empty, and -1 when no row
   * comes back. A non-integer value makes Integer.parseInt throw NumberFormatException.
   */
  public int getNewAcctId()
    throws SQLException
  {
    String NewAcctId = "";
      VectorRS VectorRS_res = new VectorRS();
      VectorRS_res.setRS("select max(fldiframeid) from tswframemsg");
      if(VectorRS_res.getRowCount() > 0)
      {
        NewAcctId = VectorRS_res.getOneRow(1)[0];
        if(NewAcctId != null && NewAcctId.length() > 0)
		{        
        int temp = Integer.parseInt(NewAcctId);
          return temp;
      }
	  else
	  {
	  return  1;
	  }
	  }
      else
      {
        return -1;
      }
  }

  public String processRequest(HttpServletRequest request, HttpServletResponse httpservletresponse)
    throws SQLException, IOException, ServletException
  {
    String s="";
    DBSQLExecute dbsqlexecute = new DBSQLExecute();
    String fldcframename = request.getParameter("fldcframename");
    String fldiswitchid = request.getParameter("fldiswitchid");
    String fldcframefun = request.getParameter("fldcframefun");
    String fldcframeloca = request.getParameter("fldcframeloca");
    String fldcfremark = request.getParameter("fldcfremark");
    String flddframeftime = null;
    String year = request.getParameter("year");
    String mon = request.getParameter("month");
    String day = request.getParameter("day");
    if((year != null) && (mon != null) && (day != null) && !year.equalsIgnoreCase("") && !mon.equalsIgnoreCase("") && !day.equalsIgnoreCase(""))
	flddframeftime = new StringBuffer(String.valueOf(year)).append(" ").append(mon).append("月").append(day).append("日").toString();
    String sql = "insert into tswframemsg(fldcframename,fldiswitchid,fldcframefun,fldcframeloca,flddframeftime,fldcfremark)";
    if(flddframeftime == null)
    {
      sql = new StringBuffer(String.valueOf(sql)).append(" values (?,?,?,?,?,?)").toString();
    } else
    {
      sql = new StringBuffer(String.valueOf(sql)).append(" values (?,?,?,?,?,?)").toString();
    }
    common.writetofile("c:/log/log.txt",sql);
    // Values bind in the column order of the insert list, with the date fifth.
    int res = dbsqlexecute.executeInsert(sql, fldcframename, fldiswitchid, fldcframefun, fldcframeloca, flddframeftime, fldcfremark);
    // Any executeInsert result other than -1 counts as success.
    if(res!=-1){
    s="S"+sql;
    }
    else{
    s="F"+sql;
    }
    return s;
  }
}
