/*
 * Runs the zlgl data-management handlers through the servlet with the fields a page posts, then
 * checks the table rows directly. The plain handlers answer "1" on success and "-1" on failure.
 * Their variants ending in 1 answer "S" or "F" followed by the statement they ran. Most tests
 * create two rows under a unique name, read their ids in ascending order with Jobs.ids, update and
 * look the rows up, and finally delete both. Room and station deletes also remove the picture
 * files and their tsmgraphmsg rows.
 */
package com.pelsavik.zyzl.zlgl;

import static com.pelsavik.zyzl.Jobs.*;
import static org.junit.Assert.*;

import com.pelsavik.db.common;

import java.io.File;

import org.junit.Test;

/** The data-management jobs, posted through the servlet as the pages post them. */
public class ZlglJobsTest {

	@Test
	public void areas() throws Exception {
		// The apostrophe checks that a quote in the name survives the insert, the update and the
		// lookup.
		String name = unique("O'区");
		assertEquals("1", post("/zlgl/areainput", "fldcaname", name, "fldcfarea", "10", "fldiscope", "1"));
		assertTrue(post("/zlgl/areainput1", "fldcaname", name, "fldcfarea", "20", "fldiscope", "2").startsWith("S"));
		// The ids come back in ascending order, so id[0] is the row from areainput and id[1] the
		// row from areainput1.
		String[] id = ids("tmgareainfo", "fldiaid", "fldcaname", name);
		assertEquals("1", post("/zlgl/areaupdate", "id", id[0], "fldcaname", name, "fldcfarea", "11", "fldiscope", "3"));
		assertTrue(post("/zlgl/areaupdate1", "id", id[1], "fldcaname", name, "fldcfarea", "21", "fldiscope", "4").startsWith("S"));
		assertEquals("11", field("tmgareainfo", "fldcfarea", "fldiaid", id[0]));
		assertEquals("4", field("tmgareainfo", "fldiscope", "fldiaid", id[1]));
		assertEquals(name, zlcommon.getareanname(id[0]));
		// Repeated id parameters delete several rows in one request.
		assertEquals("1", post("/zlgl/areadel", "id", id[0], "id", id[1]));
		assertEquals(0, count("tmgareainfo", "fldcaname", name));
		// A deleted id gives a fixed error text instead of null.
		assertEquals("区域信息出错", zlcommon.getareanname(id[0]));
	}

	@Test
	public void failedStatementAnswersFAndSeveralIdsALineEach() throws Exception {
		// The non-numeric fldiscope "x" makes the insert fail, so the answer starts with "F".
		assertEquals("FINSERT INTO tmgareainfo (fldcaname,fldcfarea,fldiscope) VALUES (?,?,?)",
				post("/zlgl/areainput1", "fldcaname", "a", "fldcfarea", "b", "fldiscope", "x"));
		String name = unique("区");
		post("/zlgl/areainput", "fldcaname", name, "fldcfarea", "1", "fldiscope", "1");
		post("/zlgl/areainput", "fldcaname", name, "fldcfarea", "1", "fldiscope", "1");
		String[] id = ids("tmgareainfo", "fldiaid", "fldcaname", name);
		// Four ids give three lines: "S" for each existing id, "F" for the non-numeric one, and no
		// line for the repeated id[0].
		assertEquals("Sdelete from tmgareainfo where fldiaid=?\nSdelete from tmgareainfo where fldiaid=?\n"
				+ "Fdelete from tmgareainfo where fldiaid=?\n",
				post("/zlgl/areadel1", "id", id[0], "id", id[1], "id", "x", "id", id[0]));
		assertEquals(0, count("tmgareainfo", "fldcaname", name));
		// A plain delete handler answers "-1" when its statement fails.
		assertEquals("-1", post("/zlgl/areadel", "id", "x"));
	}

	@Test
	public void areaRelations() throws Exception {
		// Taking nanoTime modulo 1000000000 keeps the begin area id unique to the run and small
		// enough for an int.
		String begin = String.valueOf(System.nanoTime() % 1000000000);
		assertEquals("1", post("/zlgl/area_relationinput", "fldibeginareaid", begin, "fldiendareaid", "1", "fldiscope", "2", "fldfmoney", "3.5"));
		assertEquals("1", post("/zlgl/area_relationinput", "fldibeginareaid", begin, "fldiendareaid", "2", "fldiscope", "2", "fldfmoney", ""));
		String[] id = ids("tsmarea_relation", "fldirid", "fldibeginareaid", begin);
		// An empty fldfmoney is stored as NULL.
		assertEquals(null, field("tsmarea_relation", "fldfmoney", "fldirid", id[1]));
		assertEquals("1", post("/zlgl/area_relationupdate", "id", id[0], "fldibeginareaid", begin, "fldiendareaid", "1", "fldiscope", "5", "fldfmoney", "7"));
		assertEquals("7", field("tsmarea_relation", "fldfmoney", "fldirid", id[0]));
		// An existing relation shows its scope in blue, and a missing one shows a red X.
		assertEquals("<font color='0000FF'>5</font>", zlcommon.checkarea(begin, "1"));
		assertEquals("1", post("/zlgl/area_relationdel", "id", id[0], "id", id[1]));
		assertEquals(0, count("tsmarea_relation", "fldibeginareaid", begin));
		assertEquals("<font color='#FF0000'>X</font>", zlcommon.checkarea(begin, "1"));
	}

