/*
 * Shows the lessons of one selected calendar day as a list, binding each row from a
 * DayLessonEntity and opening the player when a row is tapped. Both day-lesson LiveData streams of
 * CourseCalendarViewModel feed resetAdapterDatas, which swaps the adapter data in and shows the
 * content page. A tap passes EventInterceptor, then PlayUtils.openPlayer, and a click event is
 * tracked only after that call reports true. Retry on the error page reloads the day given by
 * viewModel.getPreDateTime().
 */
package com.zenletia.galtabex.main.mycourse.calendar.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.galtabex.library.base.adapter.CacheViewHolder
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewVisible
import com.galtabex.library.base.kc.ui.AbsListFragment
import com.galtabex.library.base.ui.fragment.FragmentViewModels
import com.zenletia.common.handler.NetworkUtils
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.EventInterceptor
import com.zenletia.galtabex.common.TimeFormatter
import com.zenletia.galtabex.calendar.netstate.PlayUtils
import com.zenletia.galtabex.mycourse.calendar.vm.CourseCalendarViewModel
import com.zenletia.galtabex.main.mycourse.todaylesson.bean.DayLessonEntity
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams

class SelectDayLessonFragment : AbsListFragment<CourseCalendarViewModel>() {
    /**
     * Built on first access, so getRecyclerView() is first read when delayInit assigns the adapter
     * to the list.
     */
    private val dayLessonAdapter by lazy {
        SimpleRecyclerViewAdapter<DayLessonEntity>(
            getRecyclerView(),
            R.layout.activity_course_calendar_select_day_layout
        ) { holder: CacheViewHolder, view: View, entity: DayLessonEntity, pos: Int ->
            view.apply {
                val mItemSelectDayLessonTimeTv =
                    findViewById<TextView>(R.id.select_day_lesson_time_tv)
                // A null begin falls back to 0L, so the row still shows a formatted "HH:mm" time
                // instead of failing.
                mItemSelectDayLessonTimeTv.text =
                    entity.begin.let { TimeFormatter.formatTime(it ?: 0L, "HH:mm") }
                findViewById<TextView>(R.id.select_day_course_title_tv).text =
                    entity.courseTitle
                findViewById<TextView>(R.id.select_day_lesson_name_tv).text = entity.title
                findViewById<TextView>(R.id.select_day_teacher_name_tv).text =
                    entity.teacherName
                var statusColor: Int
                var drawableLevel: Int
                val playStatusDes =
                    PlayUtils.getLessonStateStrByStatus(entity.playStatus)
                // playStatus 4 gives orange text and background level 0, while 1, 2 and 3 give
                // gray with level 2. Any other value, null included, gives black with level 1, and
                // the level picks the state of the label's background drawable.
                when (entity.playStatus) {
                    4 -> {
                        statusColor = getColorCompat(requireActivity(), R.color.orange1)
                        drawableLevel = 0
                    }
                    3, 1, 2 -> {
                        statusColor = getColorCompat(requireActivity(), R.color.gray_cc)
                        drawableLevel = 2
                    }
                    else -> {
                        statusColor = getColorCompat(requireActivity(), R.color.black_323232)
                        drawableLevel = 1
                    }
                }
                findViewById<TextView>(R.id.select_day_lesson_statue_tv).apply {
                    text = playStatusDes
                    setTextColor(statusColor)
                    background.level = drawableLevel
                }

                val learnStatus: Int? = entity.learnedStatus

                // Rows are recycled, so every branch sets visibility explicitly. Only 1 and 2 show
                // the marker; 0, null and any other value hide it.
                when (learnStatus) {
                    0 -> {
                        //未学习
                        findViewById<TextView>(R.id.select_day_learned).apply {
                            setViewGone()
                        }
                    }
                    1 -> {
                        //已学习
                        findViewById<TextView>(R.id.select_day_learned).apply {
                            text = "已学过"
                            setTextColor(getColorCompat(requireContext(), R.color.light_gray_a8a8a8))
                            setViewVisible()
                        }
                    }
                    2 -> {
                        //正在学习
                        findViewById<TextView>(R.id.select_day_learned).apply {
                            text = "正在学习"
                            setTextColor(getColorCompat(requireContext(), R.color.practice_right))
                            setViewVisible()
                        }
                    }
                    else -> {
                        findViewById<TextView>(R.id.select_day_learned).apply {
                            setViewGone()
                        }
                    }
                }


                // Worked cases: recorded 1 gives "录播" whatever playStatus is. Otherwise playStatus
                // 5 gives "回放", and any other status, null included, gives "直播".
                var label = when (entity.recorded) {
                    1 -> {
                        "录播"
                    }
                    else -> {
                        when (entity.playStatus) {
                            5 -> "回放"
                            else -> "直播"
                        }
                    }
                }
                findViewById<TextView>(R.id.select_day_label).apply {
                    text = label
                    background.level = 2
                }
                // The whole row is the click target, and it passes the entity bound to this
                // position.
                setFilterClickListener {
                    itemClickListener(view, entity)
                }
            }

        }
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        getRecyclerView().setBackgroundColor(
            getColorCompat(
                requireActivity(),
                R.color.bg_white
            )
        )

        getRecyclerView().adapter = dayLessonAdapter

        // Both streams replace the list in the same way, so whichever posts last decides what is
        // shown; the fragment is the lifecycle owner.
        viewModel.dayLessonListFromMonthListLiveData.observe(this, { lessonList: ArrayList<DayLessonEntity>? ->
                resetAdapterDatas(lessonList)
        })

        viewModel.dayLessonListFromDateTimeLiveData.observe(
            this,
            { lessonList: ArrayList<DayLessonEntity>? ->
                resetAdapterDatas(lessonList)
            })
        // Adds 10dp of bottom padding so the last row does not sit flush with the list's edge.
        getRecyclerView().setPadding(0, 0, 0, DensityUtils.dp2px(activity, 10f))
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every visible row from the adapter's current data each time the fragment comes
        // back to the foreground.
        dayLessonAdapter.notifyDataSetChanged()

    }

