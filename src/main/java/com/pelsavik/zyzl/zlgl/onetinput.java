/*
 * Inserts a tmgonetdev row built from five request parameters and maps the result to 1 or -1.
 * Before running the insert, it passes the SQL text to common.writetofile. getNewAcctId reads the
 * current largest fldidevid on its own and shares no state with the insert.
 */
package com.pelsavik.zyzl.zlgl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.db.VectorRS;
import com.pelsavik.db.common;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class onetinput {
	public int processRequest(HttpServletRequest request, HttpServletResponse response ) throws SQLException, IOException, ServletException {
		int returnRes = -1;
		// 创建数据库操作对象实例
		DBSQLExecute dbsqlexec = new DBSQLExecute();
		String fldcdevname = request.getParameter("fldcdevname");
		String fldidevtype = request.getParameter("fldidevtype");
		String fldibelong = request.getParameter("fldibelong");
		String fldirid = request.getParameter("fldirid");
		String fldcnote = request.getParameter("fldcnote");

		String sql = "INSERT INTO tmgonetdev " +
		"(fldcdevname,fldidevtype,fldibelong,fldirid,fldcnote) VALUES (?,?,?,?,?)";
		common.writetofile("c:/log/log.txt",sql);
		// Values bind in column-list order. Only -1 is failure; any other result becomes 1.
		returnRes = dbsqlexec.executeInsert(sql, fldcdevname, fldidevtype, fldibelong, fldirid, fldcnote);

		if (returnRes == -1)
			return -1;
		else
			return 1;
	}
	/**获得最大编号**/
	public int getNewAcctId() throws SQLException  {
		VectorRS vector=new VectorRS();
		vector.setRS("select max(fldidevid) from tmgonetdev");
		String[] res;
		// An empty table gives a null max, which returns 1. Otherwise the value is the current
		// maximum, not the maximum plus one. No row at all returns -1, and a non-numeric value
		// makes Integer.parseInt throw NumberFormatException.
		if(vector.getRowCount() >0){
			res = vector.getOneRow(1);
			if(res[0] != null && res[0].length() >0){ //如果首次添加记录  返回1
				return Integer.parseInt(res[0]);
			}else{
				return 1;
			}
		}else{
			return -1;
		}
	}
}
