/*
 * Turns epoch-millisecond timestamps into display strings using a Chinese locale. It covers fixed
 * patterns, ranges that drop repeated year or date parts, countdown clocks and relative labels
 * such as "刚刚" or "昨天". Every pattern-based output ends in formatTime. The countdown and relative
 * methods take the current time from ServerClock.
 */
package com.zenletia.galtabex.common

import com.zenletia.galtabex.ServerClock
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.max

const val RANGE_SEPARATOR = " - "

const val DATE_PATTERN = "yyyy.MM.dd"

const val MONTH_DAY_PATTERN = "MM.dd"

const val DATE_TIME_PATTERN = "yyyy.MM.dd HH:mm"

const val TIME_PATTERN = "HH:mm"

const val MINUTE_SECOND_PATTERN = "mm:ss"

const val MONTH_DAY_TIME_PATTERN = "MM.dd HH:mm"

const val DATE_TIME_SECOND_PATTERN = "yyyy.MM.dd HH:mm:ss"

const val ISO_DATE_PATTERN = "yyyy-MM-dd"

const val DATE_TIME_SLASH_SECOND_PATTERN = "yyyy.MM.dd / HH:mm:ss"

const val DATE_TIME_SLASH_PATTERN = "yyyy.MM.dd / HH:mm"

const val CHINESE_DATE_TIME_PATTERN = "yyyy年MM月dd日 HH:mm"

const val SLASH_DATE_TIME_PATTERN = "yyyy/MM/dd HH:mm"

const val SLASH_MONTH_DAY_PATTERN = "MM/dd"



object TimeFormatter {

    fun formatRange(start: Long, end: Long): String {
        val startFormatter = Calendar.getInstance(Locale.CHINA)
        val endFormatter = Calendar.getInstance(Locale.CHINA)

        startFormatter.timeInMillis = start
        endFormatter.timeInMillis = end

        val startYear = startFormatter[Calendar.YEAR]
        val endYear = endFormatter[Calendar.YEAR]
        val startPattern: String
        val firstPattern: String


        // Same day gives "yyyy.MM.dd HH:mm - HH:mm". Same year on different days gives "yyyy.MM.dd
        // - MM.dd". Different years repeat the full date on both sides.
        if (startYear == endYear) {
            val startDayOfYear = startFormatter[Calendar.DAY_OF_YEAR]
            val endDayOfYear = endFormatter[Calendar.DAY_OF_YEAR]
            if (startDayOfYear == endDayOfYear) {
                startPattern = DATE_TIME_PATTERN
                firstPattern = TIME_PATTERN
            } else {
                startPattern = DATE_PATTERN
                firstPattern = MONTH_DAY_PATTERN
            }
        } else {
            startPattern = DATE_PATTERN
            firstPattern = DATE_PATTERN
        }

        return formatTime(start, startPattern) + RANGE_SEPARATOR + formatTime(end, firstPattern)
    }

    fun formatDate(time: Long): String {
        return formatTime(time, DATE_PATTERN)
    }

    /**
     * Two times match only when both the year and the day of year agree in the calendar's time
     * zone.
     */
    fun isSameDay(startDateTime: Long, endDateTime: Long): Boolean {
        val startFormatter = Calendar.getInstance(Locale.CHINA)
        startFormatter.timeInMillis = startDateTime

        val endFormatter = Calendar.getInstance(Locale.CHINA)
        endFormatter.timeInMillis = endDateTime

        val startYear = startFormatter[Calendar.YEAR]
        val endYear = endFormatter[Calendar.YEAR]
        return if (startYear == endYear) {
            val startDayOfYear = startFormatter[Calendar.DAY_OF_YEAR]
            val endDayOfYear = endFormatter[Calendar.DAY_OF_YEAR]
            startDayOfYear == endDayOfYear
        } else {
            false
        }
    }


    fun formatDateTime(time: Long): String {
        return formatTime(time, DATE_TIME_PATTERN)
    }

