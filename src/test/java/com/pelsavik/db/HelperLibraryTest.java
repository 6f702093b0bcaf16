/*
 * Exercises the page helper library against the live database and temporary files. Covered are
 * common's drop-down lists and attachment lookups, the zlcommon and chang lookups and circuit
 * statistics, and VectorRS paging. It also covers ParamReader and Env settings, the JdbcMgr and
 * JdbcMgr2 pools, Cvt and gb_unicode text conversion, and PageContent form values. Test rows get
 * unique names or ids from Jobs.unique or System.nanoTime so that runs do not collide, and the
 * tests that insert rows delete them at the end.
 */
package com.pelsavik.db;

import static com.pelsavik.zyzl.Jobs.*;
import static org.junit.Assert.*;

import com.pelsavik.zyzl.zlgl.zlcommon;

import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/** The calls that the pages made to list, look up, page and convert data. */
public class HelperLibraryTest {

	@Test
	public void dropDownListsFromAQuery() throws Exception {
		String name = unique("区");
		// Two rows share one name, and the query puts fldiscope first so that it becomes each
		// option's value and fldcfarea its label.
		post("/zlgl/areainput", "fldcaname", name, "fldcfarea", "a", "fldiscope", "1");
		post("/zlgl/areainput", "fldcaname", name, "fldcfarea", "b", "fldiscope", "2");
		String sql = "select fldiscope, fldcfarea from tmgareainfo where fldcaname='" + name + "' order by fldiscope";
		// This variant adds no placeholder option and leaves a space before the closing bracket of
		// the select tag.
		assertEquals("<select size='1' name='area' >\n <option value='1'>a</option>\n<option value='2'>b</option>\n</select>\n",
				common.getListFromTable("area", sql));
		// getListFromTable4 puts a "-1" placeholder option first.
		assertEquals("<select size='1' name='area'>\n <option value='-1'>请选择</option>\n<option value='1'>a</option>\n"
				+ "<option value='2'>b</option>\n</select>\n", common.getListFromTable4("area", sql));
		// The third argument marks the option whose value equals it as selected; every other
		// option gets two spaces in that slot.
		assertEquals("<select size='1' name='area'>\n <option value='-1'>请选择</option>\n<option value='1'  >a</option>\n"
				+ "<option value='2' selected >b</option>\n</select>\n", common.getListFromTable4("area", sql, "2"));
		// A failing query yields null instead of an empty select.
		assertNull(common.getListFromTable("area", "select * from nosuchtable"));
		execute("delete from tmgareainfo where fldcaname = ?", name);
	}

	@Test
	public void nameLookups() throws Exception {
		String name = unique("BSC");
		post("/zygl/bscinput", "fldcname", name, "fldimanid", "1", "fldiinteromcid", "1", "fldirid", "1", "fldibelongexid", "1");
		String bsc = ids("trdbscmsg", "fldibscid", "fldcname", name)[0];
		assertEquals(bsc, zlcommon.getbscid(name));
		// An unknown BSC name gives the text "-1", not null.
		assertEquals("-1", zlcommon.getbscid(unique("none")));
		// Taking nanoTime modulo 1000000000 keeps the id at or below 999999999, which fits in an
		// int for Integer.valueOf.
		String type = String.valueOf(System.nanoTime() % 1000000000);
		execute("insert into tsmdetailcode (flditypeid, fldidetailtype, fldcdes) values (?, 7, '交换机')", Integer.valueOf(type));
		assertEquals("交换机", zlcommon.gettypename(Integer.parseInt(type), "7"));
		// A missing detail type gives a fixed message instead of null, whereas ChangInfo returns
		// null in the same case.
		assertEquals("数据库中无此信息", zlcommon.gettypename(Integer.parseInt(type), "8"));
		// The spaces around " 7 " do not stop the match.
		assertEquals("交换机", chang.ChangInfo(type, " 7 "));
		assertNull(chang.ChangInfo(type, "8"));
		// A detail type that is not a plain number yields null.
		assertNull(chang.ChangInfo(type, "7 or 1=1"));
		String node = unique("节点");
		post("/zygl/nodeinput", "fldcnodename", node, "fldidevid", "1", "fldinodetype", "1", "fldinodemtype", "1", "fldirate", "1");
		String nodeId = ids("ttrnode", "fldinodeid", "fldcnodename", node)[0];
		assertEquals(node, chang.nodeName(nodeId));
		// Unknown switch and OMC ids give null.
		assertNull(zlcommon.getswitchnname("-7"));
		assertNull(zlcommon.getomcrnname("-7"));
		execute("delete from ttrnode where fldcnodename = ?", node);
		execute("delete from tsmdetailcode where flditypeid = ?", Integer.valueOf(type));
		execute("delete from trdbscmsg where fldcname = ?", name);
	}

