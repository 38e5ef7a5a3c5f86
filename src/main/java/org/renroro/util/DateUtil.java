/*
 * Formats the current system time as text, using the first pattern given or, when none is passed,
 * a default pattern of date, time and weekday.
 */
package org.renroro.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 常用DateUtil工具类.
 */
public class DateUtil {
	
	/**
	 * 以字符串的形式返回新的系统当前时间，
	 * 可定制显式格式。无参数为默认格式.
	 * @return yyyy-MM-dd   HH:mm:ss   EEE
	 */
	public static String currentTimeStr(String ... format){
		//未指定格式时使用默认格式
		String dateFormat = "";
		if(format.length == 0){
			dateFormat = "yyyy-MM-dd   HH:mm:ss   EEE";
		}else{
			// Any patterns after the first are ignored.
			dateFormat = format[0];
		}
		SimpleDateFormat formTools = new SimpleDateFormat(dateFormat);
		return formTools.format(new Date());
	}
	

}
