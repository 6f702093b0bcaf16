/*
 * Drives the resource jobs for switches, frames, terminal ports, multiplex devices and their
 * access ports, nodes, power nodes, OMCRs, other devices, TC equipment, UPS units, multi-type
 * devices and pictures. Each test posts form fields to a servlet path, then reads the tables back
 * through the shared Jobs helpers. Most devices have paired paths. The plain one answers a status
 * such as "1", "-1" or "-2". The one ending in 1 echoes its SQL, each line led by S when it ran or
 * N when another table still refers to the row. Tests usually insert two rows under one name and
 * send id[0] to the plain path and id[1] to the echoing one. Field arrays are name/value pairs, so
 * an odd index holds the value of the name before it, which is why tests overwrite entries such as
 * fields[23].
 */
package com.pelsavik.zyzl.zygl;

import static com.pelsavik.zyzl.Jobs.*;
import static org.junit.Assert.*;

import com.pelsavik.db.common;
import com.pelsavik.zyzl.zlgl.zlcommon;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/** Switching, transmission and picture jobs, posted through the servlet as the pages post them. */
public class SwitchTransmissionJobsTest {

	/**
	 * Builds the pairs the switch form posts; index 15 is the software version value and index 23
	 * the year value. Returning a fresh array on each call lets a test overwrite its copy without
	 * touching the next caller's.
	 */
	private static String[] switchFields(String name) {
		return new String[] {"fldcdevina", name, "fldcdeviengna", "sw", "fldcequipmentno", "e", "fldidevitype", "1",
				"fldcdevicode", "c", "fldidevifac", "", "fldcdevmodel", "m", "fldcsoftver", "v", "fldccputype", "cpu",
				"fldcsyscap", "1", "fldcdescap", "2", "year", "2005", "month", "3", "day", "12", "fldc14exsl", "a",
				"fldc24exsl", "b", "fldcmapadd", "c", "fldcaddtype", "d", "fldcprovfun", "f", "fldcfinifun", "g",
				"fldigb", "1", "fldcsyntype", "s", "fldimanid", "2", "fldirid", "3"};
	}

	@Test
	public void switches() throws Exception {
		String name = unique("交换机");
		String[] fields = switchFields(name);
		// The plain input path answers "1" on success; this first row keeps year 2005, so it gets
		// a timestamp.
		assertEquals("1", post("/zygl/switchinput", fields));
		// The second row is posted to the echoing path with the year value blanked, under the same
		// name, so ids finds both rows.
		fields[23] = "";
		assertTrue(post("/zygl/switchinput1", fields).startsWith("Sinsert into tswswitchmsg"));
		String[] id = ids("tswswitchmsg", "fldiswitchid", "fldcdevina", name);
		// Both input paths answer with the newest id, which is the second row just inserted.
		assertEquals(id[1], post("/zygl/switchinput/getNewAcctId"));
		assertEquals(id[1], post("/zygl/switchinput1/getNewAcctId"));
		// This table keeps the date as text in the form "2005 3月12日", built from year 2005, month
		// 3 and day 12.
		assertEquals("2005 3月12日", field("tswswitchmsg", "flddtimestamp", "fldiswitchid", id[0]));
		assertEquals(name, zlcommon.getswitchnname(id[0]));
		fields[15] = "v2";
		// The update also sees the year blanked at index 23, so it writes no date and the
		// timestamp read back next is null.
		assertEquals("1", post("/zygl/switchupdate", with(fields, "id", id[0])));
		assertEquals(null, field("tswswitchmsg", "flddtimestamp", "fldiswitchid", id[0]));
		// Restoring a year before the echoing update; its answer is the S-led UPDATE text.
		fields[23] = "2006";
		assertTrue(post("/zygl/switchupdate1", with(fields, "id", id[1])).startsWith("SUPDATE tswswitchmsg"));
		assertEquals("v2", field("tswswitchmsg", "fldcsoftver", "fldiswitchid", id[1]));
		assertEquals("1", post("/zygl/switchdel", "id", id[0]));
		// For one unreferenced id, the echo is exactly one S-led delete line with a placeholder
		// for the id.
		assertEquals("Sdelete from tswswitchmsg where fldiswitchid=?\n", post("/zygl/switchdel1", "id", id[1]));
		assertEquals(0, count("tswswitchmsg", "fldcdevina", name));
	}

