/*
 * Updates one row of ttrdxcdeviceinfo from request parameters and reports the outcome as a string.
 * processRequest reads eight column values and the row key id, and turns blank values of three of
 * them into null. It then builds a parameterized UPDATE, passes its text to common.writetofile
 * with a fixed log path, and runs it through a new DBSQLExecute.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.db.common;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class dxcupdate1
{

  public dxcupdate1()
  {
  }

  public String processRequest(HttpServletRequest request, HttpServletResponse httpservletresponse)
    throws SQLException, IOException, ServletException
  {
    String s = "";
    String s1 = "";
      DBSQLExecute dbsqlexecute = new DBSQLExecute();
      String id= request.getParameter("id");
      String fldcdxcname = request.getParameter("fldcdxcname");
      String fldcdxdmodel = request.getParameter("fldcdxdmodel");
      // empty numeric fields are written as SQL null
      String fldirid = request.getParameter("fldirid");
	  if (fldirid==null || fldirid.equalsIgnoreCase(""))
	  {
	  	fldirid=null;
	  }
      String fldcdxdversion = request.getParameter("fldcdxdversion");
      String fldimid = request.getParameter("fldimid");
	  if (fldimid==null || fldimid.equalsIgnoreCase(""))
	  {
	  	fldimid=null;
	  }
      String fldcequipmentno = request.getParameter("fldcequipmentno");
      String fldimanid = request.getParameter("fldimanid");
	  if (fldimanid==null || fldimanid.equalsIgnoreCase(""))
	  {
	  	fldimanid=null;
	  }
      String fldcremark = request.getParameter("fldcremark");

	 StringBuffer sln = new StringBuffer(" UPDATE ttrdxcdeviceinfo");
	 sln.append(" SET fldcdxcname = ?");
	 sln.append(",fldcdxdmodel = ?");
	 sln.append(",fldirid = ?");
	 sln.append(",fldcdxdversion = ?");
	 sln.append(",fldimid = ?");
	 sln.append(",fldcequipmentno = ?");
	 sln.append(",fldimanid = ?");
	 sln.append(",fldcremark = ?");
     sln.append(" where fldidxcid=?");
	 
      
      String sql = sln.toString();
      common.writetofile("c:/log/log.txt",sql);
	  // The nine arguments bind to the placeholders in order, so id must stay last to fill the
	  // where clause, and any change to the SET lines above needs the same change to this argument
	  // order.
	  int res = dbsqlexecute.executeUpdate(sql, fldcdxcname, fldcdxdmodel, fldirid, fldcdxdversion, fldimid,
			  fldcequipmentno, fldimanid, fldcremark, id);
	  // result is the executed statement prefixed with S (success) or F (failure)
	  if (res!=-1)
	  {
	  // Any executeUpdate result other than -1 takes this branch.
	  s = "S"+sql;
	  }
	  else
	  {
	  s = "F"+sql;

	  }

      return s;
  }
}
