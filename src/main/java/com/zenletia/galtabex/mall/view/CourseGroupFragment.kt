/*
 * Shows a pull-to-refresh, load-more list of courses for the group id and title taken from the
 * fragment arguments. Pull refresh and load more both hand the group id to CourseGroupViewModel.
 * Its course list replaces the adapter data on the first page and is passed to setBindingDatas on
 * later pages. Its page state triggers reportLoadResult, which uses the refreshing and loadMore
 * flags set by the callbacks to pick which tracker and Umeng events to send.
 */
package com.zenletia.galtabex.mall.view

import android.os.Bundle
import androidx.lifecycle.Observer
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreAdapter
import com.galtabex.library.base.kc.loadmore.ui.AbsPullLoadMoreFragment
import com.galtabex.library.base.ui.fragment.FragmentViewModels
import com.zenletia.common.onUmengEvent
import com.zenletia.galtabex.buildParams
import com.zenletia.galtabex.course.ui.CourseDetailActivity
import com.zenletia.galtabex.mall.model.Course
import com.zenletia.galtabex.mall.view.adapter.CourseGroupAdapter
import com.zenletia.galtabex.tracker.CourseCardTracker
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent

class CourseGroupFragment : AbsPullLoadMoreFragment<Course, String, String, CourseGroupViewModel>() {


    /**
     * Set in pullRefreshCallBack and cleared in reportLoadResult, so only the next reported result
     * counts as a refresh.
     */
    private var refreshing = false //是否下拉刷新
    private var loadMore = false  //是否是加载更多


    /**
     * Falls back to -1 when there are no arguments or no "groupId" key, as when the fragment is
     * built without create.
     */
    private val groupId by lazy {
        arguments?.getInt("groupId", -1) ?: -1
    }

    private val title by lazy {
        arguments?.getString("title", "") ?: ""
    }

    private val adapter by lazy {
        CourseGroupAdapter(this@CourseGroupFragment, { course, pos ->
            CourseCardTracker.trackCourseCardShow(requireActivity(), course, pos, title)
        }, { course, pos ->
            val currentActivity = requireActivity()
            // A course that opens its own external URL skips navigation. Otherwise the VIP page
            // comes first, then the nested group screen, then course detail.
            if (!course.openExternalUrl(currentActivity)) {
                if (course.hasHttpVipUrl()) {
                    course.openVipPage(requireActivity())
                } else if (course.isCardGroupEnabled) {
                    CourseGroupActivity.start(requireActivity(), course.title, course.groupId)
                } else {
                    CourseDetailActivity.start(activity, course.courseId.toString(), "")
                }
            }
            // Sent after every click, whichever page was opened.
            CourseCardTracker.trackCourseCardClick(requireActivity(), course, pos, title)
        })
    }

    override fun createRecyclerAdapter(): AbsLoadMoreAdapter<Course, String, String> {
        return adapter
    }

    override fun getDefaultHeaderData(): String {
        return ""
    }

    override fun getDefaultFooterData(): String {
        return ""
    }

    override fun getDefaultHeaderLayoutId(): Int {
        return 0
    }

    override fun initLoadMore() {
        viewModel.initLoad(groupId)
    }

    override fun loadMoreCallBack() {
        viewModel.loadMore(groupId)
        loadMore = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null list is ignored. The first page replaces the bound data and later pages go to
        // setBindingDatas.
        viewModel.courseList.observe(this@CourseGroupFragment, Observer<ArrayList<Course>> {
            it ?: return@Observer
            if (viewModel.isFirstPage())
                getRecyclerAdapter().resetBindingDatas(it)
            else
                getRecyclerAdapter().setBindingDatas(it)
        })

        viewModel.pageLiveData.observe(this, Observer<PageLiveData> {
            when (it) {
                PageLiveData.ERROR -> {
                    //报错
                    reportLoadResult(false)
                }
                // An empty result still counts as a successful load.
                PageLiveData.NORMAL, PageLiveData.EMPTY -> {
                    //正常加载
                    reportLoadResult(true)
                }
                else -> {
                }
            }
        })
    }

    /**
     * When both flags are set, refresh wins. For example, after a failed load more, "Sliding_load"
     * is sent with "Fail". A load with neither flag set, such as the initial one, sends no Umeng
     * event. Both flags are cleared on every call, so each user action is reported once.
     */
    private fun reportLoadResult(success: Boolean) {
        //埋点
        val pageInfo = (activity as? PageInfoProvider)?.pageInfo()
        // The tracker event is skipped when the host activity is not a PageInfoProvider, but the
        // Umeng event below is still sent.
        if (pageInfo != null) {
            if (refreshing) {
                //下拉刷新->上报tracker
                EventTracker.trackEvent(pageInfo, AppEvent.pulldownToRefresh, null)
            } else if (loadMore) {
                //加载更多->上报tracker
                EventTracker.trackEvent(pageInfo, AppEvent.courseLoadMore, mapOf("status" to if (success) "1" else "0"))
            }
        }

        //统计
        var event: String? = null
        if (refreshing) {
            event = "Pull_down_to_refresh"
        } else if (loadMore) {
            event = "Sliding_load"
        }
        refreshing = false
        loadMore = false
        // Neither flag was set, so there is nothing to send.
        event ?: return
        onUmengEvent(event, buildParams(title, if (success) "Success" else "Fail", "coursegroup"))
    }

    override fun pullRefreshCallBack() {
        viewModel.initLoad(groupId)
        refreshing = true
    }

    override fun createViewModel(): CourseGroupViewModel {
        return FragmentViewModels.createFragmentActivityViewModel(this, CourseGroupViewModel::class.java)
    }

    companion object {
        /**
         * Stores the title and group id in the arguments so the lazy properties can read them
         * back.
         */
        @JvmStatic
        fun create(title: String, groupId: Int): CourseGroupFragment {
            val fragment = CourseGroupFragment()
            val bundle = Bundle()
            bundle.putInt("groupId", groupId)
            bundle.putString("title", title)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


}
