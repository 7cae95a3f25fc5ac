package com.cydadex.library.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Re-formats a date string from one pattern to another. A "T" between date and time (as in
     * "2020-05-01T08:30:00") is read as a space. Text that does not parse comes back unchanged.
     */
    public static String fromDate(String date, String fromPattern, String toPattern) {
        Date d = stringToDate(date, fromPattern);
        if (d == null) return date == null ? "" : date;
        return new SimpleDateFormat(toPattern, Locale.getDefault()).format(d);
    }

    /**
     * Null when the text does not parse.
     */
    public static Date stringToDate(String date, String pattern) {
        if (date == null) return null;
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date.replace('T', ' '));
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Whether first lies before second, both read with pattern; false when either does not parse.
     */
    public static boolean dataBefore(String pattern, String first, String second) {
        Date a = stringToDate(first, pattern), b = stringToDate(second, pattern);
        return a != null && b != null && a.before(b);
    }

    /**
     * Whether now lies within [begin, end].
     */
    public static boolean isEffectiveDate(Date now, Date begin, Date end) {
        if (now == null || begin == null || end == null) return false;
        return !now.before(begin) && !now.after(end);
    }
}
