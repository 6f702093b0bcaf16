/*
 * Updates every editable column of one multiplex device, chosen by the "id" parameter, from the
 * posted form fields. Unlike the insert classes, it binds all seventeen values plus the id as
 * parameters of executeUpdate, in the order of the placeholders. It returns -1 when executeUpdate
 * returns -1 and 1 otherwise.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.db.common;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class multidevupdate {
	public multidevupdate() {
	}

	public int processRequest(HttpServletRequest request,
			HttpServletResponse response) throws SQLException, IOException,
			ServletException {
		int iReturn;
		DBSQLExecute oConnecter;
		oConnecter = new DBSQLExecute();
		String sId = request.getParameter("id");
		String fldcmdevname = request.getParameter("fldcmdevname");
		String fldcequipmentno = request.getParameter("fldcequipmentno");
		String fldicompanyid = request.getParameter("fldicompanyid");
		// Empty or missing numeric fields are passed as Java null instead of the text null that
		// the insert classes splice into SQL; text fields are passed as read, so a missing one is
		// null too.
		if (fldicompanyid == null || fldicompanyid.equalsIgnoreCase(""))
			fldicompanyid = null;
		String fldcmdeymodel = request.getParameter("fldcmdeymodel");
		String fldimdevtype = request.getParameter("fldimdevtype");
		if (fldimdevtype == null || fldimdevtype.equalsIgnoreCase(""))
			fldimdevtype = null;
		String fldcmdevpos = request.getParameter("fldcmdevpos");
		String fldcmdevhouse = request.getParameter("fldcmdevhouse");
		String fldcmdevgeography = request.getParameter("fldcmdevgeography");
		String fldibeginrate = request.getParameter("fldibeginrate");
		if (fldibeginrate == null || fldibeginrate.equalsIgnoreCase(""))
			fldibeginrate = null;
		String fldiendrate = request.getParameter("fldiendrate");
		if (fldiendrate == null || fldiendrate.equalsIgnoreCase(""))
			fldiendrate = null;
		String fldisystemid = request.getParameter("fldisystemid");
		if (fldisystemid == null || fldisystemid.equalsIgnoreCase(""))
			fldisystemid = null;
		String fldimediumtype = request.getParameter("fldimediumtype");
		if (fldimediumtype == null || fldimediumtype.equalsIgnoreCase(""))
			fldimediumtype = null;

		String fldiroutefun = request.getParameter("fldiroutefun");
		if (fldiroutefun == null || fldiroutefun.equalsIgnoreCase(""))
			fldiroutefun = null;
		String fldcdevarrsite = request.getParameter("fldcdevarrsite");
		String fldimanid = request.getParameter("fldimanid");
		if (fldimanid == null || fldimanid.equalsIgnoreCase(""))
			fldimanid = null;
		String fldirid = request.getParameter("fldirid");
		if (fldirid == null || fldirid.equalsIgnoreCase(""))
			fldirid = null;
		String fldcnote = request.getParameter("fldcnote");

		// There are eighteen placeholders, seventeen SET values and then the id in the where
		// clause, and the argument list below must keep this exact order.
		String sql = "UPDATE ttrmultiplexdev SET fldcmdevname =?"
				+ ",fldcequipmentno =?"
				+ ",fldicompanyid =?,fldcmdeymodel =?"
				+ ",fldimdevtype =?"
				+ ",fldcmdevpos =?,fldcmdevhouse =?"
				+ ",fldcmdevgeography =?"
				+ ",fldibeginrate =?,fldiendrate =?"
				+ ",fldisystemid =?"
				+ ",fldimediumtype =?,fldiroutefun =?"
				+ ",fldcdevarrsite =?"
				+ ",fldimanid =?,fldirid =?"
				+ ",fldcnote =? where fldimdevid=?";
		// The log gets only the statement with its question marks, not the bound values.
		common.writetofile("c:/log/log.txt", sql);
		iReturn = oConnecter.executeUpdate(sql, fldcmdevname, fldcequipmentno, fldicompanyid, fldcmdeymodel,
				fldimdevtype, fldcmdevpos, fldcmdevhouse, fldcmdevgeography, fldibeginrate, fldiendrate,
				fldisystemid, fldimediumtype, fldiroutefun, fldcdevarrsite, fldimanid, fldirid, fldcnote, sId);
		// Any value other than -1 from executeUpdate counts as success.
		if (iReturn == -1)
			return -1;
		else
			return 1;
	}
}
