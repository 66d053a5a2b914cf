/*
 * Splits a millisecond duration into days, hours, minutes and seconds and renders them as
 * two-digit fields joined by colons, along with the level of the largest non-zero unit. A zero
 * field prints as 00 only if its level is at or below maxDurationLevel or the current level. For
 * 3,725,000 ms with maxDurationLevel 2, the level is 3 and the text is 01:02:05.
 */
package com.galtabex.live.time;

public class TimeFormatter {
    private static final String TAG = "TimeFormateUtil";

    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;

    private static String formatUnit(int value, String unit, boolean leadingZero) {
        // Values above 9 print unpadded, so 100 days shows three digits.
        return value != 0
                ? ((value > 9 ? value : ("0" + value)) + unit)
                : (leadingZero ? ("00" + unit) : "");
    }


    public static FormattedTime formatDuration(long durationMillis, int maxDurationLevel) {
        int levelD = quotient(durationMillis, DAY_MILLIS);
        // The long cast stops levelD times DAY_MILLIS from overflowing int at 25 days or more.
        durationMillis -= (long) levelD * DAY_MILLIS;
        int levelH = quotient(durationMillis, HOUR_MILLIS);
        durationMillis -= levelH * HOUR_MILLIS;
        int levelM = quotient(durationMillis, MINUTE_MILLIS);
        durationMillis -= levelM * MINUTE_MILLIS;
        int levelS = quotient(durationMillis, SECOND_MILLIS);

        // level of the largest non-zero unit: 4 days, 3 hours, 2 minutes, 1 seconds, 0 none
        int currentLevel = levelD != 0 ? 4
                : (levelH != 0 ? 3
                : (levelM != 0 ? 2
                : (levelS != 0 ? 1 : 0)));

        return new FormattedTime(
                currentLevel,
                "" + formatUnit(levelD, ":", maxDurationLevel >= 4 || currentLevel >= 4)
                        + formatUnit(levelH, ":", maxDurationLevel >= 3 || currentLevel >= 3)
                        + formatUnit(levelM, ":", maxDurationLevel >= 2 || currentLevel >= 2)
                        + formatUnit(levelS, "", maxDurationLevel >= 1 || currentLevel >= 1)
        );
    }

    private static int quotient(long numerator, int divisor) {
        // Negative or too-small input gives 0, so negative durations format as all-zero fields.
        return numerator >= divisor ? (int) (numerator / divisor) : 0;
    }
}