    fun formatDuration(startTime: Long, endTime: Long = ServerClock.getCurrentTimeMillis()): String {
        // This is the time left from endTime until startTime, clamped to zero. Hours are not
        // wrapped at 24: 3,725,000 ms gives 1 h, 2 min and 5 s, so "01:02:05".
        var elapse = max(startTime - endTime, 0L)
        val hour = TimeUnit.MILLISECONDS.toHours(elapse)
        elapse -= TimeUnit.HOURS.toMillis(hour)
        val minute = TimeUnit.MILLISECONDS.toMinutes(elapse)
        elapse -= TimeUnit.MINUTES.toMillis(minute)
        val second = TimeUnit.MILLISECONDS.toSeconds(elapse)
        val rst = StringBuilder()
        rst.append(String.format("%02d:%02d:%02d", hour, minute, second))
        return rst.toString()
    }

    fun formatDateTimeSecond(time: Long): String {
        return formatTime(time, DATE_TIME_SECOND_PATTERN)
    }

    /**
     * Counts down to targetTime from the server clock, clamped at zero, and adds a day prefix only
     * when at least one full day remains. For example, 90,061,000 ms gives 1 day and 3,661,000 ms
     * left, so "1天01:01:01".
     */
    fun formatElapsed(targetTime: Long): String {
        var elapse = max(targetTime - ServerClock.getCurrentTimeMillis(), 0L)
        val day = TimeUnit.MILLISECONDS.toDays(elapse)
        elapse -= TimeUnit.DAYS.toMillis(day)

        val hour = TimeUnit.MILLISECONDS.toHours(elapse)
        elapse -= TimeUnit.HOURS.toMillis(hour)

        val minute = TimeUnit.MILLISECONDS.toMinutes(elapse)
        elapse -= TimeUnit.MINUTES.toMillis(minute)

        val second = TimeUnit.MILLISECONDS.toSeconds(elapse)

        val rst = StringBuilder()
        if (day > 0) {
            rst.append(day).append("天")
        }
        rst.append(String.format("%02d:%02d:%02d", hour, minute, second))
        return rst.toString()
    }


    fun formatTime(time: Long, pattern: String): String {
        // A new formatter per call means no SimpleDateFormat instance, which is not thread-safe,
        // is shared between callers.
        val format = SimpleDateFormat(pattern, Locale.CHINA)
        return format.format(Date(time))
    }


    fun formatRelativeTime(time: Long, withYesterday: Boolean = false): String {
        //早于该时间节点的时间直接丢弃
        if (time < 1530000000000L) return ""
        var result: String
        // Despite its name, this is the age of time. A future time gives a negative value and so
        // falls into the "刚刚" branch.
        val currentTime = ServerClock.getCurrentTimeMillis() - time
        val calendar = Calendar.getInstance(Locale.CHINA)
        calendar.timeInMillis = ServerClock.getCurrentTimeMillis()
        val oneHourMillis = 1000 * 60 * 60
        val currentHour = calendar[Calendar.HOUR_OF_DAY] * oneHourMillis
        val currentMinuteInMillisecond = calendar[Calendar.MINUTE] * 60 * 1000
        val currentSecondInMillisecond = calendar[Calendar.SECOND] * 1000
        // Subtracts the hours, minutes and seconds of the current day, then 24 hours, to reach the
        // start of yesterday. Milliseconds are not removed.
        val yesterday = ServerClock.getCurrentTimeMillis() - currentHour - currentMinuteInMillisecond - currentSecondInMillisecond - 24 * 60 * 60 * 1000
        when {
            // Anything up to 600,000 ms old, which is ten minutes, is shown as "刚刚".
            currentTime <= 600000 -> {
                result = "刚刚"
            }
            isSameDay(time, ServerClock.getCurrentTimeMillis()) -> {
                result = formatTime(time, TIME_PATTERN)
            }
            // Older than yesterday gives "MM/dd", or "yyyy/MM/dd HH:mm" when withYesterday is set.
            time < yesterday -> {
                result = formatTime(time, SLASH_MONTH_DAY_PATTERN)
                if (withYesterday) {
                    result = formatTime(time, SLASH_DATE_TIME_PATTERN)
                }
            }
            else -> {
                // Yesterday shows "昨天", followed directly by "HH:mm" with no space when
                // withYesterday is set.
                result = "昨天"
                if (withYesterday) {
                    result += formatTime(time, TIME_PATTERN)
                }
            }
        }
        return result
    }
}
