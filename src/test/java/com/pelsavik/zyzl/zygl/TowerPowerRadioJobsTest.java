/*
 * Posts tower, platform, antenna, power-system, power-device, BSC, BTS, DDF and DXC forms to their
 * servlet paths and checks the tables through the Jobs helpers. Tower and power jobs use
 * insertRequest, updateRequest, deleteRequest and getNewAcctId paths, whose answers echo SQL led
 * by S when it ran or N when a referencing row blocked a delete. BSC, BTS, DDF and DXC use
 * input/update/del pairs, where the plain path answers "1" and the one ending in 1 echoes SQL.
 * Each test inserts two rows under one name and sends them to separate paths. Blocked deletes
 * leave rows in place, and each test removes what it made. A start date that is left out, or whose
 * year is blank, reads back null.
 */
package com.pelsavik.zyzl.zygl;

import static com.pelsavik.zyzl.Jobs.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Tower, power and radio equipment jobs, posted through the servlet as the pages post them. */
public class TowerPowerRadioJobsTest {

	@Test
	public void ironTowersAndTheNAnswerWhilePlatformsOrAntennasUseThem() throws Exception {
		String name = unique("铁塔");
		// The apostrophe in the note is read back unchanged by a check below.
		assertTrue(post("/zygl/IronTwrUpdate/insertRequest", "fldcdevname", name, "flditype", "1", "fldcheight", "40",
				"year", "2005", "month", "3", "day", "12", "fldcnote", "it's").startsWith("Sinsert into ttwirontowermsg"));
		// The second tower is posted with no date fields, so only the first gets "2005-03-12".
		assertTrue(post("/zygl/IronTwrUpdate/insertRequest", "fldcdevname", name, "fldiwiretype", "").startsWith("S"));
		String[] id = ids("ttwirontowermsg", "fldidevid", "fldcdevname", name);
		assertEquals(id[1], post("/zygl/IronTwrUpdate/getNewAcctId"));
		assertEquals("2005-03-12", field("ttwirontowermsg", "flddstartdate", "fldidevid", id[0]));
		assertEquals("it's", field("ttwirontowermsg", "fldcnote", "fldidevid", id[0]));
		// An update without a year clears flddstartdate on row 0.
		assertTrue(post("/zygl/IronTwrUpdate/updateRequest", "id", id[0], "fldcdevname", name, "fldcheight", "50").startsWith("SUPDATE"));
		assertEquals(null, field("ttwirontowermsg", "flddstartdate", "fldidevid", id[0]));
		assertTrue(post("/zygl/IronTwrUpdate/updateRequest", "id", id[1], "fldcdevname", name, "year", "2006", "month", "1", "day", "2").startsWith("S"));
		assertEquals("2006-01-02", field("ttwirontowermsg", "flddstartdate", "fldidevid", id[1]));

		String platform = unique("平台");
		// The platform hangs on tower 0 and the antenna on tower 1, so both tower deletes answer N
		// and two towers remain.
		post("/zygl/PlatformUpdate/insertRequest", "fldcdevname", platform, "flditowerid", id[0]);
		String antenna = unique("天线");
		post("/zygl/AntennaUpdate/insertRequest", "fldcdevname", antenna, "flditowerid", id[1]);
		assertEquals("Ndelete from ttwirontowermsg where fldidevid=?\nNdelete from ttwirontowermsg where fldidevid=?\n",
				post("/zygl/IronTwrUpdate/deleteRequest", "id", id[0], "id", id[1]));
		assertEquals(2, count("ttwirontowermsg", "fldcdevname", name));
		post("/zygl/PlatformUpdate/deleteRequest", "id", ids("ttwplatformmsg", "fldidevid", "fldcdevname", platform)[0]);
		post("/zygl/AntennaUpdate/deleteRequest", "id", ids("ttwantennamsg", "fldidevid", "fldcdevname", antenna)[0]);
		assertEquals("Sdelete from ttwirontowermsg where fldidevid=?\nSdelete from ttwirontowermsg where fldidevid=?\n",
				post("/zygl/IronTwrUpdate/deleteRequest", "id", id[0], "id", id[1]));
		assertEquals(0, count("ttwirontowermsg", "fldcdevname", name));
	}

