/*
 * Shows the day's lessons in a ViewPager with one page per lesson group, under a scrollable
 * TabLayout whose tabs show each group's start time. delayInit observes the view model's
 * dayLessons list. Each emission builds a new pager adapter, links the tabs to the pager, swaps in
 * custom tab views and jumps to the index the view model picks. Page changes recolor the tab
 * titles and send tracking events. The empty and error states hide the pager, and retrying from
 * the error page reloads through the view model.
 */
package com.zenletia.galtabex.mycourse.todaylesson.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.getViewByResourceId
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewVisible
import com.galtabex.library.base.common.TitledFragmentPagerAdapter
import com.galtabex.library.base.kc.ui.AbsFragment
import com.galtabex.library.base.ui.fragment.getFragmentViewModel
import com.zenletia.common.handler.AppUtils
import com.zenletia.common.onUmengEvent
import com.zenletia.galtabex.buildCoursePageParams
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.TimeFormatter
import com.zenletia.galtabex.main.mycourse.calendar.ui.CourseCalendarActivity
import com.zenletia.galtabex.main.mycourse.todaylesson.bean.DayLesson
import com.zenletia.galtabex.main.mycourse.todaylesson.vm.TodayLessonViewModel
import com.zenletia.galtabex.main.view.MainActivity
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams

class TodayLessonFragment : AbsFragment<TodayLessonViewModel>(), ViewPager.OnPageChangeListener {

    /**
     * Tapping the empty text goes through gotoCourseCalendar, the same path as the calendar link,
     * so the same tracking events fire.
     */
    override fun createEmptyView(emptyMsgs: ArrayList<String>, imgResId: Int): View {
        val view = requireActivity().getViewByResourceId(R.layout.fragment_today_lesson_empty_layout, rootViewGroup)
        val emptyTv = view.findViewById<TextView>(R.id.today_lesson_empty_tv)
        emptyTv.setFilterClickListener {
            gotoCourseCalendar()
        }
        return view
    }


    override fun getContentId(): Int {
        return R.layout.fragment_mycourse_todaylesson_layout
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // The observer is bound to this fragment's lifecycle; a null emission is skipped and
        // leaves the current pages untouched.
        viewModel.dayLessons.observe(this, Observer { dayLesson ->
            dayLesson?.let {
                val fragments = arrayListOf<Fragment>()
                // Fragments and titles are built in one pass, so index i in both lists comes from
                // the same DayLesson; the adapter pairs them by position.
                val titleArray = dayLesson.map { day ->
                    val fragment = DayStampLessonFragment().apply {
                        arguments = Bundle().apply {
                            // Each page receives its lesson list as a Serializable under the
                            // "extra" key.
                            putSerializable("extra", day.lessonList)
                        }
                    }
                    fragments.add(fragment)
                    // A null begin is formatted as time 0, so every group still gets a title.
                    return@map TimeFormatter.formatTime(day.begin ?: 0, "HH:mm")
                }
                val viewPager = rootViewGroup.findViewById<ViewPager>(R.id.template_viewpager)
                viewPager?.apply {
                    this.adapter = TitledFragmentPagerAdapter(childFragmentManager, ArrayList(titleArray), fragments)
                    // Keeps two pages on each side of the visible one alive.
                    this.offscreenPageLimit = 2
                    this.addOnPageChangeListener(this@TodayLessonFragment)
                }

                requireView().findViewById<TabLayout>(R.id.today_lesson_tab).apply {
                    tabMode = TabLayout.MODE_SCROLLABLE
                }
                // setupWithViewPager creates the tabs from the adapter titles, so it must run
                // before buildCustomTabs, which replaces those tabs' views by index.
                requireView().findViewById<TabLayout>(R.id.today_lesson_tab).setupWithViewPager(rootViewGroup.findViewById<ViewPager>(R.id.template_viewpager))
                requireView().findViewById<TabLayout>(R.id.today_lesson_tab).apply {
                    // A height of 0 plus a transparent color hides the indicator; the selected tab
                    // is marked only by the custom title color.
                    setSelectedTabIndicatorHeight(0)                                    //隐藏 indicator 样式
                    setSelectedTabIndicatorColor(requireActivity().getColorCompat(R.color.transparent))
                }
                buildCustomTabs(dayLesson)
                // Jumps without animation to the index the view model chooses, after the custom
                // tabs exist.
                viewPager?.setCurrentItem(viewModel.findSelectedIndex(dayLesson), false)
                showContentPage()
            }
        })

        requireView().findViewById<TextView>(R.id.today_lesson_calendar_tv).apply {
            setFilterClickListener {
                gotoCourseCalendar()
            }
        }
    }

