/*
 * Deletes the frame records whose ids arrive as repeated id parameters, removing each id's
 * tswframemsg row and then its files through zlcommon.deleteallfile, and returns 1 or -1.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.zyzl.zlgl.zlcommon;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class framedel
{

  public framedel()
  {
  }

  public int processRequest(HttpServletRequest request, HttpServletResponse httpservletresponse)
    throws SQLException, IOException, ServletException
  {
  String sql="";
  int res=-1;
  int res2=-1;

 String s[]  = request.getParameterValues("id");
    if (s!=null)
    {
// The loop stops at the first id whose row delete or file delete returns -1; ids before it have
// already been processed.
for (int i=0; i<s.length; i++){
	 sql="delete from tswframemsg where fldiframeid=?";
      DBSQLExecute dbsqlexecute = new DBSQLExecute();
	  res=dbsqlexecute.executeDelete(sql, s[i]);
	  res2=zlcommon.deleteallfile(s[i]);
	  if(res==-1||res2==-1){
	  	break;
	  }
}
}
    // With no id parameters both results keep their initial -1, so an empty request returns -1.
    if(res==-1||res2==-1){
   return -1;
	}
   else {
   return 1;
   }
  }
}
