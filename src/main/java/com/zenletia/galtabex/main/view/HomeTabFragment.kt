/*
 * Shows one home tab's paged feed of header items and course cards, with pull-to-refresh and
 * load-more driven by MainTabViewModel. newInstance stores the tab's wsType and title as
 * arguments. wsType is passed to every refresh and load-more request, and title labels referrers
 * and the page name. Observers set up in initView push lists into the lazily built TabDataAdapter,
 * whose callbacks route clicks and impressions to trackers and navigation. The first load runs in
 * delayInit if the tab is visible, otherwise on the first visible setUserVisibleHint call. The
 * page-state observer then switches pages and reports outcomes using the refreshing and loadMore
 * flags.
 */
package com.zenletia.galtabex.main.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreAdapter
import com.galtabex.library.base.kc.loadmore.ui.AbsPullLoadMoreFragment
import com.galtabex.library.base.ui.fragment.FragmentViewModels
import com.umeng.analytics.MobclickAgent
import com.zenletia.common.onUmengEvent
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.buildParams
import com.zenletia.galtabex.actionQueue.UiActionQueue
import com.zenletia.galtabex.course.ui.CourseDetailActivity
import com.zenletia.galtabex.calendar.VerticalOffsetYListener
import com.zenletia.galtabex.home.HomeTab
import com.zenletia.galtabex.home.TabHeader
import com.zenletia.galtabex.main.viewmodel.MainTabViewModel
import com.zenletia.galtabex.mall.model.Course
import com.zenletia.galtabex.mall.model.ItemType
import com.zenletia.galtabex.mall.model.ResourceItemType
import com.zenletia.galtabex.mall.view.CourseGroupActivity
import com.zenletia.galtabex.objective.ObjectiveManager
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushDispatcher
import com.zenletia.galtabex.tracker.CourseCardTracker
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.PageNameRegistry

class HomeTabFragment : AbsPullLoadMoreFragment<Any, String, String, MainTabViewModel>() {

    /**
     * Read once from arguments and 0 when arguments or the key are absent; it identifies the tab
     * in every viewModel request.
     */
    private val wsType by lazy {
        arguments?.getInt(KEY_WS_TYPE, 0) ?: 0
    }

    /**
     * Falls back to an empty string; used as the suffix of referrer names and of the page name.
     */
    private val title by lazy {
        arguments?.getString(KEY_TITLE, "") ?: ""
    }

    /**
     * The base class must not observe page state itself, because observePageLiveData registers
     * this fragment's own observer in delayInit.
     */
    override fun isAutoObservePageLiveData(): Boolean {
        return false
    }

    /**
     * Touching tabDataAdapter here is what first builds it with all its callbacks.
     */
    override fun createRecyclerAdapter(): AbsLoadMoreAdapter<Any, String, String> {
        return tabDataAdapter
    }

    override fun getDefaultHeaderData(): String {
        return ""
    }


    override fun getDefaultHeaderLayoutId(): Int {
        return -1
    }

    override fun getDefaultFooterData(): String {
        return ""
    }

