/*
 * Deletes the trdomcrmsg row for each id parameter and the files zlcommon.deleteallfile removes
 * for that id. Returns 1 only when every processed id succeeded on both steps, and -1 otherwise.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.zyzl.zlgl.zlcommon;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class omcrdel
{
	public int processRequest(HttpServletRequest request, HttpServletResponse response)
		throws SQLException, IOException, ServletException
	{
		// Both flags start at -1, so no id values means a -1 result.
		int res_do = -1;
		int res_file = -1;
		String [] id = request.getParameterValues("id");
		if(id!=null)
		{
			for(int i=0;i<id.length;i++)
			{
				//删除监测点信息
				String mSQL = new StringBuffer("delete from trdomcrmsg")
				.append(" where fldiomcrid=?").toString();
				DBSQLExecute dbsqlexec = new DBSQLExecute();
				res_do = dbsqlexec.executeDelete(mSQL, id[i]);
				//删除所有相关文件信息
				res_file = zlcommon.deleteallfile(id[i]);
				// The loop stops at the first failure, and ids already handled stay deleted.
				if(res_do == -1||res_file == -1) break;
			}
		}
		if(res_do != -1&&res_file != -1)
			return 1;
		else
			return -1;
	}
}