	@Test
	public void circuitFiguresAndDevicePages() throws Exception {
		// The rate value is unique to this run, so only the three circuits inserted here match it.
		int rate = (int) (System.nanoTime() % 1000000000);
		String[][] circuits = {{"C1", "2005-01-10", "1"}, {"C2", "2005-02-10", "1"}, {"C3", "2005-03-10", "2"}};
		for (String[] c : circuits)
			execute("insert into ttrcircuitinfo (fldccircuitcode, flddstarttime, fldirate, fldiusagetype) values (?, cast(? as timestamp), ?, ?)",
					c[0], c[1], Integer.valueOf(rate), Integer.valueOf(c[2]));
		// Circuits are filtered by rate and by usage type "1", which keeps C1 and C2.
		assertEquals(Arrays.asList("C1", "C2"), codes(chang.tj(String.valueOf(rate), "1")));
		// No match gives null, not an empty Vector.
		assertNull(chang.tj(String.valueOf(rate), "3"));
		// With "2" the rows come back by start date and rate whatever their usage type: C2 has
		// usage 1 and C3 has usage 2, while C1 starts before the window.
		assertEquals(Arrays.asList("C2", "C3"), codes(chang.increaseTj("2005-02-01", "2005-04-01", String.valueOf(rate), "2")));
		// Other rows in the table may fall into the January window too, so only membership is
		// checked: C1 (Jan 10) is inside and C2 (Feb 10) is outside.
		Vector usage = chang.increaseTj("2005-01-01", "2005-02-01", "1", "1");
		assertTrue(codes(usage).contains("C1"));
		assertFalse(codes(usage).contains("C2"));
		execute("delete from ttrcircuitinfo where fldirate = ?", Integer.valueOf(rate));

		// Months between two dates, computed as (2005-2004)*12 + 2 - 11 = 3; likewise 12 + 5 - 3 =
		// 14, and the same month gives 0.
		assertEquals(3, chang.changMonth(11, 2, 2004, 2005));
		assertEquals(14, chang.changMonth(3, 5, 2004, 2005));
		assertEquals(0, chang.changMonth(6, 6, 2005, 2005));
		assertEquals(Arrays.asList("A01", "B02"), chang.getCircuitCode("A01;B02;"));
		// Only codes followed by a ';' are returned, so a trailing code without one is dropped.
		assertEquals(Arrays.asList("A01"), chang.getCircuitCode("A01;B02"));
		assertNull(chang.getCircuitCode(null));
		// The id chooses which display page is linked; an id that fits no page, or a null id,
		// gives null.
		assertEquals("/dlgl/dlcx/dev/switchdisplay.jsp?id=16001", chang.devInfo("16001"));
		assertEquals("/dlgl/dlcx/dev/otherdisplay.jsp?id=45001", chang.devInfo("45001"));
		assertNull(chang.devInfo("99001"));
		assertNull(chang.devInfo(null));
	}

	private static List<String> codes(Vector rows) {
		List<String> codes = new ArrayList<String>();
		// Each row is a String[] whose first element is the circuit code. The codes are sorted
		// because the queries fix no order.
		for (Object row : rows) codes.add(((String[]) row)[0]);
		java.util.Collections.sort(codes);
		return codes;
	}

