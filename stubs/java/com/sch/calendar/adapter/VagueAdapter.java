// Stand-in for the sch CalendarView library's VagueAdapter: written from the project's calls; not the library.
package com.sch.calendar.adapter;

import android.view.View;

import com.sch.calendar.entity.Date;

/**
 * Gives CalendarView the layout of one day cell and binds the caller's data into each cell;
 * month arguments are 0 (January) to 11.
 */
public abstract class VagueAdapter<T> {

    private final int dayLayout;
    private T data;
    private Runnable onDataSetChanged;

    public VagueAdapter(int dayLayout) {
        this.dayLayout = dayLayout;
    }

    public int getDayLayout() {
        return dayLayout;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /** Rebinds every day cell of the calendar showing this adapter. */
    public void notifyDataSetChanged() {
        if (onDataSetChanged != null) {
            onDataSetChanged.run();
        }
    }

    /** Set by the CalendarView that shows this adapter. */
    public void setOnDataSetChangedListener(Runnable listener) {
        onDataSetChanged = listener;
    }

    public abstract void onBindVague(View itemView, int year, int month, int dayOfMonth);

    public void flagToday(View todayView) {
    }

    public void flagNotToday(View dayView, Date date) {
    }
}
