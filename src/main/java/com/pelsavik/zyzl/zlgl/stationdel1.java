/*
 * Runs the same per-id delete loop but returns a Vector with one entry per id processed. Each
 * entry is the delete SQL, prefixed "S" when both the row delete and zlcommon.deleteallfile
 * avoided -1, otherwise "F".
 */
package com.pelsavik.zyzl.zlgl;

import com.pelsavik.db.DBSQLExecute;

import java.sql.SQLException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class stationdel1 {
	public Vector processRequest(HttpServletRequest req, HttpServletResponse res) throws SQLException, java.io.IOException, ServletException{
				int n=-1;
				int f=-1;
				String[] ids=req.getParameterValues("id");
				String sql="";
				Vector v=new Vector();
				if(ids != null){
					for(int i=0;i<ids.length;i++){
						
						sql="delete from tmgstation where fldisid=?";
						n = new DBSQLExecute().executeDelete(sql, ids[i]);
						f = zlcommon.deleteallfile(ids[i]);
					
						if(n!=-1 && f!=-1){
							v.add("S"+sql);
						}else{
							// The loop ends after the first "F" entry, so later ids get no entry,
							// and no ids at all yields an empty Vector.
							v.add("F"+sql);
							break;
						}
						
					}
				}
				
				
			   return v;
			}

   
}
