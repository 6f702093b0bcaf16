/*
 * Tests DBSQLExecute against the live database, together with VectorRS and common.writetofile.
 * Rows posted through the servlet must read back and delete cleanly, and failed statements must
 * come back as -1 while the pool keeps serving. Named pools must be shared per name, and
 * writetofile must append lines and skip whatever it cannot write.
 */
package com.pelsavik.db;

import static com.pelsavik.zyzl.Jobs.*;
import static org.junit.Assert.*;

import com.pelsavik.zyzl.zlgl.zlcommon;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class DBSQLExecuteTest {

	@Test
	public void handlerRowIsReadBackThroughVectorRS() throws Exception {
		String name = unique("北区");
		// The handler answers "1" once the row is stored.
		assertEquals("1", post("/zlgl/areainput", "fldcaname", name, "fldcfarea", "300", "fldiscope", "3"));
		VectorRS rs = new VectorRS();
		// The name is unique to this run, so exactly one row matches.
		rs.setRS("select fldcaname, fldiscope from tmgareainfo where fldcaname='" + name + "'");
		assertEquals(1, rs.getRowCount());
		assertEquals("3", rs.getString("fldiscope"));
		// Expecting exactly one deleted row checks the count and cleans up the test data at the
		// same time.
		assertEquals(1, new DBSQLExecute().executeDelete("delete from tmgareainfo where fldcaname='" + name + "'"));
	}

	@Test
	public void failedStatementGivesMinusOneAndFailedSelectCountsMinusOne() throws Exception {
		DBSQLExecute executer = new DBSQLExecute();
		assertEquals(-1, executer.executeInsert("insert into nosuchtable values (1)"));
		assertEquals(-1, executer.executeUpdate("update tmgareainfo set fldiscope = 'x'"));
		// A statement that runs but matches nothing gives 0, which keeps it apart from the -1 of a
		// failure.
		assertEquals(0, executer.executeDelete("delete from tmgareainfo where fldiaid = -5"));
		// CheckCount reports a failed query as -1 and an empty result as 0.
		assertEquals(-1, zlcommon.CheckCount("select * from nosuchtable"));
		assertEquals(0, zlcommon.CheckCount("select * from tmgareainfo where fldiaid = -5"));
		// the pool still serves after the failures
		for (int i = 0; i < 20; i++) assertEquals(0, executer.executeUpdate("update tmgareainfo set fldiscope = 0 where fldiaid = -5"));
	}

	@Test
	public void namedPoolKeepsOneJdbcMgrAndReads() throws Exception {
		String name = unique("南区");
		assertEquals("1", post("/zlgl/areainput", "fldcaname", name, "fldcfarea", "1", "fldiscope", "1"));
		VectorRS rs = new VectorRS("reports");
		rs.setRS("select fldcfarea from tmgareainfo where fldcaname='" + name + "'");
		assertEquals("1", rs.getString(1));
		// Instances built with the same pool name share one JdbcMgr, and different names get
		// different ones.
		assertSame(new DBSQLExecute("reports").jdbcmgr, new DBSQLExecute("reports").jdbcmgr);
		assertNotSame(new DBSQLExecute("reports").jdbcmgr, new DBSQLExecute("other").jdbcmgr);
	}

	@Test
	public void writetofileAppendsLinesAndSkipsWhatItCannotWrite() throws Exception {
		File log = File.createTempFile("log", ".txt");
		common.writetofile(log.getPath(), "first");
		// A null text writes nothing, not even a line break.
		common.writetofile(log.getPath(), null);
		common.writetofile(log.getPath(), "二");
		// The file is read back with the platform default encoding, which the expected text
		// assumes writetofile also used.
		assertEquals("first\n二\n", new String(Files.readAllBytes(log.toPath()), System.getProperty("file.encoding")));
		common.writetofile("c:/log/log.txt", "nothing");
		// A path that cannot be written is skipped: no file appears and no exception escapes.
		assertFalse(new File("c:/log/log.txt").exists());
		log.delete();
	}
}
