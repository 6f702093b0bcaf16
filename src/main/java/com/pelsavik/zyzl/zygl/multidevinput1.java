/*
 * Builds and runs the same seventeen-column multiplex device insert as multidevinput, from the
 * same request fields and with the same null handling, logging the statement to a file first.
 * Instead of a numeric code it returns the statement itself, prefixed with "S" when executeInsert
 * does not return -1 and with "F" when it does.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.db.VectorRS;
import com.pelsavik.db.common;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class multidevinput1 {
	public multidevinput1() {
	}

	public String processRequest(HttpServletRequest request,
			HttpServletResponse response) throws SQLException, IOException,
			ServletException {

		int iReturn;
		String sReturn = "";
		DBSQLExecute oConnecter;
		oConnecter = new DBSQLExecute();
		String fldcmdevname = request.getParameter("fldcmdevname");
		String fldcequipmentno = request.getParameter("fldcequipmentno");
		String fldicompanyid = request.getParameter("fldicompanyid");
		// Missing or empty numeric fields are set to the bare word null, which lands unquoted in
		// the values list as SQL NULL.
		if (fldicompanyid == null || fldicompanyid.equalsIgnoreCase(""))
			fldicompanyid = "null";
		String fldcmdeymodel = request.getParameter("fldcmdeymodel");
		String fldimdevtype = request.getParameter("fldimdevtype");
		if (fldimdevtype == null || fldimdevtype.equalsIgnoreCase(""))
			fldimdevtype = "null";
		String fldcmdevpos = request.getParameter("fldcmdevpos");
		String fldcmdevhouse = request.getParameter("fldcmdevhouse");
		String fldcmdevgeography = request.getParameter("fldcmdevgeography");
		String fldibeginrate = request.getParameter("fldibeginrate");
		if (fldibeginrate == null || fldibeginrate.equalsIgnoreCase(""))
			fldibeginrate = "null";
		String fldiendrate = request.getParameter("fldiendrate");
		if (fldiendrate == null || fldiendrate.equalsIgnoreCase(""))
			fldiendrate = "null";
		String fldisystemid = request.getParameter("fldisystemid");
		if (fldisystemid == null || fldisystemid.equalsIgnoreCase(""))
			fldisystemid = "null";
		String fldimediumtype = request.getParameter("fldimediumtype");
		if (fldimediumtype == null || fldimediumtype.equalsIgnoreCase(""))
			fldimediumtype = "null";

		String fldiroutefun = request.getParameter("fldiroutefun");
		if (fldiroutefun == null || fldiroutefun.equalsIgnoreCase(""))
			fldiroutefun = "null";
		String fldcdevarrsite = request.getParameter("fldcdevarrsite");
		String fldimanid = request.getParameter("fldimanid");
		if (fldimanid == null || fldimanid.equalsIgnoreCase(""))
			fldimanid = "null";
		String fldirid = request.getParameter("fldirid");
		if (fldirid == null || fldirid.equalsIgnoreCase(""))
			fldirid = "null";
		// Quoted text fields have no default, so a missing one becomes the text 'null' in the
		// statement.
		String fldcnote = request.getParameter("fldcnote");

		// Each value below must follow the column list's order; swapping two appends shifts data
		// into the wrong columns.
		String sql = "INSERT INTO ttrmultiplexdev (fldcmdevname,fldcequipmentno,fldicompanyid,fldcmdeymodel,fldimdevtype,fldcmdevpos,fldcmdevhouse,fldcmdevgeography,fldibeginrate,fldiendrate,fldisystemid,fldimediumtype,fldiroutefun,fldcdevarrsite,fldimanid,fldirid,fldcnote ) VALUES ('"
				+ fldcmdevname
				+ "','"
				+ fldcequipmentno
				+ "',"
				+ fldicompanyid
				+ ",'"
				+ fldcmdeymodel
				+ "',"
				+ fldimdevtype
				+ ",'"
				+ fldcmdevpos
				+ "','"
				+ fldcmdevhouse
				+ "','"
				+ fldcmdevgeography
				+ "',"
				+ fldibeginrate
				+ ","
				+ fldiendrate
				+ ","
				+ fldisystemid
				+ ","
				+ fldimediumtype
				+ ","
				+ fldiroutefun
				+ ",'"
				+ fldcdevarrsite
				+ "',"
				+ fldimanid
				+ ","
				+ fldirid
				+ ",'"
				+ fldcnote
				+ "')";

		common.writetofile("c:/log/log.txt", sql);
		iReturn = oConnecter.executeInsert(sql);
		if (iReturn != -1)
			sReturn = "S" + sql;
		else
			sReturn = "F" + sql;
		return sReturn;
	}

	/**
	 * Same lookup as in multidevinput: the highest fldimdevid as an int, 1 for a null or empty
	 * max, -1 when no row is returned, and NumberFormatException for non-numeric text.
	 */
	public int getNewAcctId() throws SQLException {
		VectorRS rs = new VectorRS();
		rs.setRS("select max(fldimdevid) from ttrmultiplexdev");
		if (rs.getRowCount() > 0) {
			String sMaxId = rs.getOneRow(1)[0];
			if (sMaxId != null && sMaxId.length() > 0) {
				return Integer.parseInt(sMaxId);
			} else {
				return 1;
			}
		} else {
			return -1;
		}
	}
}
