/*
 * Static date and time helpers that shift dates through Calendar, find weekdays, format and parse
 * timestamps with SimpleDateFormat patterns, and compare dates against today. Each call builds its
 * own Calendar or formatter, using the default time zone and locale. The today checks (isToday,
 * getTodayString, isBeforeToday and the today branch of formatTimeRange) read ServerClock.
 * formatCurrentWith, getTomorrowString and formatDaysLeft read the device clock instead.
 */
package com.zenletia.common.handler;

import android.text.TextUtils;

import com.zenletia.galtabex.ServerClock;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@Deprecated
public class DateUtils {
    public final static long SECOND_MILLIS = 1000;
    public final static long MINUTE_MILLIS = 60 * SECOND_MILLIS;
    public final static long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    public final static long HALF_DAY_MILLIS = 12 * HOUR_MILLIS;
    public final static long DAY_MILLIS = 24 * HOUR_MILLIS;
    public final static long WEEK_MILLIS = 7 * DAY_MILLIS;
    private final static String SECOND_AGO_LABEL = "秒前";
    private final static String MINUTE_AGO_LABEL = "分钟前";
    private final static String HOUR_AGO_LABEL = "小时前";
    private final static String DAY_AGO_LABEL = "天前";

    public final static String FULL_DATETIME_FORMAT = "yyyy.MM.dd HH:mm:ss";
    public final static String DATETIME_MINUTE_FORMAT = "yyyy.MM.dd HH:mm";
    public final static String DATE_FORMAT = "yyyy.MM.dd";
    public final static String MONTH_DAY_FORMAT = "MM.dd";
    public final static String TIME_MINUTE_FORMAT = "HH:mm";
    public final static String MONTH_DAY_TIME_FORMAT = "MM.dd HH:mm";
    public final static String YEAR_FORMAT = "yyyy";
    public final static String ISO_DATE_FORMAT = "yyyy-MM-dd";
    public final static String RANGE_SEPARATOR = " - ";
    public final static String TIME_SECOND_FORMAT = "HH:mm:ss";
    public final static String ISO_DATETIME_MINUTE_FORMAT = "yyyy-MM-dd HH:mm";
    public final static String CHINESE_DATETIME_FORMAT = "yyyy年MM月dd日 HH:mm";

    public static String getCurrentDateTime() {
        return formatCurrentWith("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Moves to the Thursday of the same week counted from Sunday, because DAY_OF_WEEK runs from
     * Sunday=1 to Saturday=7. A Saturday (7) shifts by 5-7=-2 days and a Monday (2) by +3. The
     * time of day is kept.
     */
    public static Calendar getThursdayCalendar(Date dateInTheWeek) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateInTheWeek);
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        cal.add(Calendar.DATE, Calendar.THURSDAY - dayOfWeek);
        return cal;
    }

