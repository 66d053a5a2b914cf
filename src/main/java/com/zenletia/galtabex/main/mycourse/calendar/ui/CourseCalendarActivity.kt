/*
 * Shows a month calendar of course days in the top area, with a day-lesson fragment below it in
 * the common container. Startup converts the target time from the intent into a month and asks the
 * view model to load it. Each update of the month list redraws the grid and replaces the loading
 * page with content. Each cell asks DayCreater for its look, using the cell date, the selected
 * date and the loaded month list. A day tap changes the selected lesson, and a month or year
 * change shows the loading page again until the new list arrives.
 */
package com.zenletia.galtabex.main.mycourse.calendar.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.jaldavio.superadapter.base.ItemDelegate
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.common.onUmengEvent
import com.zenletia.galtabex.R
import com.zenletia.galtabex.binding.DayItemBindingBase
import com.zenletia.galtabex.binding.DayLessonHelpDialogBinding
import com.zenletia.galtabex.calendar.daycreate.DayCreater
import com.zenletia.galtabex.common.ui.widget.calendar.CalendarAdapter
import com.zenletia.galtabex.common.ui.widget.calendar.CalendarView
import com.zenletia.galtabex.mycourse.calendar.vm.CourseCalendarViewModel
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.model.PageInfo
import com.zenletia.galtabex.widget.daylesson.dialog.DayLessonShareDialog
import hirondelle.date4j.DateTime
import java.util.ArrayList
import java.util.TimeZone

/**
 * 日历
 */
class CourseCalendarActivity : AbsGaltaBexActivity<CourseCalendarViewModel>(), PageInfoProvider {
    override fun getContentId(): Int {
        return R.layout.activity_course_calendar_body_layout
    }

    /**
     * Looked up through findViewById on each access rather than cached, so it is only usable once
     * the content layout is in place.
     */
    private val calendarView: CalendarView
        get() = findViewById(R.id.course_calendar_week_view)

    private var selectedLesson: DayLessonShareDialog? = null

    /**
     * Built from CourseCalendarPageConfigProvider the first time it is read, then reused for
     * tracking and for pageInfo().
     */
    private val pageInfo: PageInfo by lazy(CourseCalendarPageConfigProvider)

    /**
     * Read from the intent once, on first access; if the extra is absent it falls back to the time
     * of that first read.
     */
    val mTargetTime: Long by lazy {
        intent.getLongExtra(TARGET_TIME_EXTRA, System.currentTimeMillis())
    }

    private val dayCreater = DayCreater()