	@Test
	public void switchInUseByANodePortFrameOrSignalPortAnswersN() throws Exception {
		String name = unique("交换机");
		// Four identical switches, each to be pinned below by a different referencing table.
		for (int i = 0; i < 4; i++) post("/zygl/switchinput", switchFields(name));
		String[] id = ids("tswswitchmsg", "fldiswitchid", "fldcdevina", name);
		String user = unique("用");
		// The node refers to switch 0 through fldidevid, the terminal port to switch 1, the frame
		// to switch 2, and a raw signal-port row to switch 3.
		post("/zygl/nodeinput", "fldcnodename", user, "fldidevid", id[0], "fldinodetype", "1", "fldinodemtype", "1", "fldirate", "1");
		post("/zygl/termportinput", "fldctermportname", user, "fldiswitchid", id[1]);
		post("/zygl/frameinput", "fldcframename", user, "fldiswitchid", id[2]);
		execute("insert into tswsignalport (fldiswitchid) values (?)", Integer.valueOf(id[3]));
		String answer = post("/zygl/switchdel1", "id", id[0], "id", id[1], "id", id[2], "id", id[3]);
		// Splitting on "\nN" gives four pieces only when every line after the first starts with N;
		// the startsWith check covers the first line, so all four deletes were refused.
		assertEquals(4, answer.split("\nN").length);
		assertTrue(answer.startsWith("N"));
		assertEquals(4, count("tswswitchmsg", "fldcdevina", name));

		// Once each referencing row is removed, the plain delete takes all four ids in one post
		// and answers "1".
		post("/zygl/nodedel", "id", ids("ttrnode", "fldinodeid", "fldcnodename", user)[0]);
		post("/zygl/termportdel", "id", ids("tswtermportmsg", "flditermportid", "fldctermportname", user)[0]);
		post("/zygl/framedel", "id", ids("tswframemsg", "fldiframeid", "fldcframename", user)[0]);
		execute("delete from tswsignalport where fldiswitchid = ?", Integer.valueOf(id[3]));
		assertEquals("1", post("/zygl/switchdel", "id", id[0], "id", id[1], "id", id[2], "id", id[3]));
		assertEquals(0, count("tswswitchmsg", "fldcdevina", name));
	}

	@Test
	public void frames() throws Exception {
		String name = unique("机架");
		String[] fields = {"fldcframename", name, "fldiswitchid", "1", "fldcframefun", "f", "fldcframeloca", "l",
				"fldcfremark", "r", "year", "2005", "month", "3", "day", "12"};
		assertEquals("1", post("/zygl/frameinput", fields));
		// Index 11 is the year value; blanking it makes the plain update below clear
		// flddframeftime.
		fields[11] = "";
		assertTrue(post("/zygl/frameinput1", fields).startsWith("Sinsert into tswframemsg"));
		String[] id = ids("tswframemsg", "fldiframeid", "fldcframename", name);
		assertEquals(id[1], post("/zygl/frameinput/getNewAcctId"));
		assertEquals(id[1], post("/zygl/frameinput1/getNewAcctId"));
		assertEquals("2005 3月12日", field("tswframemsg", "flddframeftime", "fldiframeid", id[0]));
		assertEquals("1", post("/zygl/frameupdate", with(fields, "id", id[0])));
		assertEquals(null, field("tswframemsg", "flddframeftime", "fldiframeid", id[0]));
		// Year 2007 and a new frame function value (index 5); the echoing update then stores "2007
		// 3月12日".
		fields[11] = "2007";
		fields[5] = "g";
		assertTrue(post("/zygl/frameupdate1", with(fields, "id", id[1])).startsWith("SUPDATE tswframemsg"));
		assertEquals("2007 3月12日", field("tswframemsg", "flddframeftime", "fldiframeid", id[1]));
		assertEquals("1", post("/zygl/framedel", "id", id[0]));
		assertEquals("Sdelete from tswframemsg where fldiframeid=?\n", post("/zygl/framedel1", "id", id[1]));
		assertEquals(0, count("tswframemsg", "fldcframename", name));
	}