	@Test
	public void platforms() throws Exception {
		String name = unique("平台");
		// An empty flditowerid is stored as -1, as the check below reads back.
		assertTrue(post("/zygl/PlatformUpdate/insertRequest", "fldcdevname", name, "flditowerid", "", "fldcheight", "30").startsWith("Sinsert"));
		assertTrue(post("/zygl/PlatformUpdate/insertRequest", "fldcdevname", name, "flditowerid", "7", "flditype", "2").startsWith("S"));
		String[] id = ids("ttwplatformmsg", "fldidevid", "fldcdevname", name);
		assertEquals(id[1], post("/zygl/PlatformUpdate/getNewAcctId"));
		assertEquals("-1", field("ttwplatformmsg", "flditowerid", "fldidevid", id[0]));
		// The update sends only the name and edge length, and the new length reads back.
		assertTrue(post("/zygl/PlatformUpdate/updateRequest", "id", id[0], "fldcdevname", name, "fldcedgelen", "3").startsWith("SUPDATE"));
		assertEquals("3", field("ttwplatformmsg", "fldcedgelen", "fldidevid", id[0]));
		assertEquals("Sdelete from ttwplatformmsg where fldidevid=?\nSdelete from ttwplatformmsg where fldidevid=?\n",
				post("/zygl/PlatformUpdate/deleteRequest", "id", id[0], "id", id[1]));
		assertEquals(0, count("ttwplatformmsg", "fldcdevname", name));
	}

	@Test
	public void antennas() throws Exception {
		String name = unique("天线");
		// fldikxtype is posted empty, and an insert with only a name also succeeds.
		assertTrue(post("/zygl/AntennaUpdate/insertRequest", "fldcdevname", name, "flditowerid", "1", "fldiantdirang", "120",
				"fldchigh", "35", "fldikxtype", "").startsWith("Sinsert into ttwantennamsg"));
		assertTrue(post("/zygl/AntennaUpdate/insertRequest", "fldcdevname", name).startsWith("S"));
		String[] id = ids("ttwantennamsg", "fldidevid", "fldcdevname", name);
		assertEquals(id[1], post("/zygl/AntennaUpdate/getNewAcctId"));
		assertEquals("120", field("ttwantennamsg", "fldiantdirang", "fldidevid", id[0]));
		assertTrue(post("/zygl/AntennaUpdate/updateRequest", "id", id[1], "fldcdevname", name, "fldileang", "6", "fldcfirmmode", "m").startsWith("SUPDATE"));
		assertEquals("6", field("ttwantennamsg", "fldileang", "fldidevid", id[1]));
		assertEquals("Sdelete from ttwantennamsg where fldidevid=?\nSdelete from ttwantennamsg where fldidevid=?\n",
				post("/zygl/AntennaUpdate/deleteRequest", "id", id[0], "id", id[1]));
		assertEquals(0, count("ttwantennamsg", "fldcdevname", name));
	}

	@Test
	public void powerSystemsEditedWithAndWithoutADate() throws Exception {
		String name = unique("电源系统");
		assertTrue(post("/zygl/PwSysUpdate/insertRequest", "fldcsystemname", name, "fldcfunction", "f", "year", "2004", "month", "5",
				"day", "6", "fldcexpand", "e", "fldcnote", "n").startsWith("Sinsert into tpwsystemmsg"));
		// Only an empty year is sent for the second system.
		assertTrue(post("/zygl/PwSysUpdate/insertRequest", "fldcsystemname", name, "year", "").startsWith("S"));
		String[] id = ids("tpwsystemmsg", "fldisystemid", "fldcsystemname", name);
		assertEquals(id[1], post("/zygl/PwSysUpdate/getNewAcctId"));
		// A blank year on update nulls the start date while fldcfunction still changes.
		assertTrue(post("/zygl/PwSysUpdate/updateRequest", "id", id[0], "fldcsystemname", name, "fldcfunction", "g", "year", "").startsWith("SUPDATE"));
		assertEquals(null, field("tpwsystemmsg", "flddstartdate", "fldisystemid", id[0]));
		assertEquals("g", field("tpwsystemmsg", "fldcfunction", "fldisystemid", id[0]));
		// Year 2007, month 7 and day 7 come back zero-padded as "2007-07-07".
		assertTrue(post("/zygl/PwSysUpdate/updateRequest", "id", id[1], "fldcsystemname", name, "year", "2007", "month", "7", "day", "7").startsWith("S"));
		assertEquals("2007-07-07", field("tpwsystemmsg", "flddstartdate", "fldisystemid", id[1]));
		assertEquals("Sdelete from tpwsystemmsg where fldisystemid=?\nSdelete from tpwsystemmsg where fldisystemid=?\n",
				post("/zygl/PwSysUpdate/deleteRequest", "id", id[0], "id", id[1]));
		assertEquals(0, count("tpwsystemmsg", "fldcsystemname", name));
	}

