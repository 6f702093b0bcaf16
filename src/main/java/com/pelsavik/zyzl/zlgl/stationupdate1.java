/*
 * Runs the same station update but also sets fldistype from "fldistationtype", which is not
 * trimmed. It returns the UPDATE text prefixed "S" when executeUpdate did not return -1 and "F"
 * when it did.
 */
package com.pelsavik.zyzl.zlgl;

import com.pelsavik.db.DBSQLExecute;

import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class stationupdate1 {
	public String processRequest(HttpServletRequest req, HttpServletResponse res) throws SQLException, java.io.IOException, ServletException{
				DBSQLExecute dbe=new DBSQLExecute();
				String id=req.getParameter("id");
				String fldcsname=req.getParameter("fldcsname").trim();
				String fldiaid=req.getParameter("fldiaid").trim();
				String fldistationtype=req.getParameter("fldistationtype");
				String fldcsadress=req.getParameter("fldcsadress").trim();
				// Coordinates are trimmed first, so input of only spaces also ends up null; a
				// missing parameter throws NullPointerException at trim.
				String fldfslong=req.getParameter("fldfslong").trim();
				if(fldfslong==null || fldfslong.equalsIgnoreCase("")){
					fldfslong=null;
				}
				String fldfslat=req.getParameter("fldfslat").trim();
				if(fldfslat==null || fldfslat.equalsIgnoreCase("")){
					fldfslat=null;
				}
				String sql ="";
				sql ="UPDATE tmgstation SET fldcsname = ?" +
							",fldiaid = ?" +
				           ",fldistype=?" +
							",fldcsadress = ?" +
							",fldfslong = ?" +
							",fldfslat = ?" +
							" where fldisid=?";
				
				
				int i=0;
				
					// The values follow the SET order, with fldistationtype third and id last for
					// the WHERE clause.
					i = dbe.executeUpdate(sql, fldcsname, fldiaid, fldistationtype, fldcsadress, fldfslong,
							fldfslat, id);
				 
					// The first character of the returned string is the only sign of the outcome.
					if(i != -1){
						 
						sql = "S" + sql;
					}else{
						 
						sql = "F" + sql;
					}
									
				return sql;
			}
}