	@Test
	public void terminalPorts() throws Exception {
		String name = unique("端口");
		String[] fields = {"fldctermportname", name, "fldiswitchid", "1", "fldctermloca", "l", "fldctermstate", "s",
				"fldctermfun", "f", "fldctermno", "n", "fldctermremaik", "r", "year", "2005", "month", "3", "day", "12"};
		assertEquals("1", post("/zygl/termportinput", fields));
		// Index 15 is the year value, blanked for the second row.
		fields[15] = "";
		assertTrue(post("/zygl/termportinput1", fields).startsWith("Sinsert into tswtermportmsg"));
		String[] id = ids("tswtermportmsg", "flditermportid", "fldctermportname", name);
		assertEquals(id[1], post("/zygl/termportinput/getNewAcctId"));
		assertEquals(id[1], post("/zygl/termportinput1/getNewAcctId"));
		assertEquals("2005 3月12日", field("tswtermportmsg", "fldctermtime", "flditermportid", id[0]));
		// Index 7 is the port state value, read back after the echoing update.
		fields[7] = "t";
		assertEquals("1", post("/zygl/termportupdate", with(fields, "id", id[0])));
		assertTrue(post("/zygl/termportupdate1", with(fields, "id", id[1])).startsWith("SUPDATE tswtermportmsg"));
		assertEquals("t", field("tswtermportmsg", "fldctermstate", "flditermportid", id[1]));
		String node = unique("节点");
		// This node refers to the second port through fldidevid, so that port's echoing delete
		// answers N.
		post("/zygl/nodeinput", "fldcnodename", node, "fldidevid", id[1], "fldinodetype", "1", "fldinodemtype", "1", "fldirate", "1");
		assertEquals("1", post("/zygl/termportdel", "id", id[0]));
		// The N line means the delete did not run; the same post succeeds with S once the node is
		// gone.
		assertEquals("Ndelete from tswtermportmsg where flditermportid=?\n", post("/zygl/termportdel1", "id", id[1]));
		post("/zygl/nodedel", "id", ids("ttrnode", "fldinodeid", "fldcnodename", node)[0]);
		assertEquals("Sdelete from tswtermportmsg where flditermportid=?\n", post("/zygl/termportdel1", "id", id[1]));
		assertEquals(0, count("tswtermportmsg", "fldctermportname", name));
	}

	@Test
	public void multiplexDevicesAndTheirAccessPorts() throws Exception {
		String name = unique("复用设备");
		String[] fields = {"fldcmdevname", name, "fldcequipmentno", "e", "fldicompanyid", "1", "fldcmdeymodel", "m",
				"fldimdevtype", "", "fldcmdevpos", "p", "fldcmdevhouse", "h", "fldcmdevgeography", "g", "fldibeginrate", "2",
				"fldiendrate", "3", "fldisystemid", "", "fldimediumtype", "4", "fldiroutefun", "5", "fldcdevarrsite", "s",
				"fldimanid", "6", "fldirid", "7", "fldcnote", "n"};
		// fldimdevtype and fldisystemid go in empty on both inserts.
		assertEquals("1", post("/zygl/multidevinput", fields));
		assertTrue(post("/zygl/multidevinput1", fields).startsWith("SINSERT INTO ttrmultiplexdev"));
		String[] id = ids("ttrmultiplexdev", "fldimdevid", "fldcmdevname", name);
		assertEquals(id[1], post("/zygl/multidevinput/getNewAcctId"));
		assertEquals(id[1], post("/zygl/multidevinput1/getNewAcctId"));
		// Index 9 is the fldimdevtype value, changed to 8 and read back from the second device
		// after the echoing update.
		fields[9] = "8";
		assertEquals("1", post("/zygl/multidevupdate", with(fields, "id", id[0])));
		assertTrue(post("/zygl/multidevupdate1", with(fields, "id", id[1])).startsWith("SUPDATE ttrmultiplexdev"));
		assertEquals("8", field("ttrmultiplexdev", "fldimdevtype", "fldimdevid", id[1]));

		String port = unique("端口");
		String[] portFields = {"fldcmacdevname", port, "fldcmacdevab", "ab", "fldimdevid", id[1], "fldimactype", "1",
				"fldimacnum", "", "fldcltpmode", "l", "fldcucable", "u", "fldcsversion", "v"};
		// Posting the same pairs twice gives two ports with one name, both attached to the second
		// device through fldimdevid.
		assertEquals("1", post("/zygl/multimacinput", portFields));
		assertEquals("1", post("/zygl/multimacinput", portFields));
		String[] portId = ids("ttrmultiplexmac", "fldimacid", "fldcmacdevname", port);
		assertEquals(portId[1], post("/zygl/multimacinput/getNewAcctId"));
		// Index 7 is the fldimactype value.
		portFields[7] = "2";
		assertEquals("1", post("/zygl/multimacupdate", with(portFields, "id", portId[0])));
		assertEquals("2", field("ttrmultiplexmac", "fldimactype", "fldimacid", portId[0]));

		// Device 0 owns no ports, so its line is S. Device 1 still owns two ports, so its line is
		// N and it survives until the ports are deleted next.
		assertEquals("Sdelete from ttrmultiplexdev where fldimdevid=?\nNdelete from ttrmultiplexdev where fldimdevid=?\n",
				post("/zygl/multidevdel1", "id", id[0], "id", id[1]));
		assertEquals("1", post("/zygl/multimacdel", "id", portId[0], "id", portId[1]));
		assertEquals(0, count("ttrmultiplexmac", "fldcmacdevname", port));
		assertEquals("1", post("/zygl/multidevdel", "id", id[1]));
		assertEquals(0, count("ttrmultiplexdev", "fldcmdevname", name));
	}