	@Test
	public void pagingStopsAtThePageEdgeAndOnTheLastPage() throws Exception {
		String name = unique("页");
		for (int i = 1; i <= 20; i++) execute("insert into tmgareainfo (fldcaname, fldiscope) values (?, ?)", name, Integer.valueOf(i));
		VectorRS rs = new VectorRS();
		// With 10 rows per page, 20 rows make 2 pages.
		rs.setPageCapacity(10);
		rs.setRS("select fldiscope, fldcaname from tmgareainfo where fldcaname='" + name + "' order by fldiscope");
		assertEquals(20, rs.getRowCount());
		assertEquals(2, rs.getPageCount());
		rs.setFirst();
		assertEquals(range(1, 10), page(rs));
		// The page loop in page() leaves the cursor at the end of the page, and setNext moves on
		// to the next page.
		rs.setNext();
		assertEquals(range(11, 20), page(rs));
		assertEquals(10, rs.getCurrentPageRowNum());
		// setNext on the last page stays there, because page indexes are 1-based and capped at the
		// page count.
		rs.setNext();
		assertEquals(2, rs.getCurrentPageIndex());

		for (int i = 21; i <= 25; i++) execute("insert into tmgareainfo (fldcaname, fldiscope) values (?, ?)", name, Integer.valueOf(i));
		// setRefresh reruns the query, so 25 rows now make ceil(25/10) = 3 pages.
		rs.setRefresh();
		assertEquals(3, rs.getPageCount());
		rs.setLast();
		assertEquals(range(21, 25), page(rs));
		assertEquals(5, rs.getCurrentPageRowNum());
		assertEquals(1, rs.getFirstPageId());
		assertEquals(2, rs.getPreviewPageId());
		// On the last page the next-page id stays at 3 instead of passing the end.
		assertEquals(3, rs.getNextPageId());
		assertEquals(3, rs.getLastPageId());
		rs.setPreview();
		assertEquals(range(11, 20), page(rs));
		assertEquals(3, rs.getNextPageId());
		// An index past the page count lands on page 1, as the rows and the previous-page id of 1
		// show.
		rs.setCurrentPageIndex(9);
		assertEquals(range(1, 10), page(rs));
		assertEquals(1, rs.getPreviewPageId());

		// Column names match regardless of case, and an unknown column gives null.
		assertEquals(name, rs.getString("FLDCANAME"));
		assertNull(rs.getString("nosuch"));
		// Row numbers are 1-based here: row 25 is the last row, with fldiscope 25.
		assertEquals("25", rs.getOneRow(25)[0]);
		// Column indexes are 0-based for getOneColumn but 1-based for getString.
		assertEquals(range(1, 25), new ArrayList<Object>(rs.getOneColumn(0)));
		VectorRS none = new VectorRS();
		none.setRS("select fldiscope from tmgareainfo where fldcaname = ?", name + "-none");
		// With no rows, a page loop reads a single null before next() returns false.
		assertEquals(Arrays.asList((Object) null), page(none));
		execute("delete from tmgareainfo where fldcaname = ?", name);
	}

	/** The values a page loop reads, as the pages loop: do { ... } while (rs.next()). */
	private static List<Object> page(VectorRS rs) {
		// The current row is read before next() is called, so the first row of a page is not
		// skipped.
		List<Object> values = new ArrayList<Object>();
		do {
			values.add(rs.getString(1));
		} while (rs.next());
		return values;
	}

	private static List<Object> range(int from, int to) {
		List<Object> values = new ArrayList<Object>();
		// The expected values are strings because getString returns text.
		for (int i = from; i <= to; i++) values.add(String.valueOf(i));
		return values;
	}

