/*
 * Inserts a tmgstation row from five request parameters and returns 1, or -1 when executeInsert
 * returns -1. getNewAcctId works on its own, reading the current maximum fldisid from the same
 * table.
 */
package com.pelsavik.zyzl.zlgl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.db.VectorRS;

import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class stationinput {
	public int processRequest(HttpServletRequest req, HttpServletResponse res) throws SQLException, java.io.IOException, ServletException{
				DBSQLExecute dbe = new DBSQLExecute();
				String fldcsname = req.getParameter("fldcsname");
				
				String fldiaid = req.getParameter("fldiaid");
				String fldcsadress = req.getParameter("fldcsadress"); 
				String fldfslong = req.getParameter("fldfslong");
				// A missing or empty longitude, and the latitude below, is passed as null rather
				// than as an empty string; the other fields are not trimmed or checked.
				if(fldfslong==null || fldfslong.equalsIgnoreCase("")){
					fldfslong=null;
				}
				String fldfslat = req.getParameter("fldfslat");
				if(fldfslat==null || fldfslat.equalsIgnoreCase("")){
					fldfslat=null;
				}
				String sql = "INSERT INTO tmgstation (fldcsname,fldiaid,fldcsadress,fldfslong,fldfslat)" +
								" VALUES (?,?,?,?,?)";
				
				int n = dbe.executeInsert(sql, fldcsname, fldiaid, fldcsadress, fldfslong, fldfslat);
				if(n == -1){
					 
					return -1;
				}
				
				return 1;
			}

			public int getNewAcctId() throws SQLException{
				 
				 
					VectorRS vrs = new VectorRS();
					vrs.setRS("select max(fldisid) from tmgstation");
					// Returns the largest fldisid itself, not a next value: a maximum of 41 gives
					// 41. An empty or null value, which SQL MAX yields for an empty table, gives
					// 1, and no row at all gives -1. Text that is not an integer makes parseInt
					// throw NumberFormatException.
					if(vrs.getRowCount()>0){
			    		String[] line = vrs.getOneRow(1);
						String mlreadyId=line[0];
						if(mlreadyId!=null && mlreadyId.length()>0){
							return Integer.parseInt(mlreadyId);
							 
						}else{
							return 1;
							 
						}
					}else{
						return -1;
						 
					}
				 
				}

}