	@Test
	public void addressBook() throws Exception {
		String name = unique("张");
		for (int i = 0; i < 2; i++)
			assertEquals("1", post("/zlgl/addressinput", "fldcmname", name, "fldisex", "1", "fldimdept", "2", "fldcmtele", "123",
					"fldcmmobiletele", "139", "fldcmemail", "a@b", "fldcmremark", "r"));
		String[] id = ids("tmgaddresslist", "fldimid", "fldcmname", name);
		assertEquals("1", post("/zlgl/addressupdate", "id", id[0], "fldcmname", name, "fldisex", "0", "fldimdept", "3", "fldcmtele", " 456 ",
				"fldcmmobiletele", "138", "fldcmemail", "c@d", "fldcmremark", "s"));
		// The posted " 456 " is stored trimmed.
		assertEquals("456", field("tmgaddresslist", "fldcmtele", "fldimid", id[0]));
		assertEquals(name, zlcommon.getmanname(id[0]));
		assertEquals("1", post("/zlgl/addressdel", "id", id[0], "id", id[1]));
		assertEquals(0, count("tmgaddresslist", "fldcmname", name));
	}

	@Test
	public void cells() throws Exception {
		String comment = unique("小区");
		// The cells are inserted directly, since only the update and delete handlers are
		// exercised.
		execute("insert into trdcellmsg (fldccomment) values (?)", comment);
		execute("insert into trdcellmsg (fldccomment) values (?)", comment);
		String[] id = ids("trdcellmsg", "fldicellid", "fldccomment", comment);
		assertEquals("1", post("/zlgl/cellupdate", "id", id[0], "fldisecmcc", "460", "fldisecmnc", "", "fldisecci", "7",
				"fldicovang", "120", "fldchigh", "30", "fldiantdirang", "", "fldileang", "5", "fldccomment", comment));
		assertTrue(post("/zlgl/cellupdate1", "id", id[1], "fldisecmcc", "", "fldisecmnc", "1", "fldisecci", "",
				"fldicovang", "", "fldchigh", "40", "fldiantdirang", "90", "fldileang", "", "fldccomment", comment).startsWith("S"));
		assertEquals("460", field("trdcellmsg", "fldisecmcc", "fldicellid", id[0]));
		// An empty numeric field is stored as NULL.
		assertEquals(null, field("trdcellmsg", "fldisecmnc", "fldicellid", id[0]));
		assertEquals("90", field("trdcellmsg", "fldiantdirang", "fldicellid", id[1]));
		assertEquals("1", post("/zlgl/celldel", "id", id[0]));
		// With a single id, celldel1 answers with no trailing newline, unlike factorydel1.
		assertEquals("Sdelete from TRDCELLMSG where fldicellid=?", post("/zlgl/celldel1", "id", id[1]));
		assertEquals(0, count("trdcellmsg", "fldccomment", comment));
	}

	@Test
	public void contactPersons() throws Exception {
		String name = unique("李");
		for (int i = 0; i < 2; i++)
			assertEquals("1", post("/zlgl/contmaninput", "fldimid", "1", "fldcname", name, "fldisex", "1", "fldcdepartment", "网络部",
					"fldctele", "1", "fldcemail", "e", "fldcvalue", "v", "fldcmremark", "r"));
		String[] id = ids("tmgcontactman", "fldimanid", "fldcname", name);
		assertEquals("1", post("/zlgl/contmanupdate", "id", id[1], "fldimid", "2", "fldcname", name, "fldisex", "0", "fldcdepartment", "维护部",
				"fldctele", "2", "fldcemail", "f", "fldcvalue", "w", "fldcmremark", "s"));
		assertEquals("维护部", field("tmgcontactman", "fldcdepartment", "fldimanid", id[1]));
		assertEquals("1", post("/zlgl/contmandel", "id", id[0], "id", id[1]));
		assertEquals(0, count("tmgcontactman", "fldcname", name));
	}