	@Test
	public void attachments() throws Exception {
		// The apostrophe checks that checkFileExist still finds a name containing a quote.
		String name = unique("附件") + "'s.doc";
		execute("insert into tattachinfo (fldcattachname) values (?)", name);
		assertTrue(common.checkFileExist(name));
		execute("delete from tattachinfo where fldcattachname = ?", name);
		assertFalse(common.checkFileExist(name));
		assertEquals("b.doc", common.getFileName("C:\\docs\\b.doc"));
		// A name without a path comes back unchanged.
		assertEquals("b.doc", common.getFileName("b.doc"));
		assertNull(common.getFileName(null));
		assertEquals("/UpLoadDir/b.doc", common.getFileServerPath("b.doc"));
	}

	@Test
	public void settingsFilesWithEscapesAndSeveralValues() throws Exception {
		File conf = File.createTempFile("param", ".conf");
		FileWriter writer = new FileWriter(conf);
		// The comment and blank lines are skipped. The key " db_url" keeps its leading space while
		// its value is trimmed. "\;" keeps a semicolon inside a value, ";;" yields an empty value,
		// a trailing ';' adds none, and "\=" keeps '=' in a key. That gives six keys in all.
		writer.write("# comment\n\n db_url = jdbc:postgresql://h/db \nnames=a;b\\;c;;d;\na\\=b=1\nempty=\ndb_user=u\ndb_password=p\n");
		writer.close();
		ParamReader reader = new ParamReader();
		assertTrue(reader.init(conf.getPath()));
		reader.parse();
		assertEquals(6, reader.getParamCount());
		assertArrayEquals(new String[] {"jdbc:postgresql://h/db"}, reader.getValue(" db_url"));
		assertArrayEquals(new String[] {"a", "b;c", "", "d"}, reader.getValue("names"));
		assertArrayEquals(new String[] {"1"}, reader.getValue("a=b"));
		// A key with nothing after '=' has no values.
		assertArrayEquals(new String[0], reader.getValue("empty"));
		assertNull(reader.getValue("nosuch"));
		// getNext walks the entries in file order and returns null after the sixth.
		assertArrayEquals(new String[] {"jdbc:postgresql://h/db"}, reader.getNext());
		for (int i = 1; i < 6; i++) assertNotNull(reader.getNext());
		assertNull(reader.getNext());

		// setParamValue appends to the existing values rather than replacing them, as the
		// read-back shows. An unknown key returns false.
		assertTrue(reader.setParamValue("names", "e=f"));
		assertTrue(reader.setParamValue("a=b", new String[] {"2", "3"}));
		assertFalse(reader.setParamValue("nosuch", "x"));
		File copy = File.createTempFile("param", ".conf");
		reader.writeToFile(copy.getPath());
		ParamReader back = new ParamReader();
		assertTrue(back.init(copy.getPath()));
		back.parse();
		// Read-back confirms that escaped ';' and '=' survive writeToFile.
		assertArrayEquals(new String[] {"a", "b;c", "", "d", "e=f"}, back.getValue("names"));
		assertArrayEquals(new String[] {"1", "2", "3"}, back.getValue("a=b"));
		assertFalse(new ParamReader().init(conf.getPath() + ".missing"));

		// Env.init with a path takes the database settings from that file. Env.init() without
		// arguments restores the built-in local database, which later tests need because Jobs
		// connects through Env.db_url.
		Env.init(conf.getPath());
		assertEquals("jdbc:postgresql://h/db", Env.db_url);
		assertEquals("u", Env.db_user);
		Env.init();
		assertEquals("jdbc:postgresql://localhost:5432/zyzl?stringtype=unspecified", Env.db_url);
		conf.delete();
		copy.delete();
	}

