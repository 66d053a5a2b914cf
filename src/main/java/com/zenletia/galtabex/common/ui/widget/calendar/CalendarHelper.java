/*
 * Static date helpers for the calendar widget. They convert between date4j DateTime and
 * java.util.Date at midnight, parse and format yyyy-MM-dd strings, and build the list of day cells
 * for a month grid padded to whole weeks.
 */
package com.zenletia.galtabex.common.ui.widget.calendar;

import hirondelle.date4j.DateTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarHelper {

    /**
     * Shared pattern used when getDateFromString gets a null format, and by simpleFormate.
     */
    private static SimpleDateFormat yyyyMMddFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    public static java.util.Date convertDateTimeToDate(DateTime data) {
        int year = data.getYear();
        int month = data.getMonth();
        int day = data.getDay();
        Calendar instance = Calendar.getInstance();
        // clear() zeroes the time fields so the result is midnight. Calendar months are 0-based,
        // so date4j month 3 becomes 2.
        instance.clear();
        instance.set(year, month - 1, day);
        return instance.getTime();
    }

    public static DateTime convertDateToDateTime(java.util.Date date) {
        Calendar instance = Calendar.getInstance();
        instance.clear();
        instance.setTime(date);
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH);
        int day = instance.get(Calendar.DAY_OF_MONTH);
        // Adds one to turn Calendar's 0-based month back into date4j's 1–12 range, with all time
        // fields zero.
        return new DateTime(year, month+1, day, 0, 0, 0, 0);
    }

    public static ArrayList<String> convertToStringList(ArrayList<DateTime> data) {
        ArrayList<String> result = new ArrayList<>();

        for (DateTime enable : data) {
            // These are date4j format tokens, giving strings in the same shape as yyyyMMddFormat.
            String format = enable.format("YYYY-MM-DD");
            result.add(format);
        }
        return result;
    }

    public static DateTime createDateTime(int year, int month, int day) {
        return new DateTime(year, month, day, 0, 0, 0, 0);
    }

    public static boolean equalsForDay(DateTime left, DateTime right) {
        // A null on either side counts as unequal instead of throwing. Time of day is ignored.
        if (left == null || right == null) return false;
        return left.getYear().equals(right.getYear()) && left.getMonth().equals(right.getMonth()) && left.getDay().equals(right.getDay());
    }

    public static Date getDateFromString(String dateString, String format) throws ParseException {
        SimpleDateFormat selectFormat = format == null ? yyyyMMddFormat : new SimpleDateFormat(format, Locale.ENGLISH);
        return selectFormat.parse(dateString);
    }

    public static DateTime getDateTimeFromString(String dateString, String format) {
        try {
            Date date = getDateFromString(dateString, format);
            return convertDateToDateTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static ArrayList<DateTime> getFullWeeks(int month, //1-12
                                                   int year,
                                                   int firstDayOfWeek, //1-7
                                                   boolean completeSixWeeks,// 是否扩展6周
                                                   boolean singleDayHighlight // 首日星期是否减一
    ) {
        ArrayList<DateTime> result = new ArrayList<>();

        // date4j numbers weekdays 1–7 starting with Sunday.
        DateTime firstDayOfMonth = new DateTime(year, month, 1, 0, 0, 0, 0);

        DateTime lastDayOfMonth = firstDayOfMonth.plusDays(firstDayOfMonth.getNumDaysInMonth() - 1);

        //取当前月份的第一天星期几
        int startWeekdayOfMonth = firstDayOfMonth.getWeekDay() + (singleDayHighlight ? -1 : 0);

        // The +7 wraps the start back into range. With firstDayOfWeek 1 and the shift on, a month
        // starting on Sunday gives 0, which becomes 7.
        if (startWeekdayOfMonth < firstDayOfWeek) {
            startWeekdayOfMonth += 7;
        }

        // Walks back from the oldest padding day, adding startWeekdayOfMonth - firstDayOfWeek
        // days, and stops when it reaches the first itself. With firstDayOfWeek 1 and a Wednesday
        // first (4, no shift), it adds first-3, first-2 and first-1.
        for (int dayOfWeek = startWeekdayOfMonth; dayOfWeek > 0; dayOfWeek--) {
            DateTime day = firstDayOfMonth.minusDays(dayOfWeek - firstDayOfWeek);
            if (day.lt(firstDayOfMonth)) {
                result.add(day);
            } else {
                break;
            }
        }

        // lastDayOfMonth.getDay() equals the number of days in the month, so this adds every day
        // of the month in order.
        for (int index = 0; index < lastDayOfMonth.getDay(); index++) {
            DateTime day = firstDayOfMonth.plusDays(index);
            result.add(day);
        }

        // This is the weekday just before firstDayOfWeek (1 wraps to 7), or firstDayOfWeek itself
        // when the one-day shift is on.
        int finalDayOfWeek = singleDayHighlight ? firstDayOfWeek : (firstDayOfWeek - 1 == 0 ? 7 : firstDayOfWeek - 1);

        // Trailing days are added only if the month does not already end on the last weekday of a
        // row, and they continue until that weekday is reached.
        if (lastDayOfMonth.getWeekDay() != finalDayOfWeek) {
            int index = 1;
            DateTime day;
            do {
                day = lastDayOfMonth.plusDays(index);
                result.add(day);
                index++;
            } while (day.getWeekDay() != finalDayOfWeek);
        }

        // Pads to 42 cells by adding 42 - (size/7)*7 days after the last cell. A 35-cell list
        // gains 7 and a 28-cell list gains 14.
        if (completeSixWeeks) {
            int weekSize = 6;
            int cellSize = result.size();
            int totalDays = weekSize * 7;
            int realWeekSize = cellSize / 7;

            int completeSize = totalDays - realWeekSize * 7;

            DateTime day = result.get(cellSize - 1);
            for (int i = 1; i <= completeSize; i++) {
                DateTime temp = day.plusDays(i);
                result.add(temp);
            }
        }

        return result;
    }

    /**
     * SimpleDateFormat treats a Number argument as epoch milliseconds.
     */
    public static String simpleFormate(long time) {
        return yyyyMMddFormat.format(time);
    }
}
