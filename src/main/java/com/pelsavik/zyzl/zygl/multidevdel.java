/*
 * Deletes the multiplex devices whose ids come in the repeated "id" parameter, removing each row
 * and then its files through zlcommon.deleteallfile. It stops at the first id where either step
 * returns -1 and then returns -1; otherwise it returns 1.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.zyzl.zlgl.zlcommon;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class multidevdel {
	public multidevdel() {
	}

	public int processRequest(HttpServletRequest request,
			HttpServletResponse response) throws SQLException, IOException,
			ServletException {
		int iReturn, iReturnf;
		iReturn = -1;
		iReturnf = -1;
		DBSQLExecute oConnecter;
		String[] strData = request.getParameterValues("id");
		if (strData != null) {
			for (int i = 0; i < strData.length; i++) {
				String sql = "delete from ttrmultiplexdev where fldimdevid=?";
				oConnecter = new DBSQLExecute();
				iReturn = oConnecter.executeDelete(sql, strData[i]);
				iReturnf = zlcommon.deleteallfile(strData[i]);
				if (iReturn == -1 || iReturnf == -1)
					break;
			}
		}
		// With no id parameter both codes keep their initial -1, so an empty request also returns
		// -1.
		if (iReturn == -1 || iReturnf == -1)
			return -1;
		else
			return 1;
	}
}
