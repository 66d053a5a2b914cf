// Stand-in for the sch CalendarView library's DateUtil: written from the project's calls; not the library.
package com.sch.calendar.util;

import com.sch.calendar.entity.Date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtil {

    public static Date today() {
        Calendar c = Calendar.getInstance();
        return new Date(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    /** Formats the day (month 0 to 11) with a SimpleDateFormat pattern, e.g. "yyyyMMdd". */
    public static String formatDate(int year, int month, int dayOfMonth, String pattern) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, dayOfMonth);
        return new SimpleDateFormat(pattern, Locale.US).format(c.getTime());
    }
}