    public static Date addMinutes(Date date, int minutes) {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MINUTE, minutes);
        return cal.getTime();
    }

    /**
     * Returns the first date on or after the given one that falls on weekday, a DAY_OF_WEEK value.
     * A negative gap wraps by 7: from a Friday (6) to Thursday (5) the shift is -1+7=6 days. The
     * same weekday gives the same date.
     */
    public static Date getNextWeekday(Date dateInTheWeek, int weekday) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateInTheWeek);
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        int difference = weekday - dayOfWeek;
        if (difference < 0) {
            difference = difference + 7;
        }
        cal.add(Calendar.DATE, difference);
        return cal.getTime();
    }


    private static long millisToHours(long millis) {
        return millisToMinutes(millis) / 60;
    }

    private static long millisToMinutes(long millis) {
        return millisToSeconds(millis) / 60;
    }

    private static long millisToSeconds(long millis) {
        return millis / SECOND_MILLIS;
    }

    public static String formatCurrentWith(String format) {
        SimpleDateFormat dataFormat = new SimpleDateFormat(format);
        String str = dataFormat.format(new Date(System.currentTimeMillis()));
        return str;
    }

    public static String formatTimestamp(long timestamp, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String str = sdf.format(new Date(timestamp));
        return str;
    }

    public static Date addHours(Date date, int hour) {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.HOUR_OF_DAY, hour);
        return cal.getTime();
    }

    public static boolean isToday(String dateStr) {
        String todayDateStr = getTodayString();
        return todayDateStr.equals(dateStr);
    }

    /**
     * Returns 0 when timeStr does not match pattern, so a failed parse looks the same as the epoch
     * instant.
     */
    public static long parseToMillis(String timeStr, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            Date date = format.parse(timeStr);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getTomorrowString() {
        return new SimpleDateFormat(ISO_DATE_FORMAT).format(addDays(new Date(), 1));
    }

    private static Date addDays(Date date, int days) {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, days);
        return cal.getTime();
    }

    /**
     * Each unit step truncates, so 90,061,000 ms gives 90,061 s, then 1,501 min, then 25 h, then 1
     * day.
     */
    private static long millisToDays(long millis) {
        return millisToHours(millis) / 24;
    }

    public static boolean isSameYear(long time1, long time2) {
        String year1 = formatWithPattern(YEAR_FORMAT, time1);
        String year2 = formatWithPattern(YEAR_FORMAT, time2);
        return year1.equals(year2);
    }

    public static String getTodayString() {
        return new SimpleDateFormat(ISO_DATE_FORMAT).format(new Date(ServerClock.getCurrentTimeMillis()));
    }

    public static boolean isBeforeToday(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return false;
        }
        DateFormat format = new SimpleDateFormat(ISO_DATE_FORMAT);
        Date today = new Date(ServerClock.getCurrentTimeMillis());
        try {
            Date date = format.parse(dateStr);
            // Today's midnight comes from formatting today and parsing it back through the same
            // day-only pattern. Only a date earlier than today gives true. Empty or unparseable
            // input gives false.
            return format.parse(format.format(today)).getTime() - date.getTime() > 0;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String formatWithPattern(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /**
     * Unlike getThursdayCalendar, which can step back within the week, this only looks forward:
     * from a Saturday it returns the Thursday five days later.
     */
    public static Date getThursdayDate(Date dateInTheWeek) {
        return getNextWeekday(dateInTheWeek, Calendar.THURSDAY);
    }

    /**
     * Treats duration as seconds and renders it as HH:mm:ss. Zero or negative input gives all
     * zeros, and 100 hours or more is capped at 99:59:59. Example: 3725 gives 62 minutes, so hour
     * 1, minutes 2 and seconds 3725-3600-120=5, rendered as 01:02:05.
     */
    public static String formatDuration(long duration) {
        if (duration <= 0) {
            return "00:00:00";
        }
        String value;

        int minutes = (int) (duration / 60);
        if (minutes < 60) {
            int seconds = (int) (duration % 60);
            value = "00:" + (padTwoDigits(minutes)) + ":" + padTwoDigits(seconds);
        } else {
            int hour = minutes / 60;
            if (hour > 99) {
                value = "99:59:59";
            } else {
                minutes = minutes % 60;
                int seconds = (int) (duration - hour * 3600 - minutes * 60);
                value = padTwoDigits(hour) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
            }
        }
        return value.trim();
    }

    /**
     * Pads 0 to 9 with a leading zero; larger values and negatives are left as they are.
     */
    private static String padTwoDigits(int number) {
        String str;
        if (number >= 0 && number < 10) {
            str = "0" + Integer.toString(number);
        } else {
            str = "" + number;
        }
        return str.trim();
    }

    /**
     * Returns the whole days from now until examTimestamp as text, dropping partial days and
     * clamping past times to 0. A time 36 hours ahead gives "1", and a timestamp of 0 gives null.
     */
    public static String formatDaysLeft(long examTimestamp) {
        if (examTimestamp == 0){
            return null;
        }
        long days = millisToDays(examTimestamp - (new Date().getTime()));
        return (days > 0 ? days : 0)
                +"";
    }

    public static String formatDotDate(long timestamp) {
        return formatWithPattern(DATE_FORMAT,timestamp);
    }

    /**
     * The end is always shown as hour and minute only. When start falls on today by ServerClock, a
     * today label comes first. Otherwise start shows month, day and time if it shares end's year,
     * or adds the year if the years differ.
     */
    public static String formatTimeRange(long start, long end) {
        boolean sameYear = DateUtils.isSameYear(start, end);
        boolean isToday = DateUtils.isToday(DateUtils.formatTimestamp(start,"yyyy-MM-dd"));
        if (isToday){
            return
                    "今天"+ DateUtils.formatWithPattern(DateUtils.TIME_MINUTE_FORMAT, start) +
                            RANGE_SEPARATOR +
                            DateUtils.formatWithPattern(DateUtils.TIME_MINUTE_FORMAT, end);
        }else {
            return
                    DateUtils.formatWithPattern(sameYear?DateUtils.MONTH_DAY_TIME_FORMAT:DateUtils.DATETIME_MINUTE_FORMAT, start) +
                            RANGE_SEPARATOR +
                            DateUtils.formatWithPattern(DateUtils.TIME_MINUTE_FORMAT, end);        }

    }
}