    override fun initView(view: View?) {
        super.initView(view)
        // Each emission is copied into a new mutable list before reaching the adapter, and null
        // emissions are ignored.
        viewModel.courseListLiveData.observe(this, Observer {
            it?.run {
                tabDataAdapter.resetBindingDatas(it.toMutableList())
            }
        })
        viewModel.firstPageLiveData.observe(this, Observer {
            it?.run {
                tabDataAdapter.setBindingDatas(it.toMutableList())
            }
        })
        viewModel.adPopLiveData.observe(this, Observer {
            it?.run {
                // The dialog is queued with priority 10 instead of being shown at once, so it runs
                // when UiActionQueue reaches it. When the fragment has no usable activity or its
                // state is already saved, onActionDone is called so the queue can move on, because
                // showing a dialog after state is saved makes FragmentManager throw.
                UiActionQueue.addAction(token = "HomeTabAdDialog",
                        priority = 10,
                        action = {
                            if (activity == null || activity?.isDestroyed == true || childFragmentManager.isStateSaved) {
                                UiActionQueue.onActionDone()
                            } else {
                                // Dialog events are tracked against whatever page info the
                                // activity provides when they fire.
                                HomeTabAdDialog(it) { kEvent ->
                                    EventTracker.trackEvent((activity as? PageInfoProvider)?.pageInfo(), kEvent)
                                }
                                        .show(childFragmentManager, "HomeTabAdDialog")
                            }
                        })
            }
        })

    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // If the tab is already visible, load now; otherwise show the empty content page and leave
        // the first load to setUserVisibleHint.
        if (userVisibleHint) {
            viewModel.refresh(wsType)
        } else {
            showContentPage()
        }
        observePageLiveData()
        getRecyclerView().addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // scrollY is a running total, so scrolls of 40, -10 and 25 report 55 with the last
                // dy of 25 to a parent implementing VerticalOffsetYListener.
                scrollY += dy
                (parentFragment as? VerticalOffsetYListener)?.onScrolled(scrollY, dy)
            }
        })
    }


    override fun createViewModel(): MainTabViewModel {
        return FragmentViewModels.createFragmentViewModel(this, MainTabViewModel::class.java)
    }

    /**
     * The lambdas read activity and lifecycle state each time they fire, not when the adapter is
     * built.
     */
    private val tabDataAdapter by lazy {
        TabDataAdapter(
                this,
                onHeaderItemClick = { data, pos, type ->
                    data.appTargetUrl?.let {
                        // A target URL is dispatched as push JSON with this fragment as delegate,
                        // before the click is tracked.
                        PushDispatcher.pushFromJson(it, PushDelegate(fragment = this))
                    }
                    val pageInfo = (activity as? PageInfoProvider)?.pageInfo()
                    var event: AppEvent? = null
                    val map = hashMapOf<String, String>(
                            "title" to data.name.toString(),
                            "position" to (pos + 1).toString(),
                            "count" to data.id.toString(),
                            "content" to data.appTargetUrl.toString()
                    )
                    when (type) {
                        // Each known type sets its own referrer prefix and event; Recommend also
                        // drops position.
                        ResourceItemType.Banner -> {
                            EventTracker.addReferrer(requireActivity(), "banner-$title")
                            event = AppEvent.bannerClick
                        }
                        ResourceItemType.AD -> {
                            EventTracker.addReferrer(requireActivity(), "adspace-$title")
                            event = AppEvent.adSpaceClick
                        }
                        ResourceItemType.Recommend -> {
                            EventTracker.addReferrer(requireActivity(), " featured-$title")
                            map.remove("position")
                            event = AppEvent.featuredClick
                        }
                        else -> {
                        }
                    }
                    event?.run { EventTracker.trackEvent(pageInfo, this, map) }
                },
                onBannerScroll = { data, pos, type ->
                    if (isResumed && userVisibleHint)
                        when (type) {
                            ResourceItemType.Recs -> {
                                val params = mapOf("Recommend_ID" to data.id.toString())
                                MobclickAgent.onEvent(context, "Recommend_Click", params)
                            }
                            else -> {
                                // Every type except Recs is tracked as bannerShow, with the same
                                // four fields as a click.
                                val pageInfo = (activity as? PageInfoProvider)?.pageInfo()
                                val map = hashMapOf(
                                        "title" to data.name.toString(),
                                        "position" to (pos + 1).toString(),
                                        "count" to data.id.toString(),
                                        "content" to data.appTargetUrl.toString()
                                )
                                EventTracker.trackEvent(pageInfo, AppEvent.bannerShow, map)
                            }
                        }
                },
                onItemShow = { type, data, index ->
                    (activity as? PageInfoProvider)?.pageInfo()?.let { record ->
                        when (type) {
                            ItemType.Recommend -> {
                                // This returns from the callback itself. Only the first
                                // recommended item of a TabHeader is reported as shown.
                                if (data !is TabHeader || data.recItems.isNullOrEmpty()) {
                                    return@TabDataAdapter
                                }
                                val e = data.recItems?.get(0)!!
                                EventTracker.trackEvent(record, AppEvent.featuredShow, hashMapOf("title" to e.name.toString(),
                                        "count" to e.id.toString(),
                                        "content" to e.appTargetUrl.toString()))
                            }

                            ItemType.Course -> {
                                CourseCardTracker.trackCourseCardShow(requireActivity(), data as Course, index, null)
                            }

                            else -> {
                            }
                        }
                    }
                },
                onclick = { course, index ->
                    onUmengEvent("Card_Click", buildParams(ObjectiveManager.getTitleByWsType(wsType)).apply {
                        this["page-ID"] = wsType.toString()
                        this[""] = course.courseId.toString()
                        this["element_position"] = index.toString()
                    })
                    EventTracker.addReferrer(requireActivity(), "coursecard-$title")
                    CourseCardTracker.trackCourseCardClick(requireActivity(), course, index, null)
                    if (!course.openExternalUrl(requireActivity())) {
                        if (course.hasHttpVipUrl()) {
                            course.openVipPage(requireActivity())
                        } else if (course.isCardGroupEnabled) {
                            CourseGroupActivity.start(requireActivity(), course.title, course.groupId)
                        } else
                            CourseDetailActivity.start(activity, course.courseId.toString(), "")
                    }
                })
    }

    /**
     * Set by pullRefreshCallBack and cleared by trackLoadResult or by any page state outside the
     * four handled ones.
     */
    private var refreshing = false

    /**
     * Starts as null, so the first call passes the duplicate check whether it is true or false.
     */
    private var currentUserVisibleHint: Boolean? = null
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // isFirstShow is cleared even when the lifecycle is not yet CREATED; in that case
        // delayInit loads the data because userVisibleHint is then true.
        if (isVisibleToUser && isFirstShow) {
            isFirstShow = false
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED))
                viewModel.refresh(wsType)
        }
        // Repeated calls with the same value stop here, so page-view start and stop are emitted
        // once per change.
        if (isVisibleToUser == currentUserVisibleHint) return
        currentUserVisibleHint = isVisibleToUser
        if (isVisibleToUser) {
            // The current activity's page name becomes the registered name plus "-" plus title,
            // e.g. "Home" and "Math" give "Home-Math".
            val lastPageInfo = (ActivityHolder.currentActivity() as? PageInfoProvider)?.pageInfo()
            lastPageInfo?.pageName = PageNameRegistry.getPageName(this.javaClass) + "-" + title
        }
        val pageInfoProvider = activity as? PageInfoProvider
        if (isVisibleToUser) {
            EventTracker.onStart(pageInfoProvider, AppEvent.homePageView)
        } else {
            EventTracker.onStop(pageInfoProvider, AppEvent.homePageView)
        }
    }

    /**
     * Holds the first root view so later onCreateView calls can return it.
     */
    private var mView: View? = null
    private var isFirstShow = true
    private var scrollY = 0


    override fun pullRefreshCallBack() {
        refreshing = true
        viewModel.refresh(wsType)
    }

    private var loadMore = false
    override fun loadMoreCallBack() {
        loadMore = true
        viewModel.loadMoreData(wsType)
    }


    // Reuse the view kept from the first creation
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returning the kept view preserves the list and its scroll position across view
        // recreation.
        return mView ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the first created view is stored; later calls see the same view.
        if (mView != null) {
            return
        }
        mView = view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The kept view is detached from its old parent so it can be added to a new container,
        // because a view that already has a parent cannot be added elsewhere.
        if (mView?.parent != null) {
            (mView?.parent as ViewGroup).removeView(mView)
        }
    }

    override fun initLoadMore() {
        // A load-more request while the page is in ERROR retries a full refresh instead; otherwise
        // nothing happens.
        if (viewModel.pageLiveData.value == PageLiveData.ERROR) {
            viewModel.refresh(wsType)
        }
    }

    private fun observePageLiveData() {
        viewModel.pageLiveData.observe(this, Observer<PageLiveData> {
            it ?: return@Observer
            when (it) {
                PageLiveData.NORMAL -> {
                    trackLoadResult(true)
                    showContentPage()
                }
                PageLiveData.EMPTY -> {
                    trackLoadResult(true)
                    showEmptyPage()
                }
                PageLiveData.ERROR -> {
                    trackLoadResult(false)
                    showErrorPage()
                }
                PageLiveData.LOADING -> {
                    // During a pull refresh the loading page is not shown, so the existing list
                    // stays on screen.
                    if (refreshing) {
                    } else {
                        showLoadingPage()
                    }
                }
                else -> {
                    // Other states reset both flags without tracking any outcome.
                    loadMore = false
                    refreshing = false
                }
            }
        })

    }

    private fun trackLoadResult(loadResult: Boolean) {
        // refreshing is checked first, so if both flags are set the outcome is reported as a
        // refresh.
        val string = when {
            refreshing -> "Pull_down_to_refresh"
            loadMore -> "Sliding_load"
            else -> null
        }
        string?.run {
            // The Umeng params are the wsType, Success or Fail, and "home".
            onUmengEvent(this, buildParams("$wsType", if (loadResult) {
                "Success"
            } else {
                "Fail"
            }, "home"))
        }
        (activity as? PageInfoProvider)?.pageInfo()?.let {
            if (refreshing) {
                EventTracker.trackEvent(it, AppEvent.pulldownToRefresh, null)
            } else if (loadMore) {
                EventTracker.trackEvent(
                        it, AppEvent.courseLoadMore,
                        hashMapOf("status" to (if (loadResult) "1" else "0")))
            }
        }
        // Both flags are cleared after each report, so the next plain load is not counted as a
        // refresh or load-more.
        refreshing = false
        loadMore = false
    }

    companion object {
        const val KEY_WS_TYPE = "wsType"
        const val KEY_TITLE = "title"
        const val KEY_INDEX = "index"

        /**
         * The tab's wsType and title are written as arguments for the lazy properties to read.
         */
        fun newInstance(tab: HomeTab): HomeTabFragment {
            return HomeTabFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_WS_TYPE, tab.wsType)
                    putString(KEY_TITLE, tab.title)
                }
            }
        }
    }

}