	/** type, a column only that type has, the value posted for it */
	private static final String[][] POWER = {{"ups", "fldcpowerequipment", "p"}, {"pile", "fldivoltage", "48"},
			{"hswitchboard", "fldclineno", "l"}, {"pessystem", "fldcalarmitem", "a"}, {"lswitchboard", "fldcusedinfo", "u"},
			{"dswitchboard", "fldiparentsysid", "4"}, {"switchpower", "fldcusedinfo", "u"}, {"dynamo", "fldcnote", "n's"},
			{"converter", "fldcnote", "n's"}};

	@Test
	public void powerDevicesOfEveryTypeWithTheirOwnColumns() throws Exception {
		// The table name is built as "tpw" + type + "msg", so "pile" maps to "tpwpilemsg". Every
		// type gets the same superset of fields, and power[1] names a column only that type
		// stores, checked against power[2].
		for (String[] power : POWER) {
			String type = power[0], table = "tpw" + type + "msg", name = unique(type);
			String[] fields = {"type", type, "fldcdevname", name, "fldcequipmentno", "e", "fldicompanyid", "1", "fldimodel", "2",
					"fldirid", "3", "year", "2008", "month", "8", "day", "8", "fldifixedyear", "10", "fldicapacity", "50", "fldcnote", "n's",
					"fldcpowerequipment", "p", "fldivoltage", "48", "fldiputmode", "", "fldcreplacerecord", "r", "fldclineno", "l",
					"fldcalarmitem", "a", "fldiparentsysid", "4", "fldcusedinfo", "u"};
			String sql = post("/zygl/PowerUpdate/insertRequest", fields);
			assertTrue(sql, sql.startsWith("Sinsert into " + table));
			// The insert SQL contains ",fldicapacity" for every type except pessystem, dynamo and
			// converter; the type string is the failure message.
			assertEquals(type, !type.matches("pessystem|dynamo|converter"), sql.contains(",fldicapacity"));
			// Index 13 is the year value; blanking it leaves the second row's start date null.
			fields[13] = "";
			assertTrue(post("/zygl/PowerUpdate/insertRequest", fields).startsWith("S"));
			String[] id = ids(table, "fldidevid", "fldcdevname", name);
			// getNewAcctId needs the type to know which table's newest id to answer.
			assertEquals(id[1], post("/zygl/PowerUpdate/getNewAcctId", "type", type));
			assertEquals(power[2], field(table, power[1], "fldidevid", id[0]));
			assertEquals(null, field(table, "flddstartdate", "fldidevid", id[1]));
			// Index 9 is the fldimodel value, changed to 9 and read back from the second row.
			fields[9] = "9";
			assertTrue(post("/zygl/PowerUpdate/updateRequest", with(fields, "id", id[1])).startsWith("SUPDATE " + table));
			assertEquals("9", field(table, "fldimodel", "fldidevid", id[1]));
			assertEquals("Sdelete from " + table + " where fldidevid=?\nSdelete from " + table + " where fldidevid=?\n",
					post("/zygl/PowerUpdate/deleteRequest", "type", type, "id", id[0], "id", id[1]));
			assertEquals(0, count(table, "fldcdevname", name));
		}
	}

	@Test
	public void powerDeviceUsedByAPowerNodeAnswersN() throws Exception {
		String name = unique("ups");
		post("/zygl/PowerUpdate/insertRequest", "type", "ups", "fldcdevname", name, "fldicompanyid", "1", "fldimodel", "1", "fldirid", "1");
		String id = ids("tpwupsmsg", "fldidevid", "fldcdevname", name)[0];
		// The power node refers to the UPS through fldidevid, so the delete answers N and the row
		// stays until the node is deleted.
		assertEquals("1", post("/zygl/pwnodeinput", "fldcnodename", name, "fldidevid", id, "fldiswitchtype", "1", "fldicurrenttype", "1"));
		assertEquals("Ndelete from tpwupsmsg where fldidevid=?\n", post("/zygl/PowerUpdate/deleteRequest", "type", "ups", "id", id));
		assertEquals(1, count("tpwupsmsg", "fldidevid", id));
		post("/zygl/pwnodedel", "id", ids("tpwnodemsg", "fldinodeid", "fldcnodename", name)[0]);
		assertEquals("Sdelete from tpwupsmsg where fldidevid=?\n", post("/zygl/PowerUpdate/deleteRequest", "type", "ups", "id", id));
	}

