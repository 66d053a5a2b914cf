/*
 * Base adapter for calendar day cells that remembers which month is being shown, so subclasses can
 * tell that month's days from padding days of neighbouring months.
 */
package com.zenletia.galtabex.common.ui.widget.calendar;

import android.content.Context;

import com.jaldavio.superadapter.databinding.DataBindingAdapter;

import hirondelle.date4j.DateTime;

public abstract class CalendarAdapter extends DataBindingAdapter<DateTime> {

    private static final String TAG="CalendarAdapter";
    private DateTime mCurrDate;

    public CalendarAdapter(Context context){
        super(context);
    }

    /**
     * Only year and month are compared. setCurrMonth must have been called first, otherwise
     * mCurrDate is null and this throws.
     */
    public boolean isCurrMonthDay(DateTime data){
        return mCurrDate.getYear().equals(data.getYear())&&mCurrDate.getMonth().equals(data.getMonth());
    }
    public void setCurrMonth(DateTime time){
        mCurrDate=time;
    }

}