	@Test
	public void nodesAndTheMinusTwoAnswerWhileACircuitOrLineUsesThem() throws Exception {
		String name = unique("节点");
		for (int i = 0; i < 3; i++)
			assertEquals("1", post("/zygl/nodeinput", "fldcnodename", name, "fldidevid", "1", "fldinodetype", "1", "fldinodemtype", "2", "fldirate", "3", "fldcnote", "n"));
		String[] id = ids("ttrnode", "fldinodeid", "fldcnodename", name);
		assertEquals("1", post("/zygl/nodeupdate", "id", id[0], "fldcnodename", name, "fldinodetype", "4", "fldinodemtype", "5", "fldirate", "6", "fldcnote", "m"));
		assertEquals("6", field("ttrnode", "fldirate", "fldinodeid", id[0]));
		// A circuit whose end node is node 1 and a line whose begin node is node 2 each make the
		// plain delete answer "-2" and keep the node.
		execute("insert into ttrcircuitinfo (fldiendnodeid) values (?)", Integer.valueOf(id[1]));
		execute("insert into ttrlineinfo (fldibeginnodeid) values (?)", Integer.valueOf(id[2]));
		assertEquals("-2", post("/zygl/nodedel", "id", id[1]));
		assertEquals("-2", post("/zygl/nodedel", "id", id[2]));
		assertEquals(3, count("ttrnode", "fldcnodename", name));
		execute("delete from ttrcircuitinfo where fldiendnodeid = ?", Integer.valueOf(id[1]));
		execute("delete from ttrlineinfo where fldibeginnodeid = ?", Integer.valueOf(id[2]));
		// With both referencing rows gone, one post deletes all three nodes.
		assertEquals("1", post("/zygl/nodedel", "id", id[0], "id", id[1], "id", id[2]));
		assertEquals(0, count("ttrnode", "fldcnodename", name));
	}

	@Test
	public void powerNodes() throws Exception {
		String name = unique("电源节点");
		// An empty capacity is stored as -1, as the check below reads back.
		assertEquals("1", post("/zygl/pwnodeinput", "fldcnodename", name, "fldidevid", "1", "fldiswitchtype", "1", "fldicurrenttype", "2", "fldicapacity", "", "fldcnote", "n"));
		assertEquals("1", post("/zygl/pwnodeinput", "fldcnodename", name, "fldidevid", "1", "fldiswitchtype", "1", "fldicurrenttype", "2", "fldicapacity", "9"));
		String[] id = ids("tpwnodemsg", "fldinodeid", "fldcnodename", name);
		assertEquals("-1", field("tpwnodemsg", "fldicapacity", "fldinodeid", id[0]));
		assertEquals("1", post("/zygl/pwnodeupdate", "id", id[0], "fldcnodename", name, "fldiswitchtype", "3", "fldicurrenttype", "4", "fldicapacity", "5", "fldcnote", "m"));
		assertEquals("5", field("tpwnodemsg", "fldicapacity", "fldinodeid", id[0]));
		// An empty id among the posted ids makes the plain delete answer "-1".
		assertEquals("-1", post("/zygl/pwnodedel", "id", "", "id", id[0]));
		assertEquals("1", post("/zygl/pwnodedel", "id", id[0], "id", id[1]));
		assertEquals(0, count("tpwnodemsg", "fldcnodename", name));
	}