	@Test
	public void poolsReuseReleasedConnections() throws Exception {
		JdbcMgr pool = new JdbcMgr();
		Connection[] taken = new Connection[11];
		for (int i = 0; i < taken.length; i++) taken[i] = pool.getConnection();
		// Connections go back in order, so taken[0] through taken[9] fill the ten idle slots and
		// taken[10] is closed.
		for (Connection con : taken) pool.release(con);
		assertTrue(taken[10].isClosed()); // ten idle at most
		assertFalse(taken[9].isClosed());
		// The most recently released idle connection is handed out first.
		assertSame(taken[9], pool.getConnection());

		JdbcMgr2 shared = JdbcMgr2.getInstance();
		assertSame(shared, JdbcMgr2.getInstance());
		Connection[] four = new Connection[4];
		for (int i = 0; i < 4; i++) four[i] = shared.getConnection();
		for (Connection con : four) shared.release(con);
		// The shared pool reuses the most recently released connection in the same way.
		assertSame(four[3], shared.getConnection());
		shared.release(four[3]);
		// Explicit URL and credentials open a connection to another database, which is closed
		// directly instead of being released to the pool.
		Connection other = shared.getConnection(Env.db_url.replace("/zyzl?", "/postgres?"), Env.db_user, Env.db_password);
		assertEquals("postgres", other.getCatalog());
		other.close();
		// releaseallfree closes every idle connection, but the pool still opens a new one
		// afterwards.
		shared.releaseallfree();
		for (Connection con : four) assertTrue(con.isClosed());
		assertFalse(shared.getConnection().isClosed());
	}

	@Test
	public void textConversion() throws Exception {
		// GB2312 bytes decoded as ISO-8859-1 give mis-decoded text of the kind that Cvt.cha and
		// GBToUnicode turn back into Chinese.
		String gb = new String("中文".getBytes("GB2312"), "ISO-8859-1");
		assertEquals("中文", Cvt.cha(gb));
		assertEquals("中文#$行", Cvt.chart(new String("中文\r\n行".getBytes("GB2312"), "ISO-8859-1")));
		assertEquals("a#$b", Cvt.rt("a\r\nb"));
		// nrt turns "#$" into <br> and leaves a lone '#' alone, while nrt1 turns it back into
		// CRLF.
		assertEquals("a<br>b#c", Cvt.nrt("a#$b#c"));
		assertEquals("a\r\nb", Cvt.nrt1("a#$b"));
		assertEquals("O''Neil''s", Cvt.yinhaoR("O'Neil's"));
		// Every occurrence is replaced, and the inserted text is not scanned again.
		assertEquals("xyzyz", Cvt.StrReplace("xaa", "a", "yz"));

		gb_unicode converter = new gb_unicode();
		assertEquals(gb_unicode.GBCODE, converter.isGB_Unicode(gb));
		assertEquals(gb_unicode.UNICODE, converter.isGB_Unicode("中文"));
		assertEquals("中文", converter.GBToUnicode(gb));
		// Text that is already Unicode, or plain ASCII, passes through unchanged.
		assertEquals("中文", converter.GBToUnicode("中文"));
		assertEquals("abc", converter.GBToUnicode("abc"));
	}

	@Test
	public void formValues() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addParameter("name", "张三");
		request.addParameter("ids", "1", "2");
		PageContent content = new PageContent(request);
		assertEquals("张三", content.getProperty("name"));
		assertArrayEquals(new String[] {"1", "2"}, content.getPropertyValues("ids"));
		// A missing single value gives "", or the given default, but a missing value list gives
		// null.
		assertEquals("", content.getProperty("missing"));
		assertEquals("默认", content.getProperty("missing", "默认"));
		assertNull(content.getPropertyValues("missing"));

		MockHttpServletRequest blank = new MockHttpServletRequest();
		blank.addParameter("name", "");
		blank.addParameter("ids", "3");
		blank.addParameter("note", "");
		// Merging a second request: an empty value does not overwrite an existing one ("name"), a
		// non-empty value replaces ("ids"), and a new key is stored even when it is empty
		// ("note").
		content.put(blank);
		assertEquals("张三", content.getProperty("name"));
		assertEquals("3", content.getProperty("ids"));
		assertEquals("", content.getProperty("note"));
		assertEquals("张三", content.getProperty("name", "默认"));
	}
}
