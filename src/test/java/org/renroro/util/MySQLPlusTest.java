/*
 * Drives the console program MySQLPlus by swapping System.in and System.out. It feeds in lines the
 * way a terminal would, then checks the printed prompts, update counts, table output, error text
 * and that the connection is closed at the end.
 */
package org.renroro.util;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.SequenceInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import org.junit.Test;

public class MySQLPlusTest {
	
	//像终端一样，每次读取只交出一行
	private static InputStream terminal(String... lines) {
		Vector<InputStream> in = new Vector<InputStream>();
		for(String line : lines){
			// SequenceInputStream reads from one stream at a time, so each read returns at most
			// one line, just as typed input would.
			in.add(new ByteArrayInputStream((line + "\n").getBytes(StandardCharsets.UTF_8)));
		}
		return new SequenceInputStream(in.elements());
	}
	
	//以给定的输入运行MySQLPlus，返回其输出
	private static String run(String... lines) throws Exception {
		// The real streams are saved and restored in finally, so a failure does not leave later
		// tests writing into the buffer.
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setIn(terminal(lines));
		// UTF-8 is used on both sides so the Chinese names survive the round trip. Autoflush makes
		// sure everything printed is in the buffer.
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			MySQLPlus.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return buf.toString("UTF-8");
	}
	
	@Test(timeout = 60000)
	public void testConsoleSession() throws Exception {
		String text = run("drop table if exists plus_tbl;",
				"create table plus_tbl(sn integer, name char(20));",
				"insert into plus_tbl values(1001,'张三');",
				"insert into plus_tbl", "values(1002,'李四');",
				"select * from plus_tbl;",
				"selec * from plus_tbl;",
				"drop table plus_tbl;",
				"quit;");
		// drop if exists reports 0 rows updated. A statement split over two lines shows the
		// continuation prompt "  2>" before the count.
		assertTrue(text, text.contains("SQL>更新0行数据.\nSQL>更新1行数据.\nSQL>  2>更新1行数据.\n"));
		assertTrue(text, text.contains("sn\tname\n1001\t张三\n1002\t李四\n"));
		// The misspelled select must print an error containing "SQL syntax" and must not stop the
		// session.
		assertTrue(text, text.contains("SQL syntax"));
		// After quit; the last prompt is the final output.
		assertTrue(text, text.endsWith("SQL>"));
		assertTrue(MySQLPlus.con.isClosed());
	}
	
	//输入结束(未输入quit;)时程序也要结束
	@Test(timeout = 60000)
	public void testEndOfInputEnds() throws Exception {
		String text = run("select 1;", "select");
		// The unfinished "select" leaves only the continuation prompt, and end of input must still
		// end the program.
		assertTrue(text, text.endsWith("SQL>1\n1\nSQL>  2>"));
		assertTrue(MySQLPlus.con.isClosed());
	}
}