	@Test
	public void omcrAndTheNAnswerWhileANodeOrMmiUsesIt() throws Exception {
		String name = unique("OMCR");
		// OMCR rows are inserted with raw SQL, since no input path is exercised for them.
		for (int i = 0; i < 4; i++) execute("insert into trdomcrmsg (fldcname) values (?)", name);
		String[] id = ids("trdomcrmsg", "fldiomcrid", "fldcname", name);
		assertEquals(name, zlcommon.getomcrnname(id[0]));
		// OMCR 0 is unreferenced, so the plain delete answers "1".
		assertEquals("1", post("/zygl/omcrdel", "id", id[0]));
		String node = unique("节点");
		// The node refers to OMCR 1 through fldidevid and the mmi row to OMCR 2, giving N, N and
		// then S for the unreferenced OMCR 3.
		post("/zygl/nodeinput", "fldcnodename", node, "fldidevid", id[1], "fldinodetype", "1", "fldinodemtype", "1", "fldirate", "1");
		execute("insert into trdomcr_mmi (fldimmiid, fldiomcrid) values (1, ?)", Integer.valueOf(id[2]));
		assertEquals("Ndelete from trdomcrmsg where fldiomcrid=?\nNdelete from trdomcrmsg where fldiomcrid=?"
				+ "\nSdelete from trdomcrmsg where fldiomcrid=?\n", post("/zygl/omcrdel1", "id", id[1], "id", id[2], "id", id[3]));
		post("/zygl/nodedel", "id", ids("ttrnode", "fldinodeid", "fldcnodename", node)[0]);
		execute("delete from trdomcr_mmi where fldiomcrid = ?", Integer.valueOf(id[2]));
		assertEquals("1", post("/zygl/omcrdel", "id", id[1], "id", id[2]));
		assertEquals(0, count("trdomcrmsg", "fldcname", name));
	}

	@Test
	public void otherDevices() throws Exception {
		String name = unique("其他设备");
		// The row is created with SQL; only the update path is posted for this device kind.
		execute("insert into tmgotherdev (fldcdevname) values (?)", name);
		String id = ids("tmgotherdev", "fldidevid", "fldcdevname", name)[0];
		String[] fields = {"id", id, "fldcnetdevname", "net", "fldcdevname", name, "fldcequipmentno", "e", "fldctype", "t",
				"fldcusage", "u", "year", "2005", "month", "3", "day", "12", "fldimid", "1", "fldimanid", "2", "fldirid", "3", "fldcnote", "n"};
		assertEquals("1", post("/zygl/otherupdate", fields));
		// Here the date comes back in timestamp form, "2005-03-12 00:00:00".
		assertEquals("2005-03-12 00:00:00", field("tmgotherdev", "fldddate", "fldidevid", id));
		// Index 13 is the year value; with it blank, the same update nulls fldddate while the
		// other columns keep their values.
		fields[13] = "";
		assertEquals("1", post("/zygl/otherupdate", fields));
		assertEquals(null, field("tmgotherdev", "fldddate", "fldidevid", id));
		assertEquals("net", field("tmgotherdev", "fldcnetdevname", "fldidevid", id));
		execute("delete from tmgotherdev where fldcdevname = ?", name);
	}

