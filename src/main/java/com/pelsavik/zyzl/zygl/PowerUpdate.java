/*
 * Stores, changes and removes records of several kinds of power device, with one table per kind
 * named "tpw" + type + "msg", from HTTP form fields. insertRequest and updateRequest share one
 * pattern: read the common fields, put "-1" in empty numeric fields, add the optional capacity
 * column and the columns for that device kind, then bind every value through "?" placeholders in
 * the same order as the columns. Each write returns its SQL text with a leading "S" or "F" for the
 * outcome, and deleteRequest returns one such string per id. getNewAcctId reads the current
 * largest id of a table.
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

public class PowerUpdate {

	public PowerUpdate() {
	}

	/**
	 * Inserts one device row into the table chosen by type and returns "S" or "F" followed by the
	 * SQL text. A return of -1 from executeInsert counts as failure.
	 */
	public static String insertRequest(HttpServletRequest request,
			HttpServletResponse response, String type) throws SQLException,
			IOException, ServletException {
		String device = type;
		String sInsertSQL = "";
		DBSQLExecute db = new DBSQLExecute();
		String sProcessName = request.getParameter("fldcdevname");
		String sprocessid = request.getParameter("fldcequipmentno");
		String sProcessDescription = "";
		String sMaterialID = request.getParameter("fldicompanyid");
		String sProcessOwner = request.getParameter("fldimodel");
		String sOwningOrg = request.getParameter("fldirid");
		String sGoodStartDate = "";
		String year = request.getParameter("year");
		String month = request.getParameter("month");
		String day = request.getParameter("day");
		// A start date is set only when year, month and day are all present and non-empty. They
		// are joined with hyphens as given, with no padding or range check.
		if (year != null && month != null && day != null
				&& !year.equalsIgnoreCase("") && !month.equalsIgnoreCase("")
				&& !day.equalsIgnoreCase("")) {
			sGoodStartDate = year + "-" + month + "-" + day;
		}
		String sDevSpeed = request.getParameter("fldifixedyear");
		// Empty or missing numeric fields become "-1", so the integer columns receive a number and
		// never an empty string.
		if (sDevSpeed == null || sDevSpeed.equalsIgnoreCase("")) {
			sDevSpeed = "-1";
		}
		String sDevArea = request.getParameter("fldicapacity");
		if (sDevArea == null || sDevArea.equalsIgnoreCase("")) {
			sDevArea = "-1";
		}
		String sRecipeID = request.getParameter("fldcnote");
		String sColumnName = "";
		String sColumnValue = "";
		// Holds the values for the optional columns, in the same order as sColumnName2 followed by
		// sColumnName.
		Vector vColumnValue = new Vector(); //sColumnValue2和sColumnValue里?的值
		// The type-specific blocks test separate strings, so at most one of them runs. Types with
		// no block, such as dynamo and converter, add no extra columns.
		if (device.equals("ups")) {
			String sSQCX = request.getParameter("fldcpowerequipment");
			sColumnName = sColumnName + ",fldcpowerequipment";
			sColumnValue = sColumnValue + ",?";
			vColumnValue.add(sSQCX);
		}
		if (device.equals("pile")) {
			String sSQCX = request.getParameter("fldivoltage");
			if (sSQCX == null || sSQCX.equalsIgnoreCase("")) {
				sSQCX = "-1";
			}
			String sSOL = request.getParameter("fldiputmode");
			if (sSOL == null || sSOL.equalsIgnoreCase("")) {
				sSOL = "-1";
			}
			String sDevLimit = request.getParameter("fldcreplacerecord");
			sColumnName = sColumnName
					+ ",fldivoltage,fldiputmode,fldcreplacerecord";
			sColumnValue = sColumnValue + ",?,?,?";
			vColumnValue.addAll(Arrays.asList(sSQCX, sSOL, sDevLimit));
		}
		if (device.equals("hswitchboard")) {
			String sCharger = request.getParameter("fldclineno");
			sColumnName = sColumnName + ",fldclineno";
			sColumnValue = sColumnValue + ",?";
			vColumnValue.add(sCharger);
		}
		if (device.equals("pessystem")) {
			String sCharger = request.getParameter("fldcalarmitem");
			sColumnName = sColumnName + ",fldcalarmitem";
			sColumnValue = sColumnValue + ",?";
			vColumnValue.add(sCharger);
		}
		if (device.equals("lswitchboard")) {
			String sIdlerTime = request.getParameter("fldiparentsysid");
			if (sIdlerTime == null || sIdlerTime.equalsIgnoreCase("")) {
				sIdlerTime = "-1";
			}
			String sCharger2 = request.getParameter("fldcpowerequipment");
			String sAutoLoaderID = request.getParameter("fldcusedinfo");
			sColumnName = sColumnName
					+ ",fldiparentsysid,fldcpowerequipment,fldcusedinfo";
			sColumnValue = sColumnValue + ",?,?,?";
			vColumnValue.addAll(Arrays.asList(sIdlerTime, sCharger2, sAutoLoaderID));
		}
		if (device.equals("dswitchboard")) {
			String sIdlerTime = request.getParameter("fldiparentsysid");
			if (sIdlerTime == null || sIdlerTime.equalsIgnoreCase("")) {
				sIdlerTime = "-1";
			}
			String sCharger2 = request.getParameter("fldcpowerequipment");
			String sExPIID = request.getParameter("fldcusedinfo");
			sColumnName = sColumnName
					+ ",fldiparentsysid,fldcpowerequipment,fldcusedinfo";
			sColumnValue = sColumnValue + ",?,?,?";
			vColumnValue.addAll(Arrays.asList(sIdlerTime, sCharger2, sExPIID));
		}
		if (device.equals("switchpower")) {
			String sIdlerTime = request.getParameter("fldiparentsysid");
			if (sIdlerTime == null || sIdlerTime.equalsIgnoreCase("")) {
				sIdlerTime = "-1";
			}
			String sCharger = request.getParameter("fldcpowerequipment");
			String sExPIID = request.getParameter("fldcusedinfo");
			sColumnName = sColumnName
					+ ",fldiparentsysid,fldcpowerequipment,fldcusedinfo";
			sColumnValue = sColumnValue + ",?,?,?";
			vColumnValue.addAll(Arrays.asList(sIdlerTime, sCharger, sExPIID));
		}
		// capacity column, not used by pessystem, dynamo and converter
		String sColumnName2 = "";
		String sColumnValue2 = "";
		// The capacity column comes before the type columns in the SQL, so its value goes in at
		// index 0. For pile the order is fldicapacity, fldivoltage, fldiputmode,
		// fldcreplacerecord, and the values are sDevArea, voltage, putmode and replacerecord.
		if (!device.equals("pessystem") && !device.equals("dynamo")
				&& !device.equals("converter")) {
			sColumnName2 = sColumnName2 + ",fldicapacity";
			sColumnValue2 = sColumnValue2 + ",?";
			vColumnValue.add(0, sDevArea);
		}
		// The table name is built from the type string, for example "ups" gives tpwupsmsg.
		sInsertSQL = "insert into tpw"
				+ device
				+ "msg( fldcdevname,fldcequipmentno,fldicompanyid,fldimodel,fldirid,flddstartdate,fldifixedyear,fldcnote"
				+ sColumnName2 + sColumnName + " ) ";
		Vector values = new Vector(Arrays.asList(sProcessName, sprocessid, sMaterialID, sProcessOwner,
				sOwningOrg)); //语句里?的值，依次
		// With no date the SQL holds the literal null and no value is bound for it. For pile this
		// gives 11 placeholders, or 12 when a date is present, because sGoodStartDate is then
		// bound sixth.
		if (sGoodStartDate == null || sGoodStartDate.equals("")) {
			sInsertSQL = sInsertSQL
					+ " values(?,?,?,?,?,null,?,?"
					+ sColumnValue2
					+ sColumnValue
					+ ")";
		} else {
			sInsertSQL = sInsertSQL
					+ " values(?,?,?,?,?,?,?,?"
					+ sColumnValue2 + sColumnValue + ")";
			values.add(sGoodStartDate);
		}
		// These are added after the optional date so that they follow the date placeholder, or
		// take its place when it is absent.
		values.add(sDevSpeed);
		values.add(sRecipeID);
		values.addAll(vColumnValue);
		common.writetofile("c:/log/log.txt", sInsertSQL);
		if (db.executeInsert(sInsertSQL, values.toArray()) != -1) {
			sInsertSQL = "S" + sInsertSQL;
		} else {
			sInsertSQL = "F" + sInsertSQL;
		}
		return sInsertSQL;
	}

	/**
	 * Returns the current max(fldidevid) of the type's table, not a value one higher. It returns 1
	 * when the max is null or empty and -1 when the query gives no rows. A non-numeric value makes
	 * Integer.parseInt throw.
	 */
	public static int getNewAcctId(String type) throws SQLException {
		String device = type;
		int iNewAcctID = 1;
		String sSQL = "select max(fldidevid) from tpw" + device + "msg";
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
	 * Deletes each id sent in the "id" parameters and returns one entry per id: "S", "F" or "N"
	 * followed by the SQL. With no ids it returns an empty Vector.
	 */
	public static Vector deleteRequest(HttpServletRequest request,
			HttpServletResponse response, String type) throws SQLException,
			IOException, ServletException {
		String device = type;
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
				// A nonzero count from the tpwnodemsg lookup leaves the row in place and records
				// "N".
				int k = zlcommon.CheckCount("SELECT fldidevid FROM tpwnodemsg where fldidevid=?", sacctID[i]);
				sdelacctSQL = "delete from tpw" + device
						+ "msg where fldidevid=?";
				common.writetofile("c:/log/log.txt", sdelacctSQL);
				if (k == 0) {

					try {
						int count = -1;
						count = db.executeDelete(sdelacctSQL, sacctID[i]);
						// The row and its files must both be removed with no -1 result for "S".
						// Any exception is caught per id, so later ids are still processed.
						result = zlcommon.deleteallfile(sacctID[i]);
						if (count != -1 && result != -1) {
							v1.add("S" + sdelacctSQL);
						} else {
							v1.add("F" + sdelacctSQL);
						}
					} catch (Exception e) {
						v1.add("F" + sdelacctSQL);
					}
				} else {
					v1.add("N" + sdelacctSQL);
				}
			}
			return v1;
		} else {
			return v1;
		}
	}

	/**
	 * Updates the row whose fldidevid is the "id" parameter. The columns, defaults and placeholder
	 * order are the same as in insertRequest, and "S" or "F" is prefixed to the SQL.
	 */
	public static String updateRequest(HttpServletRequest request,
			HttpServletResponse response, String type) throws SQLException,
			IOException, ServletException {
		String device = type;
		String sUpdateSQL = "";
		DBSQLExecute db = new DBSQLExecute();
		String sColumnName = "";
		Vector vColumnValue = new Vector(); //sColumnName2和sColumnName里?的值
		String aateid = request.getParameter("id");
		String sProcessName = request.getParameter("fldcdevname");
		String sprocessid = request.getParameter("fldcequipmentno");
		String sMaterialID = request.getParameter("fldicompanyid");
		String sProcessOwner = request.getParameter("fldimodel");
		String sOwningOrg = request.getParameter("fldirid");
		String year = request.getParameter("year");
		String month = request.getParameter("month");
		String day = request.getParameter("day");
		String sGoodStartDate = "";
		if (year != null && month != null && day != null
				&& !year.equalsIgnoreCase("") && !month.equalsIgnoreCase("")
				&& !day.equalsIgnoreCase("")) {
			sGoodStartDate = year + "-" + month + "-" + day;
		}
		String sDevSpeed = request.getParameter("fldifixedyear");
		if (sDevSpeed == null || sDevSpeed.equalsIgnoreCase("")) {
			sDevSpeed = "-1";
		}
		String sDevArea = request.getParameter("fldicapacity");
		if (sDevArea == null || sDevArea.equalsIgnoreCase("")) {
			sDevArea = "-1";
		}
		String sRecipeID = request.getParameter("fldcnote");
		if (device.equals("ups")) {
			String sSQCX = request.getParameter("fldcpowerequipment");
			sColumnName = sColumnName + ",fldcpowerequipment=?";
			vColumnValue.add(sSQCX);
		}
		if (device.equals("pile")) {
			String sSQCX = request.getParameter("fldivoltage");
			if (sSQCX == null || sSQCX.equalsIgnoreCase("")) {
				sSQCX = "-1";
			}
			String sSOL = request.getParameter("fldiputmode");
			if (sSOL == null || sSOL.equalsIgnoreCase("")) {
				sSOL = "-1";
			}
			String sDevLimit = request.getParameter("fldcreplacerecord");
			sColumnName = sColumnName + ",fldivoltage=?"
					+ ",fldiputmode=?,fldcreplacerecord=?";
			vColumnValue.addAll(Arrays.asList(sSQCX, sSOL, sDevLimit));
		}
		if (device.equals("hswitchboard")) {
			String sCharger = request.getParameter("fldclineno");
			sColumnName = sColumnName + ",fldclineno=?";
			vColumnValue.add(sCharger);
		}
		if (device.equals("pessystem")) {
			String sCharger = request.getParameter("fldcalarmitem");
			sColumnName = sColumnName + ",fldcalarmitem=?";
			vColumnValue.add(sCharger);
		}
		if (device.equals("lswitchboard")) {
			String sIdlerTime = request.getParameter("fldiparentsysid");
			if (sIdlerTime == null || sIdlerTime.equalsIgnoreCase("")) {
				sIdlerTime = "-1";
			}
			String sCharger2 = request.getParameter("fldcpowerequipment");
			String sAutoLoaderID = request.getParameter("fldcusedinfo");
			sColumnName = sColumnName + ",fldiparentsysid=?"
					+ ",fldcpowerequipment=?,fldcusedinfo=?";
			vColumnValue.addAll(Arrays.asList(sIdlerTime, sCharger2, sAutoLoaderID));
		}
		if (device.equals("dswitchboard")) {
			String sIdlerTime = request.getParameter("fldiparentsysid");
			if (sIdlerTime == null || sIdlerTime.equalsIgnoreCase("")) {
				sIdlerTime = "-1";
			}
			String sCharger2 = request.getParameter("fldcpowerequipment");
			String sExPIID = request.getParameter("fldcusedinfo");
			sColumnName = sColumnName + ",fldiparentsysid=?"
					+ ",fldcpowerequipment=?,fldcusedinfo=?";
			vColumnValue.addAll(Arrays.asList(sIdlerTime, sCharger2, sExPIID));
		}
		if (device.equals("switchpower")) {
			String sIdlerTime = request.getParameter("fldiparentsysid");
			if (sIdlerTime == null || sIdlerTime.equalsIgnoreCase("")) {
				sIdlerTime = "-1";
			}
			String sCharger = request.getParameter("fldcpowerequipment");
			String sExPIID = request.getParameter("fldcusedinfo");
			sColumnName = sColumnName + ",fldiparentsysid=?"
					+ ",fldcpowerequipment=?,fldcusedinfo=?";
			vColumnValue.addAll(Arrays.asList(sIdlerTime, sCharger, sExPIID));
		}
		// capacity column, not used by pessystem, dynamo and converter
		String sColumnName2 = "";
		String sColumnValue2 = "";
		if (!device.equals("pessystem") && !device.equals("dynamo")
				&& !device.equals("converter")) {
			sColumnName2 = sColumnName2 + ",fldicapacity=?";
			// Index 0 again keeps fldicapacity=? ahead of the type columns in the binding order.
			vColumnValue.add(0, sDevArea);
		}
		sUpdateSQL = "";
		Vector values = new Vector(Arrays.asList(sProcessName, sprocessid, sMaterialID, sProcessOwner,
				sOwningOrg)); //语句里?的值，依次
		// With no date the SET clause writes the literal null. Otherwise the date is bound as the
		// sixth value.
		if (sGoodStartDate == null || sGoodStartDate.equals("")) {
			sUpdateSQL = "UPDATE tpw" + device + "msg SET "
					+ "fldcdevname = ?,"
					+ "fldcequipmentno = ?,"
					+ "fldicompanyid = ?,"
					+ "fldimodel=?,"
					+ "fldirid=?,"
					+ "flddstartdate=null," + "fldifixedyear=?,"
					+ "fldcnote=?" + sColumnName2 + sColumnName
					+ " where fldidevid=?";
		} else {
			sUpdateSQL = "UPDATE tpw" + device + "msg SET "
					+ "fldcdevname = ?,"
					+ "fldcequipmentno = ?,"
					+ "fldicompanyid = ?,"
					+ "fldimodel=?,"
					+ "fldirid=?," + "flddstartdate=?,"
					+ "fldifixedyear=?," + "fldcnote=?"
					+ sColumnName2 + sColumnName
					+ " where fldidevid=?";
			values.add(sGoodStartDate);
		}
		values.add(sDevSpeed);
		values.add(sRecipeID);
		values.addAll(vColumnValue);
		// The id is added last because the WHERE placeholder comes after every SET placeholder.
		values.add(aateid);
		common.writetofile("c:/log/log.txt", sUpdateSQL);
		if (db.executeUpdate(sUpdateSQL, values.toArray()) != -1) {
			sUpdateSQL = "S" + sUpdateSQL;
		} else {
			sUpdateSQL = "F" + sUpdateSQL;
		}
		return sUpdateSQL;
	}
}
