// Stand-in for the sch CalendarView library's Date: written from the project's calls; not the library.
package com.sch.calendar.entity;

/** A calendar day; month is 0 (January) to 11, as in java.util.Calendar. */
public class Date {

    private final int year;
    private final int month;
    private final int dayOfMonth;

    public Date(int year, int month, int dayOfMonth) {
        this.year = year;
        this.month = month;
        this.dayOfMonth = dayOfMonth;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }
}
