// Stand-in for the sch CalendarView library's CalendarView: written from the project's calls; not the library.
package com.sch.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sch.calendar.adapter.VagueAdapter;
import com.sch.calendar.entity.Date;
import com.sch.calendar.listener.OnMonthChangedListener;
import com.sch.calendar.util.DateUtil;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * A month calendar: a title with previous/next month arrows, the weekday names, and six weeks
 * of day cells made from the adapter's day layout (Sunday first).
 */
public class CalendarView extends LinearLayout {

    private static final int WEEKS = 6;

    private final TextView titleView;
    private final LinearLayout weekNames;
    private final LinearLayout grid;
    private String titlePattern = "yyyy-MM";
    private Locale titleLocale = Locale.getDefault();
    private boolean canDrag = true;
    private boolean scaleEnable;
    private boolean showOverflowDate = true;
    private OnMonthChangedListener monthChangedListener;
    private VagueAdapter vagueAdapter;
    private int year;
    private int month;
    private float downX;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Date today = DateUtil.today();
        year = today.getYear();
        month = today.getMonth();

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER);
        titleBar.addView(arrow("\u2039", -1));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleBar.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(arrow("\u203A", 1));
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        weekNames = new LinearLayout(context);
        addView(weekNames, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refresh();
    }

    private TextView arrow(String text, final int step) {
        TextView arrow = new TextView(getContext());
        arrow.setText(text);
        arrow.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        arrow.setPadding(pad, pad / 2, pad, pad / 2);
        arrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(step);
            }
        });
        return arrow;
    }

    public void setTitleFormat(String pattern, Locale locale) {
        titlePattern = pattern;
        titleLocale = locale;
        refresh();
    }

    /** Whether a horizontal swipe moves to the previous or next month. */
    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    /** Whether the grid shrinks to the weeks the month needs instead of always six. */
    public void setScaleEnable(boolean scaleEnable) {
        this.scaleEnable = scaleEnable;
        refresh();
    }

    /** Whether days of the previous and next month that fill the first and last week are shown. */
    public void setShowOverflowDate(boolean showOverflowDate) {
        this.showOverflowDate = showOverflowDate;
        refresh();
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthChangedListener = listener;
    }

    public VagueAdapter getVagueAdapter() {
        return vagueAdapter;
    }

    public void setVagueAdapter(VagueAdapter adapter) {
        if (vagueAdapter != null) {
            vagueAdapter.setOnDataSetChangedListener(null);
        }
        vagueAdapter = adapter;
        grid.removeAllViews();
        if (adapter != null) {
            adapter.setOnDataSetChangedListener(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
        refresh();
    }

    private void changeMonth(int step) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        c.add(Calendar.MONTH, step);
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        refresh();
        if (monthChangedListener != null) {
            monthChangedListener.onMonthChanged(new Date(year, month, 1));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        return canDrag && ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > getWidth() / 8f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canDrag) {
            return super.onTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(ev.getX() - downX) > getWidth() / 4f) {
            changeMonth(ev.getX() > downX ? -1 : 1);
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private void refresh() {
        if (titleView == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        titleView.setText(new java.text.SimpleDateFormat(titlePattern, titleLocale).format(c.getTime()));

        String[] names = new DateFormatSymbols(titleLocale).getShortWeekdays();
        weekNames.removeAllViews();
        for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
            TextView name = new TextView(getContext());
            name.setGravity(Gravity.CENTER);
            name.setText(names[i]);
            weekNames.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        if (vagueAdapter == null) {
            return;
        }
        if (grid.getChildCount() == 0) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int w = 0; w < WEEKS; w++) {
                LinearLayout row = new LinearLayout(getContext());
                for (int d = 0; d < 7; d++) {
                    View cell = inflater.inflate(vagueAdapter.getDayLayout(), row, false);
                    row.addView(cell, new LayoutParams(0, cell.getLayoutParams().height, 1));
                }
                grid.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
        int leading = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int weeksNeeded = (leading + days + 6) / 7;
        c.add(Calendar.DAY_OF_MONTH, -leading);
        Date today = DateUtil.today();
        int dayTextId = getResources().getIdentifier("tv_day_of_month", "id", getContext().getPackageName());
        for (int w = 0; w < WEEKS; w++) {
            LinearLayout row = (LinearLayout) grid.getChildAt(w);
            row.setVisibility(scaleEnable && w >= weeksNeeded ? GONE : VISIBLE);
            for (int d = 0; d < 7; d++, c.add(Calendar.DAY_OF_MONTH, 1)) {
                View cell = row.getChildAt(d);
                Date date = new Date(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                boolean inMonth = date.getMonth() == month;
                cell.setVisibility(inMonth || showOverflowDate ? VISIBLE : INVISIBLE);
                View dayText = dayTextId != 0 ? cell.findViewById(dayTextId) : null;
                if (dayText instanceof TextView) {
                    ((TextView) dayText).setText(String.valueOf(date.getDayOfMonth()));
                }
                if (date.getYear() == today.getYear() && date.getMonth() == today.getMonth()
                        && date.getDayOfMonth() == today.getDayOfMonth()) {
                    vagueAdapter.flagToday(cell);
                } else {
                    vagueAdapter.flagNotToday(cell, date);
                }
                vagueAdapter.onBindVague(cell, date.getYear(), date.getMonth(), date.getDayOfMonth());
            }
        }
    }
}
