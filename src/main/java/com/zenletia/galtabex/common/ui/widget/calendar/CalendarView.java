/*
 * Shows one month as a GridView of day cells and lets callers step between months. setDayAdapter
 * must come first: it fixes the starting month from a millisecond timestamp, builds the grid and
 * attaches the adapter. nextMonth and preMonth then rebuild the grid through updateMonthData,
 * which refreshes the adapter and reports the month change. Taps are forwarded only for days of
 * the displayed month.
 */
package com.zenletia.galtabex.common.ui.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zenletia.galtabex.R;
import com.zenletia.galtabex.common.ui.widget.BaseCustomLayout;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarView extends BaseCustomLayout implements AdapterView.OnItemClickListener {

    private static final String TAG = "CanlendarView";
    public static final int START_MONTH = 1;
    public static final int END_MONTH = 12;

    private GridView mGridview;

    private CalendarAdapter mDayAdapter = null;

    private CalendarListener mListener;

    /**
     * Current month state. mCurrMonth is 1–12, and mCurrDay is passed on as the grid's first
     * weekday.
     */
    private int mCurrYear;
    private int mCurrMonth;
    private int mCurrDay;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_calendar;
    }

    private void updateMonthData() {
        // mCurrDay is DAY_OF_WEEK_IN_MONTH of the 1st, which is always 1. With the shift flag
        // true, getFullWeeks therefore lays out rows from Monday to Sunday.
        ArrayList<DateTime> datas = CalendarHelper.getFullWeeks(mCurrMonth,
                mCurrYear,
                mCurrDay,
                false,
                true);
        // The adapter's reference month is set from the same year and month as the grid, so
        // isCurrMonthDay matches the data.
        mDayAdapter.setCurrMonth(CalendarHelper.createDateTime(mCurrYear, mCurrMonth, 1));
        mDayAdapter.setDatas(datas);
        mGridview.requestLayout();
        if (mListener != null) {
            mListener.onMonthChanged(CalendarHelper.createDateTime(mCurrYear, mCurrMonth, 1));
        }
    }

    public DateTime getCurrentDate() {
        return CalendarHelper.createDateTime(mCurrYear, mCurrMonth, 1);
    }

    /**
     * On a December rollover the listener gets onYearChanged before the onMonthChanged fired by
     * updateMonthData.
     */
    public void nextMonth() {
        mCurrMonth++;
        if (mCurrMonth > END_MONTH) {
            mCurrMonth = START_MONTH;
            mCurrYear++;
            if (mListener != null) {
                mListener.onYearChanged(CalendarHelper.createDateTime(mCurrYear, mCurrMonth, 1));
            }
        }
        updateMonthData();
    }

    @Override
    protected void onFinishAddView() {
        mGridview = (GridView) findViewById(R.id.gridview);
        mGridview.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DateTime dateTime = mDayAdapter.getItem((int) id);
        // Padding days from adjacent months are ignored even when a listener is set.
        if (mListener != null && mDayAdapter.isCurrMonthDay(dateTime)) {
            mListener.onDayClick(dateTime, view);
        }
    }

    public void preMonth() {
        mCurrMonth--;
        if (mCurrMonth < START_MONTH) {
            mCurrMonth = END_MONTH;
            mCurrYear--;
            if (mListener != null) {
                mListener.onYearChanged(CalendarHelper.createDateTime(mCurrYear, mCurrMonth, 1));
            }
        }
        updateMonthData();
    }

    public void setCalendarListener(CalendarListener listener) {
        this.mListener = listener;
    }

    /**
     * Only the first adapter is accepted and later calls do nothing. time is unboxed, so null
     * throws.
     */
    public void setDayAdapter(CalendarAdapter adapter, Long time) {
        if (mDayAdapter == null) {
            mDayAdapter = adapter;
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(time);
            // Moves to the 1st of the month of the given timestamp.
            instance.set(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), 1);
            mCurrMonth = instance.get(Calendar.MONTH) + 1;
            mCurrYear = instance.get(Calendar.YEAR);
            mCurrDay = instance.get(Calendar.DAY_OF_WEEK_IN_MONTH);
            updateMonthData();
            // The adapter is attached after its data and month are set. mGridview comes from
            // onFinishAddView, which must already have run.
            mGridview.setAdapter(mDayAdapter);
        }
    }

    public interface CalendarListener {

        void onDayClick(DateTime time, View view);

        void onMonthChanged(DateTime time);

        void onYearChanged(DateTime time);
    }
}