    /**
     * Every cell uses the same delegate and layout, whatever its viewType, and renders a DateTime.
     */
    private val calendarAdapter = object : CalendarAdapter(this) {
        override fun getItemDelegate(viewType: Int): ItemDelegate<DateTime, ViewDataBinding> {
            return object : ItemDelegate<DateTime, ViewDataBinding> {
                override fun getLayoutId(): Int = R.layout.layout_day_item

                override fun initView(binding: ViewDataBinding) {
                }

                override fun convert(item: DateTime, binding: ViewDataBinding, position: Int) {
                    val itemBinding = binding as DayItemBindingBase
                    // The result depends on the view model's current selection and month list as
                    // well as the cell date, so a change to either needs a full redraw to show.
                    val day = dayCreater.createDay(item, viewModel.getSelectDateTime(), viewModel.getMonthList())
                    if (day != null) {
                        itemBinding.rootView.visibility = View.VISIBLE
                        itemBinding.bind(day)
                    } else {
                        // INVISIBLE rather than GONE keeps the cell's slot, so the remaining days
                        // stay in their grid columns.
                        itemBinding.rootView.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    private fun getSelectDayLessonFragment(): Fragment = SelectDayLessonFragment()

    override fun getViewModelClazz(): Class<CourseCalendarViewModel> {
        return CourseCalendarViewModel::class.java
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // Only non-null lists act here; this is where the loading page shown on a month change
        // gets replaced by content.
        viewModel.monthListLiveData.observe(this, Observer { data ->
            if (data != null) {
                // 判断列表是否 为空
                data.isEmpty()
                calendarAdapter.notifyDataSetChanged()
                showContentPage()
            }
        })
        // Interprets the millis in the device time zone, so an instant near midnight can land on a
        // different day, or even month, than it would in UTC.
        val startTime = DateTime.forInstant(mTargetTime, TimeZone.getDefault())
        viewModel.switchMonthDateTime(startTime)
        initBarView()
        setupCalendar()
    }

    private fun setupCalendar() {
        calendarView.setDayAdapter(calendarAdapter, mTargetTime)
        calendarView.setCalendarListener(object : CalendarView.CalendarListener {
            override fun onDayClick(date: DateTime, view: View) {
                dayCreater.getDayState(date, viewModel.getMonthList())?.let { state ->
                    when (state) {
                        else -> {
                        }
                    }
                }
                // After the selection changes, every cell must re-run createDay to move the
                // highlight, hence the full refresh.
                viewModel.switchDayLesson(date)
                calendarAdapter.notifyDataSetChanged()
            }

            override fun onMonthChanged(date: DateTime) {
                // Stays on the loading page until the month list observer in delayInit calls
                // showContentPage.
                showLoadingPage()
                setSelectMonthStr(date)
                viewModel.switchMonthDateTime(date)
            }

            override fun onYearChanged(date: DateTime) {
                showLoadingPage()
                setSelectMonthStr(date)
                viewModel.switchMonthDateTime(date)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the FragmentManager restores the fragment itself, so it is only added
        // on a fresh start to avoid stacking a second copy.
        if (null == savedInstanceState) {
            supportFragmentManager
                    .beginTransaction()
                    .replace(com.galtabex.shell.R.id.common_container_fl, getSelectDayLessonFragment())
                    .commit()
        }
    }

    private fun showHelpDialog() {
        val dialogBinding = DataBindingUtil.inflate<DayLessonHelpDialogBinding>(
                layoutInflater,
                R.layout.dialog_daylesson_help, null, false)
        val dialog = androidx.appcompat.app.AlertDialog
                .Builder(this, R.style.Dialog)
                .setView(dialogBinding.root)
                .show()
        // Tapping the help image inside the dialog closes it.
        dialogBinding.helpImage.setOnClickListener(DialogDismissClickListener(dialog))
    }

    private fun initBarView() {
        setNewTitle()
        // The shadow view may be absent, so the lookup is null-safe.
        rootViewGroup.findViewById<View>(R.id.title_bar_shadow_view)?.setViewGone()
        findViewById<TextView>(R.id.course_calendar_title_tv).let { titleTV ->
            titleTV.text = getTitleStr()
        }
        // The initial label comes from viewModel.getPreDateTime(), not from mTargetTime.
        setSelectMonthStr(viewModel.getPreDateTime())
        findViewById<ImageView>(R.id.course_calendar_next_iv).let { nextBtn ->
            nextBtn.setFilterClickListener { calendarView.nextMonth() }
        }
        findViewById<ImageView>(R.id.course_calendar_pre_iv).let { preBtn ->
            preBtn.setFilterClickListener { calendarView.preMonth() }
        }
        // The click is recorded to both trackers before the help dialog opens.
        findViewById<ImageView>(R.id.course_calendar_help_iv).let { helpIv ->
            helpIv.setFilterClickListener {
                EventTracker.trackEvent(pageInfo, AppEvent.calendarExplainClick)
                this.onUmengEvent("MyCourse_Todaycourse_clickExplain")
                showHelpDialog()
            }
        }
    }

    private fun createDayLessonShareListener(): DayLessonShareDialog.ShareListener {
        return CalendarShareController(this)
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop so the page view is timed over the visible period.
        EventTracker.onStart(this, AppEvent.courseCalendarPageView)
    }

    override fun onStop() {
        super.onStop()
        EventTracker.onStop(this, AppEvent.courseCalendarPageView)
    }

    override fun pageInfo(): PageInfo? = pageInfo


    /**
     * Error and empty states are shown as the normal content page, so the calendar stays usable;
     * the listener, messages and code are ignored.
     */
    override fun showErrorPage(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, code: Int) {
        showContentPage()
    }

    override fun showEmptyPage(emptyMsgs: ArrayList<String>, code: Int) {
        showContentPage()
    }

    companion object ActivityStarter {
        const val TARGET_TIME_EXTRA = "target_time"

        internal fun getSelectedLesson(activity: CourseCalendarActivity) = activity.selectedLesson

        /**
         * Passes the time in the intent extra that mTargetTime reads back.
         */
        fun start(context: Context, targetTime: Long? = System.currentTimeMillis()) {
            val intent = Intent(context, CourseCalendarActivity::class.java)
            intent.putExtra(TARGET_TIME_EXTRA, targetTime)
            context.startActivity(intent)
        }
    }


    fun setSelectMonthStr(date: DateTime) {
        val selectCurrentTv = findViewById<TextView>(R.id.course_calendar_current_iv)
        // The month is not zero-padded: year 2020 with month 3 reads "2020年3月".
        selectCurrentTv.text = "${date.year}年${date.month}月"
    }

    override fun getTitleStr(): String? = "课程日历"
}
