/*
 * Deletes the multiplex devices listed in the repeated "id" parameter, but only those that no
 * ttrnode row or ttrmultiplexmac row still points to. One result per id, in request order, goes
 * into the returned Vector. Each result is a status letter (N not deleted, S done, F failed)
 * followed by the delete statement text, which holds the placeholder rather than the id.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.zyzl.zlgl.zlcommon;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class multidevdel1 {
	public multidevdel1() {
	}

	public Vector processRequest(HttpServletRequest request,
			HttpServletResponse response) throws SQLException, IOException,
			ServletException {
		int iReturn, iReturnf;
		int iReturnNode;
		int iReturnuser;
		iReturn = -1;
		iReturnf = -1;
		String sURI = "";
		DBSQLExecute oConnecter;
		String[] strData = request.getParameterValues("id");
		Vector vRet;
		vRet = new Vector();
		if (strData != null) {
			for (int i = 0; i < strData.length; i++) {
				String sql = "SELECT fldidevid FROM ttrnode where fldidevid=?";
				// Both counts are taken before the delete and outside the try, so a failure here
				// is thrown to the caller rather than recorded as "F".
				iReturnNode = zlcommon.CheckCount(sql, strData[i]);
				sql = "SELECT fldimacid FROM ttrmultiplexmac WHERE fldimdevid =?";
				iReturnuser = zlcommon.CheckCount(sql, strData[i]);
				sql = "delete from ttrmultiplexdev where fldimdevid=?";
				// still referenced by a node or a multiplex mac: not deleted
				if (iReturnNode != 0 || iReturnuser != 0)
					vRet.add("N" + sql);
				else
					try {
						oConnecter = new DBSQLExecute();
						iReturn = oConnecter.executeDelete(sql, strData[i]);
						iReturnf = zlcommon.deleteallfile(strData[i]);
						if (iReturn == -1 || iReturnf == -1)
							vRet.add("F" + sql);
						else
							vRet.add("S" + sql);
					} catch (Exception ex) {
						vRet.add("F" + sql);
					}
			}

		}
		return vRet;
	}
}
