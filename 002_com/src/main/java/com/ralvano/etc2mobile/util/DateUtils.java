/*
 * Formats epoch milliseconds with any SimpleDateFormat pattern and compares two timestamps by
 * calendar day. A formatter is created on the first use of a pattern and kept in a static map
 * keyed by that pattern, so later calls with the same pattern reuse one instance.
 */
package com.ralvano.etc2mobile.util;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class DateUtils {
    private static final HashMap<String, SimpleDateFormat> formatCache;
    private static final DateFormat dayFormat;
    private static final DateFormat dateTimeFormat;
    private static final DateFormat shortDateTimeFormat;

    @SuppressLint("SimpleDateFormat")
    public static String formatMillis(final long n, final String s) {
        SimpleDateFormat value = DateUtils.formatCache.get(s);
        if (value == null) {
            value = new SimpleDateFormat(s);
            DateUtils.formatCache.put(s, value);
        }
        return value.format(new Date(n));
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatMillisText(final String s, final String s2) {
        SimpleDateFormat value = DateUtils.formatCache.get(s2);
        if (value == null) {
            value = new SimpleDateFormat(s2);
            DateUtils.formatCache.put(s2, value);
        }
        // s holds epoch milliseconds as text and s2 the pattern; a non-numeric s throws
        // NumberFormatException.
        return value.format(new Date(Long.parseLong(s)));
    }

    /**
     * Compares the yyyyMMdd forms in the default time zone, e.g. 23:59 and 00:01 of the next day
     * differ although they are two minutes apart.
     */
    public static boolean isSameDay(final String s, final String s2) {
        final String formatMillis = formatMillis(Long.parseLong(s), "yyyyMMdd");
        final String formatMillis2 = formatMillis(Long.parseLong(s2), "yyyyMMdd");
        return formatMillis != null && formatMillis.equals(formatMillis2);
    }

    static {
        formatCache = new HashMap<String, SimpleDateFormat>();
        dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        shortDateTimeFormat = new SimpleDateFormat("MM-dd HH:mm");
    }
}
