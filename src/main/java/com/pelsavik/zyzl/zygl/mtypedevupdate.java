/*
 * Saves edits to one device of a detail-code type. One posted field per detail-code row of the
 * type is read, named name0, name1 and so on. The first value also becomes the device name, and
 * each value is written to the device info row whose order id is its index plus one.
 * processRequest answers "S" or "F", and getNewAcctId returns the highest device id as text, or ""
 * when there is none.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.db.VectorRS;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class mtypedevupdate {
	public mtypedevupdate() {
	}

	public String processRequest(HttpServletRequest request,
			HttpServletResponse response) throws SQLException, IOException,
			ServletException {

		int iReturn;
		String sURI = "";
		DBSQLExecute oConnecter;
		oConnecter = new DBSQLExecute();
		String sTypeId = request.getParameter("flditypeid");
		String sDevId = request.getParameter("fldidevid");
		VectorRS rs = new VectorRS();
		// The row count here fixes how many nameN fields are read: with three rows, name0 to name2
		// are read and order ids 1 to 3 are updated.
		rs.setRS("select fldidetailtype,fldcdes from tsmdetailcode where flditypeid=?", sTypeId);
		String[] sCodeDes = new String[rs.getRowCount()];
		String[] iTypecode = new String[rs.getRowCount()];
		for (int i = 0; i < rs.getRowCount(); i++) {
			iTypecode[i] = rs.getString(1);
			String fldaryname = request.getParameter("name" + i);
			// A missing field is stored as an empty string, so that value is set to empty.
			sCodeDes[i] = fldaryname == null ? "" : fldaryname;
		}

		// 更新name
		String sql = "update trdmtypedevname set fldcdevname =?"
				+ " where fldidevid=?";
		iReturn = -2;
		try {
			// With no detail-code rows the array is empty, so this index throws and the catch
			// below returns "F".
			iReturn = oConnecter.executeInsert(sql, sCodeDes[0], sDevId);
			// Only the name update's result chooses "F" here; the row updates below can fail the
			// call only by throwing.
			if (iReturn != -1) {
				// 然后更新产品信息
				for (int j = 1; j <= sCodeDes.length; j++) {
					sql = "update trdmtypedevinfo set fldcvalue=?"
							+ " where flditypeid=?"
							+ " and fldidevid=?"
							+ " and fldiorderid=?";
					oConnecter.executeUpdate(sql, sCodeDes[j - 1], sTypeId, sDevId, j);
				}
			} else {
				return "F";
			}
		} catch (Exception ex) {
			return "F";
		}

		return "S";

	}

	public String getNewAcctId() throws SQLException {
		VectorRS rs = new VectorRS();
		rs.setRS("select max(fldidevid) from trdmtypedevname");
		if (rs.getRowCount() > 0) {
			String sMaxId = rs.getOneRow(1)[0];
			if (sMaxId != null && sMaxId.length() > 0) {
				return sMaxId;
			} else {
				return "";
			}
		} else {
			return "";
		}
	}
}