    /**
     * 根据服务器时间重新加载当日课表数据
     */
    fun loadTodayLessonByServerTime() {
        // Only starts the load; the result reaches the UI through the dayLessons observer set up
        // in delayInit.
        viewModel.loadTodayLesson()
    }



    override fun onPageSelected(position: Int) {
        // Casts the host to MainActivity to read pageInfo for the event.
        EventTracker.trackEvent((activity as MainActivity).pageInfo, AppEvent.lessonStartTimeClick)
        requireActivity().onUmengEvent("LessonStartTime_Click", buildCoursePageParams())
        // Walks every tab: the selected one gets the dark title and isSelected true, the rest
        // light gray and false. For example, position 1 of 3 highlights only tab 1. Tabs without a
        // custom view are passed over by the safe calls.
        for (i in 0 until requireView().findViewById<TabLayout>(R.id.today_lesson_tab).tabCount) {
            requireView().findViewById<TabLayout>(R.id.today_lesson_tab).getTabAt(i)?.customView?.findViewById<TextView?>(
                R.id.today_lesson_custom_title_tv)?.setTextColor(requireActivity().getColorCompat(if (i == position) R.color.black_323232 else R.color.light_gray_a8a8a8))
            requireView().findViewById<TabLayout>(R.id.today_lesson_tab).getTabAt(i)?.customView?.findViewById<TextView?>(
                R.id.today_lesson_custom_title_tv)?.isSelected = i == position        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun createViewModel(): TodayLessonViewModel {
        return getFragmentViewModel(TodayLessonViewModel::class.java)
    }

    override fun showContentPage() {
        super.showContentPage()
        // The pager is shown again after the base class switches to content.
        rootViewGroup.findViewById<View>(R.id.template_viewpager)?.setViewVisible()
    }

    override fun showEmptyView() {
        super.showEmptyView()
        // Hides the pager so only the empty message shows.
        rootViewGroup.findViewById<View>(R.id.template_viewpager)?.setViewGone()
        showEmptyPage(arrayListOf("今天没有课，去复习一下上过的课吧"))
    }

    override fun showErrorPage(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, errorImgRes: Int) {
        rootViewGroup.findViewById<View>(R.id.template_viewpager)?.setViewGone()
        // Any listener passed in is replaced: retry shows the loading page and reloads through the
        // view model.
        super.showErrorPage(View.OnClickListener {
            showLoadingPage()
            viewModel.loadTodayLesson()
        }, errorMsgs, errorImgRes)
    }

    private fun gotoCourseCalendar() {
        // Both tracking payloads report whether lessons exist; a null or empty list counts as
        // none.
        EventTracker.trackEvent((activity as MainActivity).pageInfo, AppEvent.calendarClick, TrackParams.buildParams(isHaveLesson = if (viewModel.dayLessons.value.isNullOrEmpty()) "0" else "1"))
        val coursePageParams = buildCoursePageParams()
        coursePageParams["is_have_lesson"] = if (viewModel.dayLessons.value.isNullOrEmpty()) "假" else "真"
        requireActivity().onUmengEvent("Calendar_Click", coursePageParams)
        AppUtils.startActivity(activity, CourseCalendarActivity::class.java)
    }

    private fun buildCustomTabs(dayLesson: ArrayList<DayLesson>) {
        // Must run after setupWithViewPager so getTabAt(i) returns a tab; a missing tab is
        // skipped. Titles use the same HH:mm format as the adapter titles.
        for (i in dayLesson.indices) {
            val customTabView = requireActivity().getViewByResourceId(R.layout.fragment_mycourse_today_lesson_custom_tab_layout, requireView().findViewById(R.id.today_lesson_tab))
            val titleText = TimeFormatter.formatTime(dayLesson[i].begin ?: 0L, "HH:mm")
            customTabView.findViewById<TextView>(R.id.today_lesson_custom_title_tv).text = titleText
            requireView().findViewById<TabLayout>(R.id.today_lesson_tab).getTabAt(i)?.setCustomView(customTabView)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
