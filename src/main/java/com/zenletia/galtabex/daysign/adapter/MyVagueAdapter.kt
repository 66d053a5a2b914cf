/*
 * Renders each day cell of the sign-in calendar. Today's number is replaced with a
 * single-character today label, and other days get a fixed text color. A day gets a circle
 * background only when it has a check-in entry. The data maps month strings in yyyyMM to maps from
 * day strings in yyyyMMdd to Checkin entries.
 */
package com.zenletia.galtabex.daysign.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.sch.calendar.adapter.VagueAdapter
import com.sch.calendar.entity.Date
import com.zenletia.galtabex.R
import com.zenletia.galtabex.daysign.bean.Checkin

class MyVagueAdapter(@LayoutRes dayLayout: Int) : VagueAdapter<Map<String, Map<String, Checkin>>>(dayLayout) {

    /**
     * 覆盖父类默认的对非今日数字的代码
     */
    override fun flagNotToday(dayView: View, date: Date?) {
        val tvDayOfMonth = dayView.findViewById<TextView>(R.id.tv_day_of_month)
        tvDayOfMonth.setTextColor(tvDayOfMonth.resources.getColor(R.color.black_323232))
    }

    /**
     * 覆盖父类默认的对今日的处理方式
     */
    override fun flagToday(todayView: View) {
        todayView.findViewById<TextView>(R.id.tv_day_of_month).text = "今"
    }

    /**
     * 展示是否签到
     *
     * @param itemView    声明的每一个View对象
     * @param year        year
     * @param month       month
     * @param dayOfMonth  dayOfMonth=1-31
     */
    override fun onBindVague(itemView: View, year: Int, month: Int, dayOfMonth: Int) {
        val tvDayOfMonth = itemView.findViewById<TextView>(R.id.tv_day_of_month)
        // With no data set yet, the cell is left as it is, without clearing a background from an
        // earlier bind.
        var itemData = data ?: return
        // 这是判断点的颜色的
        var item = itemData.get(com.sch.calendar.util.DateUtil.formatDate(year, month, dayOfMonth, "yyyyMM"))
        if (item == null) {
            tvDayOfMonth.setBackgroundColor(Color.TRANSPARENT)
            return
        }
        if (item.get(com.sch.calendar.util.DateUtil.formatDate(year, month, dayOfMonth, "yyyyMMdd")) == null) {
            tvDayOfMonth.setBackgroundColor(Color.TRANSPARENT)
            return
        }
        // Only the presence of a day entry matters; the Checkin value itself is never read.
        tvDayOfMonth.setBackgroundResource(R.drawable.circle_ffdd00_background)
    }

}
