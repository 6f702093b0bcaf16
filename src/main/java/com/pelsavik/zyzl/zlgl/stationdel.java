/*
 * Deletes the tmgstation row for each "id" request value and calls zlcommon.deleteallfile with
 * that id, returning 1 on success or -1 on failure.
 */
package com.pelsavik.zyzl.zlgl;

import com.pelsavik.db.DBSQLExecute;

import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class stationdel {
	     

	    public int processRequest(HttpServletRequest req, HttpServletResponse res) throws SQLException, java.io.IOException, ServletException{
			// Both results start at -1, so a request with no "id" values returns -1 and deletes
			// nothing.
			int n=-1;
			int f=-1;
			String[] ids=req.getParameterValues("id");
			
			if(ids != null){
				for(int i=0;i<ids.length;i++){
					
					String sql="delete from tmgstation where fldisid=?";
				 
					n = new DBSQLExecute().executeDelete(sql, ids[i]);
					f = zlcommon.deleteallfile(ids[i]);
				
					// Stops at the first -1; rows deleted for earlier ids stay deleted.
					if(n==-1||f==-1)break;
					
				}
			}
			//更新出错，删除失败！
			if(n==-1||f==-1){
				return -1;
			}
		    //成功
			return 1;
		}
}
