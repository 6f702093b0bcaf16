/*
 * Runs the same tmgroominfo update as roomupdate but returns the SQL text itself. The text starts
 * with "S" when executeUpdate did not return -1 and with "F" when it did, so one string carries
 * both the outcome and the statement.
 */
package com.pelsavik.zyzl.zlgl;

import com.pelsavik.db.DBSQLExecute;

import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class roomupdate1 {
	public String processRequest(HttpServletRequest req, HttpServletResponse res) throws SQLException, java.io.IOException, ServletException{
				DBSQLExecute dbe=new DBSQLExecute();
				String id=req.getParameter("id");
				// Four fields are trimmed with no null check, so each of them must be sent or a
				// NullPointerException ends the request; the other fields pass through as
				// received.
				String fldcrname=req.getParameter("fldcrname").trim();
				String fldisid=req.getParameter("fldisid");
				String fldcrdutydept=req.getParameter("fldcrdutydept").trim();
				String fldimanid=req.getParameter("fldimanid");
				String fldcrtele=req.getParameter("fldcrtele").trim();
				String fldirfrelation=req.getParameter("fldirfrelation");
				String fldcusage=req.getParameter("fldcusage");
				String fldcnote=req.getParameter("fldcnote").trim();
				
				
				String sql ="UPDATE tmgroominfo SET fldcrname = ?" +
							",fldisid = ?" +
							",fldcrdutydept = ?" +
							",fldimanid = ?" +
							",fldcrtele = ?" +
							",fldirfrelation = ?" +
							",fldcusage=?" +
							",fldcnote = ? where fldirid=?";
				
				
				int i=0;
				i = dbe.executeUpdate(sql, fldcrname, fldisid, fldcrdutydept, fldimanid, fldcrtele,
						fldirfrelation, fldcusage, fldcnote, id);
				if(i!=-1){
				 
						// For example, a success returns "SUPDATE tmgroominfo SET fldcrname =
						// ?..." with the placeholders in place, not the bound values.
						sql = "S" + sql;
					
				}else{
				 
						sql = "F" + sql;
					
				}
								
				return sql;
			}

}