	@Test
	public void events() throws Exception {
		String name = unique("事件");
		assertEquals("1", post("/zlgl/eventinput", "fldimid", "1", "fldccomment", "c", "fldcname", name, "year", "2005", "month", "3", "day", "12"));
		assertEquals("1", post("/zlgl/eventinput", "fldimid", "1", "fldccomment", "c", "fldcname", name, "year", "", "month", "", "day", ""));
		String[] id = ids("tmgevent", "fldieventid", "fldcname", name);
		// year, month and day are stored together as one text, such as "2005 3月12日"; empty date
		// parts are also accepted.
		assertEquals("2005 3月12日", field("tmgevent", "flddtime", "fldieventid", id[0]));
		assertEquals("1", post("/zlgl/eventupdate", "id", id[1], "fldimid", "2", "fldccomment", "d", "fldcname", name, "year", "2006", "month", "1", "day", "2"));
		assertEquals("2006 1月2日", field("tmgevent", "flddtime", "fldieventid", id[1]));
		assertEquals("1", post("/zlgl/eventdel", "id", id[0], "id", id[1]));
		assertEquals(0, count("tmgevent", "fldcname", name));
	}

	@Test
	public void manufacturers() throws Exception {
		String name = unique("厂家");
		String[] fields = {"fldcmname", name, "fldcmadress", "a", "fldcmtele", "t", "fldcmweb", "w", "fldcmcontext", "c", "fldcmscope", "s",
				"fldcmregisterfd", "100", "fldcmtype", "y", "fldcmservice", "v", "fldcmremark", "r"};
		assertEquals("1", post("/zlgl/factoryinput", fields));
		assertTrue(post("/zlgl/factoryinput1", fields).startsWith("SINSERT INTO tmgmanufactroy"));
		String[] id = ids("tmgmanufactroy", "fldimid", "fldcmname", name);
		// getNewAcctId answers the newest id, id[1], from both the plain handler and the variant
		// ending in 1.
		assertEquals(id[1], post("/zlgl/factoryinput/getNewAcctId"));
		assertEquals(id[1], post("/zlgl/factoryinput1/getNewAcctId"));
		// fields[5] is the fldcmtele value.
		fields[5] = "tt";
		// with appends the "id" pair at the end of the posted fields.
		assertEquals("1", post("/zlgl/factoryupdate", with(fields, "id", id[0])));
		assertTrue(post("/zlgl/factoryupdate1", with(fields, "id", id[1])).startsWith("SUPDATE tmgmanufactroy"));
		assertEquals("tt", field("tmgmanufactroy", "fldcmtele", "fldimid", id[1]));
		assertEquals(name, zlcommon.getfactorynname(id[0]));
		assertEquals("1", post("/zlgl/factorydel", "id", id[0]));
		assertEquals("Sdelete from tmgmanufactroy where fldimid=?\n", post("/zlgl/factorydel1", "id", id[1]));
		assertEquals(0, count("tmgmanufactroy", "fldcmname", name));
	}

	@Test
	public void onetDevices() throws Exception {
		String name = unique("ONET");
		assertEquals("1", post("/zlgl/onetinput", "fldcdevname", name, "fldidevtype", "1", "fldibelong", "2", "fldirid", "3", "fldcnote", "n"));
		assertEquals("1", post("/zlgl/onetinput", "fldcdevname", name, "fldidevtype", "1", "fldibelong", "2", "fldirid", "3", "fldcnote", "n"));
		String[] id = ids("tmgonetdev", "fldidevid", "fldcdevname", name);
		assertEquals(id[1], post("/zlgl/onetinput/getNewAcctId"));
		assertEquals("1", post("/zlgl/onetupdate", "id", id[0], "fldcdevname", name, "fldidevtype", "4", "fldibelong", "5", "fldirid", "6", "fldcnote", "m"));
		assertEquals("6", field("tmgonetdev", "fldirid", "fldidevid", id[0]));
		assertEquals("1", post("/zlgl/onetdel", "id", id[0], "id", id[1]));
		assertEquals(0, count("tmgonetdev", "fldcdevname", name));
	}

	@Test
	public void rooms() throws Exception {
		String name = unique("机房");
		String[] fields = {"fldcrname", name, "fldisid", "1", "fldcrdutydept", "d", "fldimanid", "2", "fldcrtele", "t",
				"fldirfrelation", "3", "fldcusage", "u", "fldcnote", "n"};
		assertEquals("1", post("/zlgl/roominput", fields));
		assertTrue(post("/zlgl/roominput1", fields).startsWith("SINSERT INTO tmgroominfo"));
		String[] id = ids("tmgroominfo", "fldirid", "fldcrname", name);
		assertEquals(id[1], post("/zlgl/roominput/getNewAcctId"));
		assertEquals(id[1], post("/zlgl/roominput1/getNewAcctId"));
		// fields[3] is the fldisid value.
		fields[3] = "9";
		assertEquals("1", post("/zlgl/roomupdate", with(fields, "id", id[0])));
		assertTrue(post("/zlgl/roomupdate1", with(fields, "id", id[1])).startsWith("SUPDATE tmgroominfo"));
		assertEquals("9", field("tmgroominfo", "fldisid", "fldirid", id[1]));
		assertEquals(name, zlcommon.getroomnname(id[0]));
		assertEquals("1", post("/zlgl/roomdel", "id", id[0]));
		assertEquals("Sdelete from tmgroominfo where fldirid=?\n", post("/zlgl/roomdel1", "id", id[1]));
		assertEquals(0, count("tmgroominfo", "fldcrname", name));
	}

