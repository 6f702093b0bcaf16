/*
 * Updates the tmgstation row whose fldisid equals the "id" parameter with the name, fldiaid,
 * address and coordinates from the request. It returns 1 unless executeUpdate returns -1.
 */
package com.pelsavik.zyzl.zlgl;

import com.pelsavik.db.DBSQLExecute;

import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class stationupdate {
	public int processRequest(HttpServletRequest req, HttpServletResponse res) throws SQLException, java.io.IOException, ServletException{
				DBSQLExecute dbe=new DBSQLExecute();
				String id=req.getParameter("id");
				// All five fields are trimmed, so each one must be present; a missing field throws
				// NullPointerException before any SQL runs.
				String fldcsname=req.getParameter("fldcsname").trim();
				String fldiaid=req.getParameter("fldiaid").trim();
				String fldcsadress=req.getParameter("fldcsadress").trim();
				String fldfslong=req.getParameter("fldfslong").trim();
				// Because trimming comes first, both "" and "   " are passed as null.
				if(fldfslong==null || fldfslong.equalsIgnoreCase("")){
					fldfslong=null;
				}
				String fldfslat=req.getParameter("fldfslat").trim();
				if(fldfslat==null || fldfslat.equalsIgnoreCase("")){
					fldfslat=null;
				}
				
				String sql ="UPDATE tmgstation SET fldcsname = ?" +
							",fldiaid = ?" +
							",fldcsadress = ?" +
							",fldfslong = ?" +
							",fldfslat = ?" +
							" where fldisid=?";
				
				
				
				int n = dbe.executeUpdate(sql, fldcsname, fldiaid, fldcsadress, fldfslong, fldfslat, id);
				if(n == -1){
					
					return -1;
				}
				return 1;
			}
}
