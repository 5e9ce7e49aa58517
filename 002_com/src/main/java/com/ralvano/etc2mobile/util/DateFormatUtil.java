/*
 * Formats a date as " yyyy-MM-dd", leading space included, using a fresh formatter on each call.
 */
package com.ralvano.etc2mobile.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtil {
	public static String formatDate(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat(" yyyy-MM-dd");
		return sdf.format(date);
	}
}