	@Test
	public void bscAndTheNAnswerWhileANodeUsesIt() throws Exception {
		String name = unique("BSC");
		String[] fields = {"fldcname", name, "fldcmatype", "m", "fldcsoftver", "v1", "fldimanid", "1", "year", "2003", "month", "4",
				"day", "5", "fldcbssslpoint", "b", "fldiinteromcid", "2", "fldclinkexslpoint", "l", "fldirid", "3", "fldibelongexid", "4",
				"fldcremark", "r"};
		assertEquals("1", post("/zygl/bscinput", fields));
		// Index 9 is the year value; blank here, so the plain update below nulls flddupgradetime.
		fields[9] = "";
		assertTrue(post("/zygl/bscinput1", fields).startsWith("SINSERT INTO trdbscmsg"));
		String[] id = ids("trdbscmsg", "fldibscid", "fldcname", name);
		assertEquals(id[1], post("/zygl/bscinput/getNewAcctId"));
		assertEquals(id[1], post("/zygl/bscinput1/getNewAcctId"));
		// BSC dates read back in timestamp form, "2003-04-05 00:00:00".
		assertEquals("2003-04-05 00:00:00", field("trdbscmsg", "flddupgradetime", "fldibscid", id[0]));
		// Index 5 is the software version, read back from the second row after the echoing update.
		fields[5] = "v2";
		assertEquals("1", post("/zygl/bscupdate", with(fields, "id", id[0])));
		assertEquals(null, field("trdbscmsg", "flddupgradetime", "fldibscid", id[0]));
		fields[9] = "6";
		assertTrue(post("/zygl/bscupdate1", with(fields, "id", id[1])).startsWith("SUPDATE trdbscmsg"));
		assertEquals("v2", field("trdbscmsg", "fldcsoftver", "fldibscid", id[1]));

		String node = unique("节点");
		// The node refers to BSC 0, giving N for it and S for BSC 1, so one row remains.
		post("/zygl/nodeinput", "fldcnodename", node, "fldidevid", id[0], "fldinodetype", "1", "fldinodemtype", "1", "fldirate", "1");
		assertEquals("Ndelete from trdbscmsg where fldibscid=?\nSdelete from trdbscmsg where fldibscid=?\n",
				post("/zygl/bscdel1", "id", id[0], "id", id[1]));
		assertEquals(1, count("trdbscmsg", "fldcname", name));
		post("/zygl/nodedel", "id", ids("ttrnode", "fldinodeid", "fldcnodename", node)[0]);
		assertEquals("1", post("/zygl/bscdel", "id", id[0]));
		assertEquals(0, count("trdbscmsg", "fldcname", name));
	}

	@Test
	public void bts() throws Exception {
		String name = unique("基站");
		String[] fields = {"fldiparentbscname", "1", "fldiinterbssno", "", "fldiabsno", "3", "fldcbtschiname", name,
				"fldcbtsengname", "bts", "fldcconfig", "S111", "fldcdevtype", "t", "fldccomment", "c", "fldibtstype", "1",
				"fldcresper", "p", "year", "2002", "month", "2", "day", "2", "fldctele", "1", "fldcaddress", "a",
				"fldflongitude", "120.1", "fldflatitude", "", "fldirid", "5"};
		assertEquals("1", post("/zygl/btsinput", fields));
		// Blanks the year (21), fldibtstype (17) and fldirid (35) values for the second insert;
		// its date and type read back null.
		fields[21] = "";
		fields[17] = "";
		fields[35] = "";
		assertTrue(post("/zygl/btsinput1", fields).startsWith("SINSERT INTO trdbtsmsg"));
		String[] id = ids("trdbtsmsg", "fldibtsid", "fldcbtschiname", name);
		assertEquals(id[1], post("/zygl/btsinput/getNewAcctId"));
		assertEquals(id[1], post("/zygl/btsinput1/getNewAcctId"));
		assertEquals("2002-02-02 00:00:00", field("trdbtsmsg", "flddbsstartdate", "fldibtsid", id[0]));
		assertEquals(null, field("trdbtsmsg", "flddbsstartdate", "fldibtsid", id[1]));
		assertEquals(null, field("trdbtsmsg", "fldibtstype", "fldibtsid", id[1]));
		// The edit pairs omit the parent BSC, inter-BSS number, type and date fields; index 17 is
		// the longitude value.
		String[] edit = {"fldiabsno", "4", "fldcbtschiname", name, "fldcbtsengname", "e", "fldcdevtype", "t", "fldccomment", "c",
				"fldcresper", "p", "fldctele", "2", "fldcaddress", "b", "fldflongitude", "121", "fldflatitude", "31", "fldirid", "6"};
		// Cloning lets the first row's update blank the longitude while the second row's update
		// keeps both coordinates.
		String[] cleared = edit.clone();
		cleared[17] = "";
		assertEquals("1", post("/zygl/btsupdate", with(cleared, "id", id[0])));
		assertEquals(null, field("trdbtsmsg", "fldflongitude", "fldibtsid", id[0]));
		// This path echoes "S UPDATE" with a space after the S.
		assertTrue(post("/zygl/btsupdate1", with(edit, "id", id[1])).startsWith("S UPDATE trdbtsmsg"));
		assertEquals("31", field("trdbtsmsg", "fldflatitude", "fldibtsid", id[1]));
		assertEquals("1", post("/zygl/btsdel", "id", id[0]));
		assertEquals("Sdelete from trdbtsmsg where fldibtsid=?\n", post("/zygl/btsdel1", "id", id[1]));
		assertEquals(0, count("trdbtsmsg", "fldcbtschiname", name));
	}

