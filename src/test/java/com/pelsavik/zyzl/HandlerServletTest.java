/*
 * Drives HandlerServlet through Jobs with mock requests. It checks that a default processRequest
 * handler writes its row, that a named method receives the "type" parameter, and that a Vector
 * result comes back one element per line. Paths that resolve to no allowed public class or method
 * must answer 404.
 */
package com.pelsavik.zyzl;

import static com.pelsavik.zyzl.Jobs.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class HandlerServletTest {

	@Test
	public void postedAreaReachesItsTableThroughTheHandlerClass() throws Exception {
		String name = unique("东区");
		assertEquals("1", post("/zlgl/areainput", "fldcaname", name, "fldcfarea", "100", "fldiscope", "1"));
		assertEquals("100", value("select fldcfarea from tmgareainfo where fldcaname = ?", name));
		// The handlers whose names end in 1 answer "S" followed by the statement they ran.
		assertEquals("SINSERT INTO tmgareainfo (fldcaname,fldcfarea,fldiscope) VALUES (?,?,?)",
				post("/zlgl/areainput1", "fldcaname", name, "fldcfarea", "200", "fldiscope", "2"));
		assertEquals("2", value("select count(*) from tmgareainfo where fldcaname = ?", name));
	}

	@Test
	public void namedMethodGetsTheTypeParameterAndAVectorAnswersALineAnElement() throws Exception {
		String max = value("select max(fldidevid) from tpwdynamomsg");
		// The answer is the largest id in tpwdynamomsg, or "1" when that table has no rows.
		assertEquals(max == null ? "1" : max, post("/zygl/PowerUpdate/getNewAcctId", "type", "dynamo"));

		String name = unique("塔");
		assertTrue(post("/zygl/IronTwrUpdate/insertRequest", "fldcdevname", name).startsWith("Sinsert"));
		assertTrue(post("/zygl/IronTwrUpdate/insertRequest", "fldcdevname", name).startsWith("Sinsert"));
		String first = value("select min(fldidevid) from ttwirontowermsg where fldcdevname = ?", name);
		// getNewAcctId returns the newest id, which here belongs to the second insert.
		String last = post("/zygl/IronTwrUpdate/getNewAcctId");
		// Two posted ids give two lines, one for each element of the returned Vector.
		assertEquals("Sdelete from ttwirontowermsg where fldidevid=?\n"
				+ "Sdelete from ttwirontowermsg where fldidevid=?\n",
				post("/zygl/IronTwrUpdate/deleteRequest", "id", first, "id", last));
	}

	@Test
	public void unknownPackageClassOrMethodAnswers404() throws Exception {
		assertEquals(404, run(request("/zlgl/nosuch")).getStatus());
		assertEquals(404, run(request("/zlgl/areainput/nosuch")).getStatus());
		// toString is inherited and not declared by the handler, so it is not found.
		assertEquals(404, run(request("/zlgl/areainput/toString")).getStatus());
		// Only the zlgl and zygl packages are reachable.
		assertEquals(404, run(request("/db/common")).getStatus());
	}
}
