/*
 * Inserts a new frame record into tswframemsg from form fields and returns 1 on success or -1 on
 * failure, while getNewAcctId separately reads the highest frame id. processRequest joins the
 * separate year, month and day fields into one text date and builds a six-placeholder INSERT. It
 * passes the statement text to common.writetofile and executes it with a new DBSQLExecute.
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

public class frameinput
{

  public frameinput()
  {
  }

  public int processRequest(HttpServletRequest request, HttpServletResponse httpservletresponse)
    throws SQLException, IOException, ServletException
  {

    int res=-1;
   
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
	  // The date is set only when all three parts are present and non-empty; if any one is
	  // missing, the whole date stays null and is never partly filled.
	  if (year==null || mon==null || day==null || year.equalsIgnoreCase("") || mon.equalsIgnoreCase("") || day.equalsIgnoreCase(""))
	  {
	  }
	  else
	  {
	  // Year Y, month M and day D become "Y M月D日": a space after the year, 月 after the month, 日
	  // after the day.
	  flddframeftime =year+" "+ mon+"月"+day+"日";
	  }


	 String sql = "insert into tswframemsg(fldcframename,fldiswitchid,fldcframefun,fldcframeloca,flddframeftime,fldcfremark)";
	 // without a date the column gets an unquoted SQL null
	 if(flddframeftime==null){
	  sql += " values (?,?,?,?,?,?)";
	 }
	else{
	  sql += " values (?,?,?,?,?,?)";
	 }
	  common.writetofile("c:/log/log.txt",sql);

      // Arguments bind in the column order of the insert list, so the date must stay fifth.
      res = dbsqlexecute.executeInsert(sql, fldcframename, fldiswitchid, fldcframefun, fldcframeloca, flddframeftime, fldcfremark);

    	  // Any result other than -1 is normalized to 1.
    	  if (res==-1)
		  {
		  res = -1;
		  }
		  else
		  {
		  res = 1;
		  }
	
	  return res;	  
  
      
   
  }

  /**
   * Returns the highest fldiframeid as an int. It returns 1 when max() yields null or an empty
   * value, as on an empty table, and -1 when the query returns no row. Integer.parseInt throws
   * NumberFormatException if the value is not a plain integer.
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
}