	@Test
	public void tcMgw() throws Exception {
		String name = unique("TC");
		// fldikswnum is sent empty at first; index 7 is later set to 4 and read back.
		String[] fields = {"fldcname", name, "fldcengname", "tc", "fldcversion", "v", "fldikswnum", "", "fldcxbltype", "x",
				"fldcomltype", "o", "fldirid", "1", "fldimanid", "2", "fldcremark", "r"};
		assertEquals("1", post("/zygl/txcdrinput", fields));
		assertTrue(post("/zygl/txcdrinput1", fields).startsWith("SINSERT INTO trdtxcdrmsg"));
		String[] id = ids("trdtxcdrmsg", "flditxcdrid", "fldcname", name);
		assertEquals(id[1], post("/zygl/txcdrinput/getNewAcctId"));
		assertEquals(id[1], post("/zygl/txcdrinput1/getNewAcctId"));
		fields[7] = "4";
		assertEquals("1", post("/zygl/txcdrupdate", with(fields, "id", id[0])));
		assertTrue(post("/zygl/txcdrupdate1", with(fields, "id", id[1])).startsWith("SUPDATE trdtxcdrmsg"));
		assertEquals("4", field("trdtxcdrmsg", "fldikswnum", "flditxcdrid", id[1]));
		String node = unique("节点");
		// The node refers to the second TC row, so that row's echoing delete answers N until the
		// node is deleted.
		post("/zygl/nodeinput", "fldcnodename", node, "fldidevid", id[1], "fldinodetype", "1", "fldinodemtype", "1", "fldirate", "1");
		assertEquals("Ndelete from trdtxcdrmsg where flditxcdrid=?\n", post("/zygl/txcdrdel1", "id", id[1]));
		post("/zygl/nodedel", "id", ids("ttrnode", "fldinodeid", "fldcnodename", node)[0]);
		assertEquals("1", post("/zygl/txcdrdel", "id", id[0]));
		assertEquals("Sdelete from trdtxcdrmsg where flditxcdrid=?\n", post("/zygl/txcdrdel1", "id", id[1]));
		assertEquals(0, count("trdtxcdrmsg", "fldcname", name));
	}

	@Test
	public void ups() throws Exception {
		String name = unique("UPS");
		// UPS units use only the echoing paths; fldicompanyid is posted empty.
		assertTrue(post("/zygl/upsinput1", "fldcdevname", name, "fldcequipmentno", "e", "fldicompanyid", "", "fldimodel", "2",
				"year", "2005", "month", "3", "day", "12", "fldicapacity", "10", "fldcpowerequipment", "p").startsWith("Sinsert into tpwupsmsg"));
		// A second insert with just a name and a note still succeeds, and its fldirid reads back
		// as -1.
		assertTrue(post("/zygl/upsinput1", "fldcdevname", name, "fldcnote", "n").startsWith("S"));
		String[] id = ids("tpwupsmsg", "fldidevid", "fldcdevname", name);
		assertEquals(id[1], post("/zygl/upsinput1/getNewAcctId"));
		assertEquals("2005 3月12日", field("tpwupsmsg", "flddstartdate", "fldidevid", id[0]));
		assertEquals("-1", field("tpwupsmsg", "fldirid", "fldidevid", id[1]));
		// Deleting both ids yields a single S line that carries the second id written inline, yet
		// the count afterwards is zero.
		assertEquals("Sdelete from tpwupsmsg where fldidevid=" + id[1] + "\n", post("/zygl/upsdel1", "id", id[0], "id", id[1]));
		assertEquals(0, count("tpwupsmsg", "fldcdevname", name));
	}

	@Test
	public void multiTypeDevicesFollowTheDetailCodesOfTheirType() throws Exception {
		// nanoTime modulo 1,000,000,000 stays below 1,000,000,000, well within int range, so
		// Integer.valueOf on it cannot overflow. The result serves as a fresh type id.
		String type = String.valueOf(System.nanoTime() % 1000000000);
		// Three detail codes, numbered 1 to 3, define the fields of this type.
		for (int i = 1; i <= 3; i++) execute("insert into tsmdetailcode (flditypeid, fldidetailtype, fldcdes) values (?, ?, ?)",
				Integer.valueOf(type), Integer.valueOf(i), "项" + i);
		// name0 becomes the device name, and the other names fill the info rows, three of them as
		// the count below shows.
		assertEquals("S", post("/zygl/mtypedevinput", "flditypeid", type, "name0", "设备", "name1", "a", "name2", "b"));
		String id = post("/zygl/mtypedevinput/getNewAcctId");
		assertEquals("设备", field("trdmtypedevname", "fldcdevname", "fldidevid", id));
		assertEquals("3", value("select count(*) from trdmtypedevinfo where fldidevid = ?", Integer.valueOf(id)));
		// Only name1 is posted on update: order 2 gets "c" and order 3, not posted, reads back as
		// an empty string.
		assertEquals("S", post("/zygl/mtypedevupdate", "flditypeid", type, "fldidevid", id, "name0", "设备2", "name1", "c"));
		assertEquals("设备2", field("trdmtypedevname", "fldcdevname", "fldidevid", id));
		assertEquals("c", value("select fldcvalue from trdmtypedevinfo where fldidevid = ? and fldiorderid = 2", Integer.valueOf(id)));
		assertEquals("", value("select fldcvalue from trdmtypedevinfo where fldidevid = ? and fldiorderid = 3", Integer.valueOf(id)));
		// One delete removes both the name row and every info row of the device.
		assertEquals("S", post("/zygl/mtypedevdel", "id", id));
		assertEquals(0, count("trdmtypedevinfo", "fldidevid", id));
		assertEquals(0, count("trdmtypedevname", "fldidevid", id));
		execute("delete from tsmdetailcode where flditypeid = ?", Integer.valueOf(type));
	}

