/*
 * Adds, changes and removes rows of tpwsystemmsg from HTTP form fields, in the same way as the
 * device handlers. Writes return the SQL text with a leading "S" or "F", and deletes return one
 * such string per id.
 */
package com.pelsavik.zyzl.zygl;

import com.pelsavik.db.DBSQLExecute;
import com.pelsavik.db.VectorRS;
import com.pelsavik.db.common;
import com.pelsavik.zyzl.zlgl.zlcommon;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PwSysUpdate {

	public PwSysUpdate() {
	}

	/**
	 * Inserts a system row, with the date as the literal null when no full date is sent.
	 */
	public static String insertRequest(HttpServletRequest request,
			HttpServletResponse response) throws SQLException, IOException,
			ServletException {
		String sInsertSQL = "";
		DBSQLExecute db = new DBSQLExecute();
		String sProcessName = request.getParameter("fldcsystemname");
		String sprocessid = request.getParameter("fldcfunction");
		String sGoodStartDate = "";
		String year = request.getParameter("year");
		String month = request.getParameter("month");
		String day = request.getParameter("day");
		if (year != null && month != null && day != null
				&& !year.equalsIgnoreCase("") && !month.equalsIgnoreCase("")
				&& !day.equalsIgnoreCase("")) {
			sGoodStartDate = year + "-" + month + "-" + day;
		}

		String sDevArea = request.getParameter("fldcexpand");
		String sRecipeID = request.getParameter("fldcnote");
		sInsertSQL = "insert into tpwsystemmsg(fldcsystemname,fldcfunction,flddstartdate,fldcexpand,fldcnote) ";
		Vector values = new Vector(Arrays.asList(sProcessName, sprocessid)); //语句里?的值，依次
		// Without a date there are four placeholders. With one there are five, and the date is
		// bound third, between fldcfunction and fldcexpand.
		if (sGoodStartDate == null || sGoodStartDate.equals("")) {
			sInsertSQL = sInsertSQL + "values(?,?,null,?,?)";
		} else {
			sInsertSQL = sInsertSQL + "values(?,?,?,?,?)";
			values.add(sGoodStartDate);
		}
		values.add(sDevArea);
		values.add(sRecipeID);
		common.writetofile("c:/log/log.txt", sInsertSQL);
		if (db.executeInsert(sInsertSQL, values.toArray()) != -1) {
			sInsertSQL = "S" + sInsertSQL;
		} else {
			sInsertSQL = "F" + sInsertSQL;
		}
		return sInsertSQL;
	}

	/**
	 * Returns max(fldisystemid) itself, 1 when it is null or empty, and -1 when no row comes back.
	 */
	public static int getNewAcctId() throws SQLException {
		int iNewAcctID = 1;
		String sSQL = "select max(fldisystemid) from tpwsystemmsg";
		VectorRS sbacctData = new VectorRS();
		sbacctData.setRS(sSQL);
		if (sbacctData.getRowCount() > 0) {
			String[] sAcctIdol = sbacctData.getOneRow(1);
			if (sAcctIdol[0] != null && sAcctIdol[0].length() > 0) {
				iNewAcctID = Integer.parseInt(sAcctIdol[0]);
			}
		} else {
			iNewAcctID = -1;
		}

		return iNewAcctID;
	}

	/**
	 * Removes each posted id and its files, with no reference check first, so the result entries
	 * are only "S" or "F". An exception marks only that id as "F".
	 */
	public static Vector deleteRequest(HttpServletRequest request,
			HttpServletResponse response) throws SQLException, IOException,
			ServletException {
		String sdelacctSQL = "";
		int iresult = -1;
		int iapcID = -1;
		DBSQLExecute db = new DBSQLExecute();
		String sacctID[] = request.getParameterValues("id");
		String sreason = "";
		String sFileType = "";
		int result = -1;
		Vector v1 = new Vector();
		if (sacctID != null) {

			for (int i = 0; i < sacctID.length; i++) {
				sdelacctSQL = "delete from tpwsystemmsg where fldisystemid=?";
				common.writetofile("c:/log/log.txt", sdelacctSQL);

				try {
					int count = -1;
					count = db.executeDelete(sdelacctSQL, sacctID[i]);
					result = zlcommon.deleteallfile(sacctID[i]);
					if (count != -1 && result != -1) {
						v1.add("S" + sdelacctSQL);
					} else {
						v1.add("F" + sdelacctSQL);
					}
				} catch (Exception e) {
					v1.add("F" + sdelacctSQL);
				}
			}
			return v1;
		} else {
			return v1;
		}
	}

	public static String updateRequest(HttpServletRequest request,
			HttpServletResponse response) throws SQLException, IOException,
			ServletException {
		String sUpdateSQL = "";
		DBSQLExecute db = new DBSQLExecute();
		String sColumnName = "";
		String aateid = request.getParameter("id");

		String sProcessName = request.getParameter("fldcsystemname");
		String sprocessid = request.getParameter("fldcfunction");
		String year = request.getParameter("year");
		String month = request.getParameter("month");
		String day = request.getParameter("day");
		String sGoodStartDate = "";
		if (year != null && month != null && day != null
				&& !year.equalsIgnoreCase("") && !month.equalsIgnoreCase("")
				&& !day.equalsIgnoreCase("")) {
			sGoodStartDate = year + "-" + month + "-" + day;
		}

		String sDevArea = request.getParameter("fldcexpand");
		String sRecipeID = request.getParameter("fldcnote");
		// The SQL always has six placeholders. An empty date is bound as null rather than written
		// as a literal, so one statement covers both cases.
		sUpdateSQL = "UPDATE tpwsystemmsg SET " + "  fldcsystemname=?,"
				+ "fldcfunction=?," + "flddstartdate=?," + "fldcexpand=?,"
				+ "fldcnote=? where fldisystemid=?";
		common.writetofile("c:/log/log.txt", sUpdateSQL);
		if (db.executeUpdate(sUpdateSQL, sProcessName, sprocessid,
				(sGoodStartDate.equals("") ? null : sGoodStartDate), sDevArea, sRecipeID, aateid) != -1) {
			sUpdateSQL = "S" + sUpdateSQL;
		} else {
			sUpdateSQL = "F" + sUpdateSQL;
		}
		return sUpdateSQL;
	}
}
