/*
 * Binds the header of a sign-in list. When the header item is a DaySignListEntity, it shows the
 * max-streak, current-streak and total counters from its DayCount, and it hides the title and the
 * view-all link while the list has no rows. It also wires a calendar whose month callback fetches
 * that month's check-in data through SignMonthCalendarUtils. The result is observed with the
 * RecyclerView's context as lifecycle owner, and the built history is pushed into the calendar's
 * vagueAdapter. Row binding, load-more and the base header binding come from
 * StudyDataAllSignLogAdapter.
 */
package com.zenletia.galtabex.daysign.adapter

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.adapter.CacheViewHolder
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.kc.loadmore.vm.LoadMoreViewModel
import com.sch.calendar.CalendarView
import com.zenletia.galtabex.R
import com.zenletia.galtabex.challenge.SignMonthCalendarUtils
import com.zenletia.galtabex.challenge.activitydata.StudyDataAllSignLogAdapter
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.daysign.TargetAllSignListActivity
import com.zenletia.galtabex.daysign.bean.DayCount
import com.zenletia.galtabex.daysign.bean.DaySignListEntity
import com.zenletia.galtabex.daysign.bean.DaySignMonthEntity
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent

class DaySignListAdapter(rv: RecyclerView, viewModel: LoadMoreViewModel, loadMoreCallBack: () -> Unit) :
    StudyDataAllSignLogAdapter<Any, String>(rv, viewModel, loadMoreCallBack) {

    /**
     * Created the first time a calendar month callback runs, then reused, so every month load and
     * createHistoryData call go through the same instance.
     */
    private val signMonthCalendarUtils: SignMonthCalendarUtils by lazy {
        SignMonthCalendarUtils()
    }

    /**
     * Built on the first header bind and shared across later rebinds of the header.
     */
    private val bindUtil by lazy { CalendarViewBindUtil() }


    /**
     * This context is hard-cast to LifecycleOwner below, which throws ClassCastException if it is
     * not one; the cast to PageInfoProvider is safe-cast and yields null page info instead.
     */
    private fun getAdapterContext() = recyclerView.context


    private fun initCalendar(calendarView: CalendarView) {
        bindUtil.bindCalendarView(calendarView, { year, month ->
            val dateString = year + month
            // The ?.apply means a null result from loadDaySignMonthData skips observing, leaving
            // the calendar's current data in place.
            signMonthCalendarUtils.loadDaySignMonthData(dateString, RequestHelper.getWormHoleRequest().getCheckInMonth(dateString))?.apply {
                observe(getAdapterContext() as LifecycleOwner, Observer<DaySignMonthEntity> { daySignMonth ->
                    if (daySignMonth != null) {
                        // Posting defers the data swap to the calendar view's message queue, so
                        // setData and notifyDataSetChanged run together on the main thread after
                        // the current pass.
                        calendarView.post {
                            calendarView.vagueAdapter?.setData(signMonthCalendarUtils.createHistoryData(dateString, daySignMonth))
                            calendarView.vagueAdapter?.notifyDataSetChanged()
                        }
                    }
                })
            }
        })
    }

    private fun initTopView(view: View, dayCount: DayCount) {
        //顶部的 最大连续签到  连续签到 累计签到
        view.findViewById<TextView>(R.id.list_max_continuity_day).apply {
            text = dayCount.maxStep.toString()
        }

        view.findViewById<TextView>(R.id.list_continuity_day).apply {
            text = dayCount.lateStep.toString()
        }

        view.findViewById<TextView>(R.id.list_total_day).apply {
            text = dayCount.total.toString()
        }

        // 这两个配置 是没有数据的时候不显示
        view.findViewById<TextView>(R.id.page_header_list_title).apply {
            // Reads the adapter's rows at bind time, so these views only change visibility when
            // the header is bound again.
            setViewVisibleOrGone(this, getRvDatas().isNotEmpty())
        }
        view.findViewById<TextView>(R.id.daysign_goto_all_list).apply {
            setViewVisibleOrGone(this, getRvDatas().isNotEmpty())
        }
    }

    override fun onBindHeaderEvent(headerHolder: CacheViewHolder, view: View, data: Any, position: Int) {

        // Header items of any other type are left unbound, and the base header binding is skipped
        // too.
        if (data !is DaySignListEntity) {
            return
        }

        // 顶部视图和标题的赋值和视图的显示隐藏
        super.onBindHeaderEvent(headerHolder, view, data, position)
        initTopView(view, data.dayCount)

        // 日历
        val calendarView = view.findViewById<CalendarView>(R.id.calendar_view)
        initCalendar(calendarView)

        // 查看全部打卡的处理
        view.findViewById<TextView>(R.id.daysign_goto_all_list).apply {
            setOnClickListener {
                // The click is tracked before navigating; page info is null when the context is
                // not a PageInfoProvider.
                EventTracker.trackEvent(
                    (getAdapterContext() as? PageInfoProvider)?.pageInfo(),
                    AppEvent.morePunchInRecordClick
                )
                TargetAllSignListActivity.goto()
            }
        }
    }
}
