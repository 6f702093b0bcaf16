/*
 * Creates, updates and deletes antenna records in ttwantennamsg from HTTP request parameters.
 * Insert and update read the same nineteen form fields and replace missing or empty values of
 * eleven of them with "-1". They bind the fields in order to ? placeholders, log the SQL text
 * through common.writetofile, and return that SQL prefixed with "S" on success or "F" on failure.
 * deleteRequest applies the same S/F marking to each selected id, also removes that antenna's
 * pictures through zlcommon.deleteallfile, and collects one string per id. getNewAcctId reads the
 * current highest antenna id.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.db.VectorRS;
import com.pelsavik.db.common;
import com.pelsavik.zyzl.zlgl.zlcommon;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AntennaUpdate  
{  
	/*
		增加一条天线信息
	 */
	 public static String insertRequest(HttpServletRequest request, HttpServletResponse response) throws SQLException, IOException, ServletException 
 	{
 		String strSQL="";
 		DBSQLExecute dbExecute=null;
 		try{
 			dbExecute = new DBSQLExecute();
 			
			String fldcdevname = request.getParameter("fldcdevname");
			String fldiparentdevid = request.getParameter("fldiparentdevid");
			// Only the parameters with this check default to "-1". fldcdevname, fldchigh,
			// fldckxlen, fldckxgroundcount, fldckxgroundpos, fldckxjumperlen, fldcfirmmode and
			// fldcnote are bound as received, so they may be null.
			if (fldiparentdevid==null || fldiparentdevid.equalsIgnoreCase("")) {fldiparentdevid="-1";}

			String flditowerid = request.getParameter("flditowerid");
			if (flditowerid==null || flditowerid.equalsIgnoreCase("")) {flditowerid="-1";}
			String flditype = request.getParameter("flditype");
			if (flditype==null || flditype.equalsIgnoreCase("")) {flditype="-1";}
			String fldimodel = request.getParameter("fldimodel");
			if (fldimodel==null || fldimodel.equalsIgnoreCase("")) {fldimodel="-1";}
			String fldiserial = request.getParameter("fldiserial");
			if (fldiserial==null || fldiserial.equalsIgnoreCase("")) {fldiserial="-1";}
			String fldiantdirang = request.getParameter("fldiantdirang");
			if (fldiantdirang==null || fldiantdirang.equalsIgnoreCase("")) {fldiantdirang="-1";}
			String fldileang = request.getParameter("fldileang");
			if (fldileang==null || fldileang.equalsIgnoreCase("")) {fldileang="-1";}
			String fldchigh = request.getParameter("fldchigh");
			String fldckxlen = request.getParameter("fldckxlen");
			String fldikxtype = request.getParameter("fldikxtype");
			if (fldikxtype == null || fldikxtype.equalsIgnoreCase("") ) fldikxtype = "-1";
			String fldckxgroundcount = request.getParameter("fldckxgroundcount");
			String fldckxgroundpos = request.getParameter("fldckxgroundpos");
			String fldikxplugtype = request.getParameter("fldikxplugtype");
			if (fldikxplugtype == null || fldikxplugtype.equalsIgnoreCase("") ) fldikxplugtype = "-1";
			String fldckxjumperlen = request.getParameter("fldckxjumperlen");
			String fldikxjumpertype = request.getParameter("fldikxjumpertype");
			if (fldikxjumpertype == null || fldikxjumpertype.equalsIgnoreCase("") ) fldikxjumpertype = "-1";
			String fldikxarrtype = request.getParameter("fldikxarrtype");
			if (fldikxarrtype == null || fldikxarrtype.equalsIgnoreCase("") ) fldikxarrtype = "-1";
			String fldcfirmmode = request.getParameter("fldcfirmmode");
			String fldcnote = request.getParameter("fldcnote");
			
 			// There are nineteen columns and nineteen placeholders. The arguments to executeInsert
 			// must follow this column order exactly, or values land in the wrong columns.
 			strSQL = 	"insert into ttwantennamsg( fldcdevname,fldiparentdevid,flditowerid,flditype,fldimodel," +
 			            "fldiserial,fldiantdirang,fldileang,fldchigh,fldckxlen,fldikxtype,fldckxgroundcount," +
 			            "fldckxgroundpos,fldikxplugtype,fldckxjumperlen,fldikxjumpertype,fldikxarrtype,fldcfirmmode," +
 			            "fldcnote) "+
 						"values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
 			// Only the statement text is logged, not the bound values.
 			common.writetofile("c:/log/log.txt",strSQL);
 			// executeInsert returning -1 is treated as failure. The first character of the
 			// returned string carries the outcome and the rest is the SQL.
 			if (dbExecute.executeInsert(strSQL, fldcdevname, fldiparentdevid, flditowerid, flditype, fldimodel,
 					fldiserial, fldiantdirang, fldileang, fldchigh, fldckxlen, fldikxtype, fldckxgroundcount,
 					fldckxgroundpos, fldikxplugtype, fldckxjumperlen, fldikxjumpertype, fldikxarrtype,
 					fldcfirmmode, fldcnote) != -1)
	   				strSQL = "S"+strSQL;
		   		else
   					strSQL = "F"+strSQL;
   		return strSQL;
   		}
	   	finally	{
  		}
   	}

	public static int getNewAcctId() throws SQLException
	{
		// Holds -1 until a row is read, so -1 comes back only when the query yields no rows.
		int iNewAcctId=-1;
		String AcctId=null;
		VectorRS rs = new VectorRS();
		 String strSQL="select max(fldidevid) from ttwantennamsg";
		 rs.setRS(strSQL);
		 if(rs.getRowCount() > 0){ 
		     // The max query yields one row. The loop keeps column 0 of the last row it reads.
		     for (int i = 1; i <= rs.getRowCount(); i++)
		     {
		     	String[] values = rs.getOneRow(i);
		      AcctId = values[0];
		  	}
		  	// A null or empty max, as from an empty table, gives 1. Otherwise the current maximum
		  	// is returned as is: a max of 42 returns 42, not 43. A non-numeric value makes
		  	// parseInt throw NumberFormatException.
		  	if (AcctId == null || AcctId.length() <=0) iNewAcctId=1;
		  	else iNewAcctId=Integer.parseInt(AcctId);
         return iNewAcctId;
      }
      else return iNewAcctId;
	}
	
	/*
		删除某个天线的所有信息
	 */
 	public static Vector deleteRequest(HttpServletRequest request, HttpServletResponse response) throws SQLException, IOException, ServletException 
 	{
 		String strSQL="";
 		int intRtn1=-1;
 		int intRtn2=-1;
 		DBSQLExecute dbExecute=null;
 		try
 		{          
 			Vector allSQL=new Vector();
 			dbExecute = new DBSQLExecute();
 			
			// Several ids may be posted under the same name. A missing parameter skips the loop
			// and returns an empty Vector.
			String[] id = request.getParameterValues("id");
			if (id != null)
	   		for (int i=0;i<id.length;i++){
	   			strSQL = "delete from ttwantennamsg where fldidevid=?";
	   			common.writetofile("c:/log/log.txt",strSQL);
		    	try{
		    		// The antenna row is deleted before its pictures. If either step fails the id
		    		// is marked F, but the other step's effect is not undone.
		    		intRtn1 = dbExecute.executeDelete(strSQL, id[i]);
		    		intRtn2 = zlcommon.deleteallfile(id[i]);
		    		if (intRtn1 != -1&&intRtn2 != -1)
	   					strSQL = "S"+strSQL;
		   			else
   						strSQL = "F"+strSQL;
				}
				catch(Exception e){
			   		// An exception for one id marks only that id F, and the loop goes on to the
			   		// next one.
			   		strSQL = "F"+strSQL;
			   	}
   				// The Vector holds one prefixed string per id, in request order.
   				allSQL.addElement(strSQL);
			}
			return allSQL;
		}
		finally
		{
   		}
   	}

	/*
		修改天线信息
	 */
	 public static String updateRequest(HttpServletRequest request, HttpServletResponse response) throws SQLException, IOException, ServletException 
 	{
 		String strSQL="";
 		DBSQLExecute dbExecute=null;
 		try{
 			dbExecute = new DBSQLExecute();
   	
			// id selects the row to change and is bound last, to the where clause.
			String id = request.getParameter("id");
			String fldcdevname = request.getParameter("fldcdevname");
			String fldiparentdevid = request.getParameter("fldiparentdevid");
			// Defaulting matches insertRequest field for field, so a blank form value overwrites
			// the stored column with "-1" rather than leaving it unchanged.
			if (fldiparentdevid==null || fldiparentdevid.equalsIgnoreCase("")) {fldiparentdevid="-1";}

			String flditowerid = request.getParameter("flditowerid");
			if (flditowerid==null || flditowerid.equalsIgnoreCase("")) {flditowerid="-1";}
			String flditype = request.getParameter("flditype");
			if (flditype==null || flditype.equalsIgnoreCase("")) {flditype="-1";}
			String fldimodel = request.getParameter("fldimodel");
			if (fldimodel==null || fldimodel.equalsIgnoreCase("")) {fldimodel="-1";}
			String fldiserial = request.getParameter("fldiserial");
			if (fldiserial==null || fldiserial.equalsIgnoreCase("")) {fldiserial="-1";}
			String fldiantdirang = request.getParameter("fldiantdirang");
			if (fldiantdirang==null || fldiantdirang.equalsIgnoreCase("")) {fldiantdirang="-1";}
			String fldileang = request.getParameter("fldileang");
			if (fldileang==null || fldileang.equalsIgnoreCase("")) {fldileang="-1";}
			String fldchigh = request.getParameter("fldchigh");
			String fldckxlen = request.getParameter("fldckxlen");
			String fldikxtype = request.getParameter("fldikxtype");
			if (fldikxtype == null || fldikxtype.equalsIgnoreCase("") ) fldikxtype = "-1";
			String fldckxgroundcount = request.getParameter("fldckxgroundcount");
			String fldckxgroundpos = request.getParameter("fldckxgroundpos");
			String fldikxplugtype = request.getParameter("fldikxplugtype");
			if (fldikxplugtype == null || fldikxplugtype.equalsIgnoreCase("") ) fldikxplugtype = "-1";
			String fldckxjumperlen = request.getParameter("fldckxjumperlen");
			String fldikxjumpertype = request.getParameter("fldikxjumpertype");
			if (fldikxjumpertype == null || fldikxjumpertype.equalsIgnoreCase("") ) fldikxjumpertype = "-1";
			String fldikxarrtype = request.getParameter("fldikxarrtype");
			if (fldikxarrtype == null || fldikxarrtype.equalsIgnoreCase("") ) fldikxarrtype = "-1";
			String fldcfirmmode = request.getParameter("fldcfirmmode");
			String fldcnote = request.getParameter("fldcnote");
			
			String strcondition="";
	    	// There are nineteen SET placeholders plus the where id. The twenty arguments to
	    	// executeUpdate must keep this order.
	    	strSQL = "UPDATE ttwantennamsg "+
	             "SET fldcdevname=?,fldiparentdevid=?,flditowerid=?" +
	             ",flditype=?,fldimodel=?,fldiserial=?" +
	             ",fldiantdirang=?,fldileang=?,fldchigh=?" +
	             ",fldckxlen=?,fldikxtype=?" +
	             ",fldckxgroundcount=?,fldckxgroundpos=?,fldikxplugtype=?" +
	             ",fldckxjumperlen=?,fldikxjumpertype=?" +
	             ",fldikxarrtype=?,fldcfirmmode=?,fldcnote=?" +
	             " where fldidevid=?";            
 			common.writetofile("c:/log/log.txt",strSQL);
	    	// Only a result of -1 marks the update F. Any other value, including a zero row count
	    	// if executeUpdate reports one, is marked S.
	    	if (dbExecute.executeUpdate(strSQL, fldcdevname, fldiparentdevid, flditowerid, flditype, fldimodel,
	    			fldiserial, fldiantdirang, fldileang, fldchigh, fldckxlen, fldikxtype, fldckxgroundcount,
	    			fldckxgroundpos, fldikxplugtype, fldckxjumperlen, fldikxjumpertype, fldikxarrtype,
	    			fldcfirmmode, fldcnote, id) != -1)
	   			strSQL = "S"+strSQL;
		   		else
   					strSQL = "F"+strSQL;
	    	return strSQL;
   		}
	   	finally
	   {
  		}
   	}    
}