    override fun showEmptyView() {
        super.showEmptyView()
        // The base empty view is shown first, then the page text and image are set for a day
        // without lessons.
        showEmptyPage(arrayListOf("今天没有课，去复习一下上过的课吧"), R.drawable.img_livelist_noclass)
    }

    /**
     * The caller's listener is not used. Retry shows the loading page and asks the view model to
     * switch to the date from getPreDateTime().
     */
    override fun showErrorPage(
        listener: View.OnClickListener?,
        errorMsgs: ArrayList<String>,
        errorImgRes: Int
    ) {
        super.showErrorPage(
            View.OnClickListener {
                showLoadingPage()
                viewModel.switchDayLesson(viewModel.getPreDateTime())
            },
            errorMsgs,
            errorImgRes
        )
    }


    override fun createViewModel(): CourseCalendarViewModel {
        return FragmentViewModels.obtainViewModel(this, CourseCalendarViewModel::class.java)
    }


    private fun itemClickListener(view: View, entity: DayLessonEntity?) {
        entity?.let {
            // Returns early, opening nothing and tracking nothing, when EventInterceptor says this
            // view's event is to be skipped.
            if (EventInterceptor.shouldSkipEvent(view)) return
            // The result is LiveData observed with the activity as owner. A null or false result
            // skips tracking.
            PlayUtils.openPlayer(it.createIDownloadLesson()).observe(
                requireActivity(),
                { openResult: Boolean? -> if (true == openResult) trackerCalendarLesson(it) })
        }
    }

    private fun trackerCalendarLesson(lessonEntity: DayLessonEntity) {
        // No event is sent while the network is unavailable.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            return
        }
        val monthFormat = PlayUtils.getLessonContent(lessonEntity.createIDownloadLesson())
        // The cast requires the host activity to be CourseCalendarActivity; under any other host
        // it throws ClassCastException.
        EventTracker.trackEvent(
            (activity as CourseCalendarActivity).pageInfo(),
            AppEvent.lessonClick,
            TrackParams.buildParams(
                lessonEntity.courseId.toString(),
                lessonEntity.lessonId.toString(),
                lessonContent = monthFormat
            )
        )
    }

    private fun resetAdapterDatas(list: ArrayList<DayLessonEntity>?) {
        // A null or empty list returns at once, leaving the adapter data and the visible page as
        // they were.
        if (!list.isNullOrEmpty()) {
            dayLessonAdapter.resetBindingDatas(list)
            showContentPage()
        }
    }
}
