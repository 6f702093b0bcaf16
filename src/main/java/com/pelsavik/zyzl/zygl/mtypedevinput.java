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
    VectorRS_res.setRS((new StringBuffer()).append("select fldcdes from tsmdetailcode where flditypeid=").append(typeId).toString());
    String s1[] = new String[VectorRS_res.getRowCount()];
    for(int i = 0; i < VectorRS_res.getRowCount(); i++)
    {
      String str = request.getParameter((new StringBuffer()).append("name").append(i).toString());
      if(str == null)
        str = "";
      s1[i] = str;
    }

 String sql = new StringBuffer() .append( "insert into trdmtypedevname(fldcdevname) values('") .append( s1[0]) .append( "')") .toString();

      int res[] = new int[2];
	  try
	  {
      res[0] = dbsqlexecute.executeInsert(sql);
      if(res[0] != -1)
      {
		  // the new device id is the highest id after the insert above
		  String newAcctId=getNewAcctId();
		  for(int i = 1; i <= s1.length; i++){
		  sql = new StringBuffer()  .append( "insert into trdmtypedevinfo(flditypeid,fldidevid,fldiorderid,fldcvalue) values(") .append( typeId)  .append( ",")  .append( newAcctId) .append( ",")  .append( i)  .append( ",'")  .append( s1[i - 1])  .append( "')") .toString();
      		  res[1]=dbsqlexecute.executeInsert(sql);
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
