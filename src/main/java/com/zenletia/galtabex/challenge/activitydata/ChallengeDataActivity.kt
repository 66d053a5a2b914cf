/*
 * Shows a pull-to-refresh list of daily sign entries for one challenge, topped by a header built
 * from the user's challenge info. After delayInit, two observers react to the view model: user
 * info adds the list header, starts the list load and starts page-view tracking. Each list result
 * shows the content page, replaces the adapter data and, on its first arrival, installs a scroll
 * listener. That listener adds up offsetY to recolor the top bar. Pull-refresh reloads the same
 * list, load-more does nothing, onStop ends tracking, and onDestroy detaches listeners and adapter
 * messages.
 */
package com.zenletia.galtabex.challenge.activitydata

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.kc.limit.BarViewInterface
import com.galtabex.library.base.kc.loadmore.entity.CommonListEntity
import com.galtabex.library.base.kc.loadmore.ui.AbsPullLoadMoreActivity
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreAdapter
import com.zenletia.galtabex.R
import com.zenletia.galtabex.challenge.ActivityUserInfo
import com.zenletia.galtabex.daysign.bean.DaySignListBean
import com.zenletia.galtabex.medal.MyMedalActivity
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.config.TrackParams
import com.zenletia.galtabex.tracker.model.PageInfo

/**
 * 学习数据
 */
class ChallengeDataActivity : AbsPullLoadMoreActivity<DaySignListBean, ActivityUserInfo, String, ChallengeSignViewModel>(),
        PageInfoProvider {

    /**
     * 滚动的高度
     */
    private var offsetY = 0

    /**
     * 上方的Header区域View
     */
    private lateinit var headerView: View

    /**
     * Built once, on first use, from the page name registered for this class, and handed to the
     * tracker through pageInfo().
     */
    private val pageInfo by lazy {
        PageInfo(PageNameRegistry.getPageName(javaClass))
    }

    /**
     * Yields null while no adapter is set or the adapter is another type, so every caller uses ?.
     * and skips its work in that case.
     */
    private fun getListAdapter(): ChallengeDataAdapter? {
        return getRecyclerView().adapter as? ChallengeDataAdapter
    }

    /**
     * Runs right after super.onCreate. The inflated view's layout params are cast to
     * RelativeLayout params, so the stub's parent must be a RelativeLayout or the cast throws. The
     * background starts at alpha 0 and is later changed only by the scroll listener.
     */
    private fun initTopView() {
        getMongoliaViewStub().setLayoutResource(R.layout.activity_study_data_appbar_layout)
        headerView = getMongoliaViewStub().inflate()
        val headerCloseIv = headerView.findViewById<ImageView>(R.id.study_data_header_close_iv)
        headerCloseIv.setFilterClickListener { finish() }
        headerView.setBackgroundColor(Color.argb(0, 255, 255, 255))
        val params = headerView.layoutParams as RelativeLayout.LayoutParams
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        headerView.layoutParams = params
    }

    /**
     * The bar has layout id -1 and no setup, and the close button comes from the header inflated
     * in initTopView instead.
     */
    override fun createTitleBarWrapper(): BarViewInterface {
        return TitleBarWrapper()
    }

    override fun getTitleStr(): String? {
        return "学习数据"
    }

    override fun createRecyclerAdapter(): AbsLoadMoreAdapter<DaySignListBean, ActivityUserInfo, String> {
        return ChallengeDataAdapter(getRecyclerView(), this) { loadMoreCallBack() }
    }

    override fun getDefaultFooterData(): String {
        return "您已到达虫洞尽头"
    }

    /**
     * Neither observer fetches user info, while the list load is started by UserInfoObserver or a
     * pull-refresh.
     */
    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        viewModel.activityUserInfoLiveData.observe(this, UserInfoObserver(viewModel, this))
        viewModel.signListLiveData.observe(this, ListDataObserver(viewModel, this))
    }

    override fun getViewModelClazz(): Class<ChallengeSignViewModel> {
        return ChallengeSignViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTopView()
    }

    /**
     * The anonymous scroll listener holds this activity, so it is removed here along with pending
     * adapter messages before the base class tears down.
     */
    override fun onDestroy() {
        getRecyclerView().clearOnScrollListeners()
        getListAdapter()?.removeAllMessage()
        super.onDestroy()
    }

    /**
     * Sends the end event only when user info has arrived, which matches UserInfoObserver, the
     * only place the start event fires.
     */
    override fun onStop() {
        super.onStop()
        //打点：页面浏览结束
        viewModel.activityUserInfoLiveData.value?.let {
            EventTracker.onStop(this, AppEvent.challengeDataPageView, TrackParams.buildParams(
                totalDay = it.challengeDays.toString(),
                categoryId = viewModel.activityId.toString()
            ))
        }
    }

    override fun pageInfo(): PageInfo? {
        return pageInfo
    }

    override fun loadMoreCallBack() {}

    override fun pullRefreshCallBack() {
        viewModel.loadStudyDataMarkMessageList()
    }


    private class TitleBarWrapper : BarViewInterface {

        override fun getBarLayoutId(): Int {
            return -1
        }

        override fun initBarView(view: View) {

        }
    }


    /** Observer：学习数据基本信息/天数 */
    private class UserInfoObserver(val viewModel: ChallengeSignViewModel, val activity: ChallengeDataActivity
    ) : Observer<ActivityUserInfo> {

        /**
         * Null values are ignored. Each non-null value adds a header, asks for the list again and
         * fires a tracking start.
         */
        override fun onChanged(activityUserInfo: ActivityUserInfo?) {
            if (activityUserInfo != null) {
                activity.getListAdapter()?.addHeaderView(activityUserInfo, R.layout.activity_study_data_header_layout)
                viewModel.loadStudyDataMarkMessageList()
                //打点：页面浏览开始
                EventTracker.onStart(activity, AppEvent.challengeDataPageView, TrackParams.buildParams(
                    totalDay = activityUserInfo.challengeDays.toString(),
                    categoryId = viewModel.activityId.toString()
                ))
            }
        }
    }

    /** Observer：学习数据每日信息 */
    private class ListDataObserver(val viewModel: ChallengeSignViewModel, private val activity: ChallengeDataActivity
    ) : Observer<CommonListEntity<DaySignListBean>> {

        /**
         * Kept per observer instance so that later emissions do not stack more scroll listeners on
         * the same RecyclerView.
         */
        private var scrollListenerAdded = false

        override fun onChanged(commonListEntity: CommonListEntity<DaySignListBean>?) {
            activity.showContentPage()
            if (commonListEntity != null) {
                //滚动监听：背景跟随滑动
                if (!scrollListenerAdded) activity.getRecyclerView().addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        activity.rootViewGroup.findViewById<ImageView>(R.id.study_data_header_bg_iv)?.let {
                            // A running sum of vertical scroll. For example, scrolling down 30 and
                            // back up 10 leaves 20. If the background image is not found, that dy
                            // is dropped.
                            activity.offsetY += dy
                            MyMedalActivity.updateBarBackground(activity.offsetY, activity.headerView, it.measuredHeight)
                        }
                    }
                })
                scrollListenerAdded = true
                //数据替换
                viewModel.setLoadCompleted()
                activity.viewModel.setFooterCompletedStr("")
                // The list is cast to MutableList without a check, so a list of another runtime
                // type would throw here.
                activity.getListAdapter()?.resetBindingDatas(commonListEntity.list as MutableList<DaySignListBean>)
            }
        }
    }
}
