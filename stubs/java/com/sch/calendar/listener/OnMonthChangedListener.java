// Stand-in for the sch CalendarView library's OnMonthChangedListener: written from the project's calls; not the library.
package com.sch.calendar.listener;

import com.sch.calendar.entity.Date;

public interface OnMonthChangedListener {
    /** @param date the first day of the month now shown */
    void onMonthChanged(Date date);
}