	@Test
	public void picturesAreNumberedPerObjectAndGoWithItsDelete() throws Exception {
		String name = unique("交换机");
		post("/zygl/switchinput", switchFields(name));
		String id = ids("tswswitchmsg", "fldiswitchid", "fldcdevina", name)[0];
		String first = name + "-1.jpg", second = name + "-2.jpg";
		// The Windows path prefix is dropped: the row is later found by the bare file name with
		// picture number 1.
		assertEquals("1", upload(id, "C:\\pictures\\" + first, "picture one"));
		assertEquals("1", upload(id, second, "picture two\r\nsecond line"));
		// Uploading a file name already used answers "-1" and adds no third row.
		assertEquals("-1", upload(id, second, "the same file name again"));
		assertEquals(2, count("tsmgraphmsg", "fldiobjectid", id));
		// The stored file keeps the posted bytes, including the CRLF inside the content.
		assertEquals("picture two\r\nsecond line", new String(Files.readAllBytes(new File(common.GetUploadDir(), second).toPath()), "UTF-8"));
		assertEquals("1", value("select fldipicno from tsmgraphmsg where fldcfilename = ?", first));
		assertEquals("2", value("select fldipicno from tsmgraphmsg where fldcfilename = ?", second));
		// The note comes from the fldcnote parameter, not from the file part.
		assertEquals("说明", value("select fldcnote from tsmgraphmsg where fldcfilename = ?", second));

		// Deleting the switch also deletes its picture files and its picture rows.
		assertEquals("1", post("/zygl/switchdel", "id", id));
		assertFalse(new File(common.GetUploadDir(), first).exists());
		assertFalse(new File(common.GetUploadDir(), second).exists());
		assertEquals(0, count("tsmgraphmsg", "fldiobjectid", id));
	}

	@Test
	public void emptyFileFieldWritesNoFile() throws Exception {
		String objectId = String.valueOf(System.nanoTime() % 1000000000);
		// Counting the upload directory's entries before the call lets the test show that no file
		// is added.
		int files = new File(common.GetUploadDir()).list().length;
		// An empty file name still answers "1" and writes a picture row, which the test removes
		// afterwards.
		assertEquals("1", upload(objectId, "", ""));
		assertEquals(files, new File(common.GetUploadDir()).list().length);
		execute("delete from tsmgraphmsg where fldiobjectid = ?", Integer.valueOf(objectId));
	}

	/** Posts a file the way the picture form does, objectid and fldcnote in the query string. */
	private static String upload(String objectId, String fileName, String content) throws Exception {
		// Builds the multipart body by hand: one part named file, closed by the XyZ boundary that
		// matches the content type, encoded as UTF-8.
		MockHttpServletRequest request = request("/zygl/uptable");
		request.setContentType("multipart/form-data; boundary=XyZ");
		request.setCharacterEncoding("UTF-8");
		request.setContent(("--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"\r\n"
				+ "Content-Type: image/jpeg\r\n\r\n" + content + "\r\n--XyZ--\r\n").getBytes("UTF-8"));
		request.addParameter("objectid", objectId);
		request.addParameter("fldcnote", "说明");
		return run(request).getContentAsString();
	}
}
