/*
 * Deletes the tswframemsg row and the files of each submitted id and returns a Vector of status
 * strings: S plus the delete statement for each id that succeeded, then F plus it for the first
 * failure, after which processing stops.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.zyzl.zlgl.zlcommon;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class framedel1
{

  public framedel1()
  {
  }

  public Vector processRequest(HttpServletRequest request, HttpServletResponse httpservletresponse)
    throws SQLException, IOException, ServletException
  {
  String sql="";
  int res=-1;
  int res2=-1;
  String s="";
  Vector elementConfigsVector = new Vector();
 String s1[]  = request.getParameterValues("id");
    // A request without id parameters returns an empty vector.
    if (s1!=null)
    {
for (int i=0; i<s1.length; i++){
	 sql="delete from tswframemsg where fldiframeid=?";
      DBSQLExecute dbsqlexecute = new DBSQLExecute();
	  res=dbsqlexecute.executeDelete(sql, s1[i]);
	  res2=zlcommon.deleteallfile(s1[i]);
	  // For ids a, b, c where b fails, the vector holds an S entry and then an F entry, and c is
	  // never touched.
	  if(res==-1||res2==-1){
	  s="F"+sql;
	  elementConfigsVector.add(s);
	break;
	}
	 s="S"+sql;
	  elementConfigsVector.add(s);
}
}
    
 
  return elementConfigsVector;
  }
}
