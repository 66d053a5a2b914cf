/*
 * Uses its own MyCourseViewModel and rebuilds the course list on every courseGroupLiveData value.
 * Each rebuild creates a new MyCourseGroupAdapter whose callback asks the view model to move a
 * course to the recycle bin. When that result returns, the view model removes the course and the
 * remaining groups are shown again. The whole list loads once on setup and again on each pull.
 */
package com.zenletia.galtabex.main.mycourse.course.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.kc.ui.AbsFragment
import com.galtabex.library.base.ui.fragment.createFragmentViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zenletia.galtabex.R
import com.zenletia.galtabex.main.mycourse.course.adapter.MyCourseGroupAdapter
import com.zenletia.galtabex.main.mycourse.course.bean.MyCourseGroupParent
import com.zenletia.galtabex.main.mycourse.course.viewmodel.MyCourseViewModel
import com.zenletia.galtabex.mycourse.todaylesson.ui.TodayLessonFragment

/**
 * The my-course tab: today's lessons on top, then the user's courses grouped by type (swipe a row to move it to
 * the recycle bin); pull to refresh; the expired courses open in InvalidCourseActivity.
 */
class MyCoursePullFragment : AbsFragment<MyCourseViewModel>() {

    override fun getContentId() = R.layout.fragment_mycourse_pull_layout

    override fun createViewModel(): MyCourseViewModel = createFragmentViewModel(MyCourseViewModel::class.java)

    private fun showGroups(list: RecyclerView, groups: List<MyCourseGroupParent>) {
        // A new adapter is made each time, holding a copy of the groups, so the adapter never
        // shares the list it was given.
        list.adapter = MyCourseGroupAdapter(requireActivity(), ArrayList(groups)) { viewModel.deleteCourseToRecycle(it) }
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        showContentPage()
        // The today-lesson child is added only on first creation. After re-creation the fragment
        // manager restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.mycourse_today_lesson_container, TodayLessonFragment()).commit()
        }
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.mycourse_pull_refresh_layout)
        refreshLayout.setRefreshHeader(MyCourseRefreshHeader(requireContext()))
        refreshLayout.setOnRefreshListener { refreshCourse() }
        val list = requireView().findViewById<RecyclerView>(R.id.mycourse_list_rv)
        list.layoutManager = LinearLayoutManager(requireContext())
        // Every result ends the pull spinner, whether or not groups came back. Null groups show an
        // empty list.
        viewModel.courseGroupLiveData.observe(viewLifecycleOwner, Observer { groups ->
            refreshLayout.finishRefresh()
            showGroups(list, groups ?: emptyList())
        })
        // A course moved to the recycle bin leaves the list.
        viewModel.addCourseRecycledResultLiveData.observe(viewLifecycleOwner, Observer { course ->
            course?.let { showGroups(list, viewModel.removeCourse(it)) }
        })
        // The extra tells the activity's view model which list of invalid courses to load. The
        // title comes from resources.
        requireView().findViewById<View>(R.id.mycourse_invalid_course_tv).setFilterClickListener {
            startActivity(Intent(requireContext(), InvalidCourseActivity::class.java)
                    .putExtra("title", getString(R.string.mycourse_invalid_course_title))
                    .putExtra("extra", MyCourseViewModel.EXTRA_ONE))
        }
        // The first load runs without a pull, so the list fills when the tab opens.
        refreshCourse()
    }

    /** Loads the whole course list again (after a login, or a pull). */
    fun refreshCourse() {
        // The pull listener calls this too, so a pull and the first load make the same request.
        viewModel.loadMyCourseListByType(true)
    }
}
