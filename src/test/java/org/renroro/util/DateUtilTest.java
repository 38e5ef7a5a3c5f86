/*
 * Checks that DateUtil.currentTimeStr uses the default pattern when given no argument and the
 * given pattern otherwise.
 */
package org.renroro.util;

import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class DateUtilTest {
	
	//结果须等于调用前或调用后的当前时间
	private static void assertNow(String pattern, String... format) {
		SimpleDateFormat f = new SimpleDateFormat(pattern);
		String before = f.format(new Date());
		String s = DateUtil.currentTimeStr(format);
		String after = f.format(new Date());
		// Formatting before and after the call lets the test pass when the clock crosses a second
		// or minute boundary during it.
		assertTrue(s, s.equals(before) || s.equals(after));
	}
	
	@Test
	public void testDefaultAndGivenFormat() {
		assertNow("yyyy-MM-dd   HH:mm:ss   EEE");
		assertNow("yyyy/MM/dd HH:mm", "yyyy/MM/dd HH:mm");
	}
}