	@Test
	public void roomDeleteRemovesItsPicturesAndFailsWhenAPictureFileIsMissing() throws Exception {
		String name = unique("机房");
		post("/zlgl/roominput", "fldcrname", name, "fldisid", "1", "fldimanid", "1", "fldirfrelation", "1");
		post("/zlgl/roominput", "fldcrname", name, "fldisid", "1", "fldimanid", "1", "fldirfrelation", "1");
		String[] id = ids("tmgroominfo", "fldirid", "fldcrname", name);
		File picture = picture(id[0], 1, name + ".jpg");
		// Deleting the room also removes its picture file and its tsmgraphmsg row.
		assertEquals("1", post("/zlgl/roomdel", "id", id[0]));
		assertFalse(picture.exists());
		assertEquals(0, count("tsmgraphmsg", "fldiobjectid", id[0]));

		// The row names a picture file that does not exist, so roomdel1 answers "F".
		execute("insert into tsmgraphmsg (fldiobjectid, fldipicno, fldcfilename) values (?, 1, ?)", Integer.valueOf(id[1]), name + "-gone.jpg");
		assertEquals("Fdelete from tmgroominfo where fldirid=?\n", post("/zlgl/roomdel1", "id", id[1]));
		execute("delete from tsmgraphmsg where fldiobjectid = ?", Integer.valueOf(id[1]));
	}

	@Test
	public void stations() throws Exception {
		String name = unique("站址");
		assertEquals("1", post("/zlgl/stationinput", "fldcsname", name, "fldiaid", "1", "fldcsadress", "a", "fldfslong", "120.5", "fldfslat", ""));
		assertTrue(post("/zlgl/stationinput1", "fldcsname", name, "fldistationtype", "2", "fldiaid", "1", "fldcsadress", "a",
				"fldfslong", "", "fldfslat", "30.25").startsWith("SINSERT INTO tmgstation"));
		String[] id = ids("tmgstation", "fldisid", "fldcsname", name);
		assertEquals(id[1], post("/zlgl/stationinput/getNewAcctId"));
		assertEquals(id[1], post("/zlgl/stationinput1/getNewAcctId"));
		assertEquals("120.5", field("tmgstation", "fldfslong", "fldisid", id[0]));
		assertEquals("1", post("/zlgl/stationupdate", "id", id[0], "fldcsname", name, "fldiaid", "3", "fldcsadress", "b", "fldfslong", "", "fldfslat", "1"));
		assertTrue(post("/zlgl/stationupdate1", "id", id[1], "fldcsname", name, "fldiaid", "3", "fldistationtype", "4", "fldcsadress", "b",
				"fldfslong", "2", "fldfslat", "").startsWith("SUPDATE tmgstation"));
		// The update posted an empty fldfslong, which clears the stored value to NULL.
		assertEquals(null, field("tmgstation", "fldfslong", "fldisid", id[0]));
		// The posted fldistationtype is stored in the column fldistype.
		assertEquals("4", field("tmgstation", "fldistype", "fldisid", id[1]));
		assertEquals(name, zlcommon.getstationname(id[0]));
		File picture = picture(id[1], 1, name + ".jpg");
		assertEquals("1", post("/zlgl/stationdel", "id", id[0]));
		assertEquals("Sdelete from tmgstation where fldisid=?\n", post("/zlgl/stationdel1", "id", id[1]));
		// stationdel1 removed the picture created for id[1].
		assertFalse(picture.exists());
		assertEquals(0, count("tmgstation", "fldcsname", name));
	}

	/** A picture file in the upload directory with its row, as uptable leaves them. */
	static File picture(String objectId, int number, String fileName) throws Exception {
		File file = new File(common.GetUploadDir(), fileName);
		// createNewFile must succeed, so the file name must be new; callers build it from a unique
		// name.
		assertTrue(file.createNewFile());
		execute("insert into tsmgraphmsg (fldiobjectid, fldipicno, fldcfilename) values (?, ?, ?)",
				Integer.valueOf(objectId), Integer.valueOf(number), fileName);
		return file;
	}
}
