/*
 * Binds the header of a challenge study-data list: the challenge day count, a month calendar
 * filled from check-in records, a grid of info items and a link to the full sign list. The parent
 * adapter's header binding runs first. The calendar's month callback then requests that month's
 * check-ins and observes the result with the activity as lifecycle owner, refreshing the calendar
 * on the main thread. The info grid gets a new adapter on every header bind. The list title and
 * the "all" link are shown only when the adapter holds row data.
 */
package com.zenletia.galtabex.challenge.activitydata

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.adapter.CacheViewHolder
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.sch.calendar.CalendarView
import com.zenletia.common.handler.AppUtils
import com.zenletia.common.handler.MainHandler
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.R
import com.zenletia.galtabex.challenge.ActivityUserInfo
import com.zenletia.galtabex.challenge.ChallengeAllSignListActivity
import com.zenletia.galtabex.challenge.Info
import com.zenletia.galtabex.challenge.SignMonthCalendarUtils
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.common.text.setSpannableText
import com.zenletia.galtabex.daysign.adapter.CalendarViewBindUtil
import com.zenletia.galtabex.daysign.bean.DaySignMonthEntity
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent

class ChallengeDataAdapter(
    rv: RecyclerView,
    private val studyDataActivity: ChallengeDataActivity,
    loadMoreCallBack: () -> Unit
) : StudyDataAllSignLogAdapter<ActivityUserInfo, String>(
    rv,
    studyDataActivity.viewModel,
    loadMoreCallBack
) {

    /**
     * Created lazily, once per adapter, and reused on every header bind.
     */
    private val bindUtil: CalendarViewBindUtil by lazy { CalendarViewBindUtil() }

    private val signMonthCalendarUtils: SignMonthCalendarUtils by lazy { SignMonthCalendarUtils() }

    override fun onBindHeaderEvent(
        headerHolder: CacheViewHolder,
        view: View,
        data: ActivityUserInfo,
        position: Int
    ) {
        super.onBindHeaderEvent(headerHolder, view, data, position)
        view.findViewById<TextView>(R.id.study_data_header_day_tv).text = "${data.challengeDays}"
        initCalendar(view)
        bindHeaderInfo(view, data)
        // A click records a tracking event and then opens the full sign list, passing the view
        // model's current list params under the "extra" key.
        view.findViewById<TextView>(R.id.study_data_header_all_list).setFilterClickListener {
            EventTracker.trackEvent(
                (recyclerView.context as? PageInfoProvider)?.pageInfo(),
                AppEvent.morePunchInRecordClick
            )
            AppUtils.startActivityWithBundle(
                studyDataActivity,
                ChallengeAllSignListActivity::class.java,
                Bundle().apply { putSerializable("extra", studyDataActivity.viewModel.getListParams()) })
        }
        // Visibility is read from the row data at bind time, so rows that arrive later need the
        // header rebound before the title and link appear.
        view.findViewById<TextView>(R.id.study_data_header_list_title).setViewVisibleOrGone(getRvDatas().isNotEmpty())
        view.findViewById<TextView>(R.id.study_data_header_all_list).setViewVisibleOrGone(getRvDatas().isNotEmpty())

    }

    private fun initCalendar(headerView: View) {
        val calendarView = headerView.findViewById<CalendarView>(R.id.study_data_header_calendar_view)
        // The callback gets the shown year and month, and the key joins them with no separator.
        // That same key is sent with the request and passed to createHistoryData, so the response
        // and the rendered month match.
        bindUtil.bindCalendarView(calendarView) { curY, curM ->
            val yearMonth = "$curY$curM"
            val daySignMonthEntity = signMonthCalendarUtils.loadDaySignMonthData(
                yearMonth,
                RequestHelper.getWormHoleRequest().getChallengeCheckInMonth(studyDataActivity.viewModel.activityId, yearMonth)
            )
            // A null result from loadDaySignMonthData skips observing. Otherwise a new observer is
            // added each time the callback fires, and it lives as long as the activity's
            // lifecycle.
            daySignMonthEntity?.observe(studyDataActivity, object : Observer<DaySignMonthEntity> {
                override fun onChanged(t: DaySignMonthEntity?) {
                    // Null emissions are ignored, so the calendar keeps its previous marks.
                    t?.let {
                        // Refresh the calendar on the main thread
                        MainHandler.post {
                            // The adapter's data is replaced wholesale, so a full
                            // notifyDataSetChanged is used, not item-level updates.
                            calendarView.vagueAdapter.setData(signMonthCalendarUtils.createHistoryData(yearMonth, t))
                            calendarView.vagueAdapter.notifyDataSetChanged()
                        }
                    }
                }
            })
        }
    }

    private fun bindHeaderInfo(headerView: View, data: ActivityUserInfo) {
        val infoRecyclerView = headerView.findViewById<RecyclerView>(R.id.study_data_header_info_ll)
        // Exactly three items give three columns. Any other count, including zero, one or four,
        // gives two columns, so four items form two rows of two.
        val viewCount = if (data.info.size == 3) 3 else 2
        infoRecyclerView.layoutManager = GridLayoutManager(KcApplicationDelegate.instance, viewCount)
        val infoAdapter = SimpleRecyclerViewAdapter<Info>(infoRecyclerView, R.layout.activity_study_data_header_info_item_layout, HeaderInfoBinder::bindInfoItem)
        infoAdapter.resetBindingDatas(data.info as MutableList<Info>)
        infoRecyclerView.adapter = infoAdapter
    }

    /**
     * Holds the item binder, which is handed to the grid adapter as a function reference.
     */
    private object HeaderInfoBinder {
        fun bindInfoItem(holder: CacheViewHolder, itemView: View, bean: Info, position: Int) {
            val suffixArr = bean.valueArray
            val textView = itemView.findViewById<TextView>(R.id.study_data_header_info_item_tv1)
            // Cleared first because item views are recycled. Without this, stale text would remain
            // when the array is null or empty or the font fails to load.
            textView.text = ""
            val fontFamily = ResourcesCompat.getFont(itemView.context, R.font.after_class_num_font)
            if (suffixArr?.isNotEmpty() == true && fontFamily != null) {
                textView.setSpannableText {
                    suffixArr.forEach {
                        // Each entry adds its number in the number font at size 24 and its unit at
                        // 12 pixels, each with a leading space. Two entries give " n1 u1 n2 u2".
                        appendSizeStyled(" ${it.num}", 24, fontFamily)
                        appendSizeInPixels(12, " ${it.unit}")
                    }
                }
            }

            // The title is set on every bind, whether or not the value text was built.
            itemView.findViewById<TextView>(R.id.study_data_header_info_item_tv2).text = bean.title
        }
    }
}
