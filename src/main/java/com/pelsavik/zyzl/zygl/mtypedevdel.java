/*
 * For each submitted id, deletes the device's rows from trdmtypedevinfo and then from
 * trdmtypedevname. It stops at the first id where either delete returns -1 and returns S or F.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.db.common;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class mtypedevdel
{

  public mtypedevdel()
  {
  }

  public String processRequest(HttpServletRequest request, HttpServletResponse httpservletresponse)
    throws SQLException, IOException, ServletException
  {
    String s="";
	 String sql="";
	  Vector v=new Vector();
      int res=-1;
	  int res2=-1;

      String s1[]  = request.getParameterValues("id");
     String s2="";
 	 String su="";
   
   
    if (s1!=null)
    {
for (int i=0; i<s1.length; i++){
	 sql="delete from trdmtypedevinfo where fldidevid=?";
 	
	 su = "delete from trdmtypedevname where fldidevid=?";

// Only the second statement's text is logged, once per id.
common.writetofile("c:/log/log.txt",su);
try
{
      DBSQLExecute dbsqlexecute = new DBSQLExecute();
	  res=dbsqlexecute.executeDelete(sql, s1[i]);

      DBSQLExecute dbsqlexecute2 = new DBSQLExecute();
 	  res2=dbsqlexecute2.executeDelete(su, s1[i]);
 
}
catch(Exception ee)
{
// This value is replaced by the final check below; after an exception, res keeps its earlier
// value, which starts at -1.
s="F";
}

	  if(res==-1||res2==-1){
      break;
	}
}
    
}
       // The status depends on res alone, the trdmtypedevinfo delete of the last processed id.
       // With no ids, res stays -1 and the result is F.
       if (res!=-1)
	   s="S";
	   else 
	   s="F";
  return s;
  }
}
