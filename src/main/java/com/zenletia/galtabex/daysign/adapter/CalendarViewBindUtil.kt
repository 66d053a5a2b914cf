/*
 * Configures a calendar view once and asks the caller to load check-in data for one month, passing
 * the year and a two-digit month as strings. The adapter field doubles as the setup flag, and
 * displayedDate records the last month the month-change listener reported. On later binds the
 * displayed month, or today if none was reported, is reloaded. The listener keeps the callback
 * from the first bind, so month changes always use that callback. A later bind's callback is used
 * only for its own immediate reload.
 */
package com.zenletia.galtabex.daysign.adapter

import com.sch.calendar.CalendarView
import com.sch.calendar.entity.Date
import com.sch.calendar.listener.OnMonthChangedListener
import com.zenletia.galtabex.R
import java.util.HashMap
import java.util.Locale

class CalendarViewBindUtil {

    /**
     * Null until the first bind; once set, it marks the view as configured.
     */
    private var calendarVagueAdapter: MyVagueAdapter? = null
    /**
     * Written only by the month-change listener.
     */
    private var displayedDate: Date? = null
    private fun loadMonthData(date: Date, loadCheckInDataFun: (String, String) -> Unit) {
        // The 0-based month plus one, padded to two digits: 3 gives "04", 11 gives "12".
        val month = (date.month + 1).let {
            if (it < 10) {
                "0$it"
            } else {
                it.toString()
            }
        }
        // For a month index of 0, the callback receives the year string and "01".
        loadCheckInDataFun(date.year.toString(), month)
    }

    fun bindCalendarView(calendarView: CalendarView, loadCheckInDataFun: (String, String) -> Unit) {
        // Only the first call configures the view, registers the listener and attaches the
        // adapter. Later calls just reload the displayed month.
        if (calendarVagueAdapter == null) {
            calendarVagueAdapter = MyVagueAdapter(R.layout.layout_checkin_calendar_item)
            //是否可以滑动
            calendarView.setCanDrag(false)
            //日历上方年月的显示格式
            calendarView.setTitleFormat(
                "yyyy" + "\u5E74" + "MM" + "\u6708",
                Locale.CHINA
            )
            // 设置内部缩放
            calendarView.setScaleEnable(true)
            //不显示上个月和下个月的日历项
            calendarView.setShowOverflowDate(false)
            //年月变化监听事件
            calendarView.setOnMonthChangedListener(object : OnMonthChangedListener {
                // This listener captured the first bind's loadCheckInDataFun.
                override fun onMonthChanged(date: Date) {
                    displayedDate = date
                    loadMonthData(date, loadCheckInDataFun)
                }
            })

            // The adapter starts with an empty map before it is attached.
            calendarVagueAdapter?.setData(HashMap())

            calendarView.setVagueAdapter(calendarVagueAdapter)
            val now = com.sch.calendar.util.DateUtil.today()
            // The first load uses today's month.
            loadMonthData(now, loadCheckInDataFun)
        } else {
            // Uses today when the user has not changed the month yet.
            val now = displayedDate ?: com.sch.calendar.util.DateUtil.today()
            loadMonthData(now, loadCheckInDataFun)
        }

    }
}