	@Test
	public void ddf() throws Exception {
		String name = unique("DDF");
		// The equipment number holds an apostrophe, which reads back unchanged, and fldicompanyid
		// is empty.
		String[] fields = {"fldcddfdevname", name, "fldcequipmentno", "e'1", "fldiddfdevtype", "1", "fldcddfpos", "p",
				"fldicompanyid", "", "fldcddfmodel", "m", "fldirid", "3", "fldsremark", "r"};
		assertEquals("1", post("/zygl/ddfinput", fields));
		assertTrue(post("/zygl/ddfinput1", fields).startsWith("SINSERT INTO ttrddfdeviceinfo"));
		String[] id = ids("ttrddfdeviceinfo", "fldiddfdevid", "fldcddfdevname", name);
		assertEquals(id[1], post("/zygl/ddfinput/getNewAcctId"));
		assertEquals(id[1], post("/zygl/ddfinput1/getNewAcctId"));
		assertEquals("e'1", field("ttrddfdeviceinfo", "fldcequipmentno", "fldiddfdevid", id[0]));
		// Index 7 is the fldcddfpos value, read back from the second row after the echoing update.
		fields[7] = "q";
		assertEquals("1", post("/zygl/ddfupdate", with(fields, "id", id[0])));
		assertTrue(post("/zygl/ddfupdate1", with(fields, "id", id[1])).startsWith("S UPDATE ttrddfdeviceinfo"));
		assertEquals("q", field("ttrddfdeviceinfo", "fldcddfpos", "fldiddfdevid", id[1]));
		assertEquals("1", post("/zygl/ddfdel", "id", id[0]));
		assertEquals("Sdelete from ttrddfdeviceinfo where fldiddfdevid=?\n", post("/zygl/ddfdel1", "id", id[1]));
		assertEquals(0, count("ttrddfdeviceinfo", "fldcddfdevname", name));
	}

	@Test
	public void dxc() throws Exception {
		String name = unique("DXC");
		// fldimid is posted empty and still reads back null after both updates.
		String[] fields = {"fldcdxcname", name, "fldcdxdmodel", "m", "fldirid", "1", "fldcdxdversion", "v", "fldimid", "",
				"fldcequipmentno", "e", "fldimanid", "2", "fldcremark", "r"};
		assertEquals("1", post("/zygl/dxcinput", fields));
		assertTrue(post("/zygl/dxcinput1", fields).startsWith("SINSERT INTO ttrdxcdeviceinfo"));
		String[] id = ids("ttrdxcdeviceinfo", "fldidxcid", "fldcdxcname", name);
		assertEquals(id[1], post("/zygl/dxcinput/getNewAcctId"));
		assertEquals(id[1], post("/zygl/dxcinput1/getNewAcctId"));
		// Index 7 is the fldcdxdversion value.
		fields[7] = "w";
		assertEquals("1", post("/zygl/dxcupdate", with(fields, "id", id[0])));
		assertTrue(post("/zygl/dxcupdate1", with(fields, "id", id[1])).startsWith("S UPDATE ttrdxcdeviceinfo"));
		assertEquals("w", field("ttrdxcdeviceinfo", "fldcdxdversion", "fldidxcid", id[1]));
		assertEquals(null, field("ttrdxcdeviceinfo", "fldimid", "fldidxcid", id[1]));
		assertEquals("1", post("/zygl/dxcdel", "id", id[0]));
		// The DXC delete echo carries the id inline rather than as a placeholder.
		assertEquals("Sdelete from ttrdxcdeviceinfo where fldidxcid=" + id[1] + "\n", post("/zygl/dxcdel1", "id", id[1]));
		assertEquals(0, count("ttrdxcdeviceinfo", "fldcdxcname", name));
	}
}
