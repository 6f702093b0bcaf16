/*
 * Creates a device of a given type by storing its name, then one value row per detail code defined
 * for that type, and returns S or F. processRequest counts the tsmdetailcode rows for flditypeid
 * and collects that many parameters named name0, name1 and so on. It inserts the first into
 * trdmtypedevname, asks getNewAcctId for the highest device id, and inserts each value into
 * trdmtypedevinfo under that id.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.db.VectorRS;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class mtypedevinput
{

  public mtypedevinput()
  {
  }

  public String processRequest(HttpServletRequest request, HttpServletResponse httpservletresponse)
    throws SQLException, IOException, ServletException
  {
    String s="";
    DBSQLExecute dbsqlexecute = new DBSQLExecute();

    String typeId = request.getParameter("flditypeid");
    VectorRS VectorRS_res = new VectorRS();
    VectorRS_res.setRS((new StringBuffer()).append("select fldcdes from tsmdetailcode where flditypeid=?").toString(), typeId);
    // The array length equals the number of detail codes, and an absent nameN parameter becomes an
    // empty string.
    String s1[] = new String[VectorRS_res.getRowCount()];
    for(int i = 0; i < VectorRS_res.getRowCount(); i++)
    {
      String str = request.getParameter((new StringBuffer()).append("name").append(i).toString());
      if(str == null)
        str = "";
      s1[i] = str;
    }

 String sql = new StringBuffer() .append( "insert into trdmtypedevname(fldcdevname) values(?)") .toString();

      int res[] = new int[2];
	  try
	  {
      // The first collected value doubles as the device name. When the type has no detail codes
      // the array is empty, this index throws, and the catch below returns F.
      res[0] = dbsqlexecute.executeInsert(sql, s1[0]);
      if(res[0] != -1)
      {
		  // the new device id is the highest id after the insert above
		  String newAcctId=getNewAcctId();
		  // Order ids run from 1 to N, pairing order i with parameter name(i-1); with three codes,
		  // name0, name1 and name2 get order ids 1, 2 and 3.
		  for(int i = 1; i <= s1.length; i++){
		  sql = new StringBuffer()  .append( "insert into trdmtypedevinfo(flditypeid,fldidevid,fldiorderid,fldcvalue) values(?,?,?,?)") .toString();
      		  res[1]=dbsqlexecute.executeInsert(sql, typeId, newAcctId, i, s1[i - 1]);
				}
		  s= "S";
      }
      else
      {
		  s= "F";
      }
	  }
	  catch(Exception e)
	  {
	  s="F";
	  }
          return s;
    
  }

  /**
   * Returns the highest fldidevid as text, or an empty string when the query gives no row or a
   * null or empty max.
   */
  public String getNewAcctId()
    throws SQLException
  {
    String NewAcctId = "";
      VectorRS VectorRS_res = new VectorRS();
      VectorRS_res.setRS("select max(fldidevid) from trdmtypedevname");
      if(VectorRS_res.getRowCount() > 0)
      {
        NewAcctId = VectorRS_res.getOneRow(1)[0];
        if(NewAcctId != null && NewAcctId.length() > 0)
          return NewAcctId;
        else
          return "";
      } else
      {
        return "";
      }
  }
}
