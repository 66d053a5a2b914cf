/*
 * Shows a paged, pull-to-refresh list of followed items under a challenge header, and falls back
 * to a recommended list when the user is logged out or the first page is empty. delayInit
 * registers observers on the view model: a result value restarts paging, each page arrives through
 * FollowStarItemsObserver, and each shown page then requests the challenge list that fills the
 * header. Refresh, resume and load-more all pass through hasLogin, which itself requests the
 * recommend list when no session exists. startIndex carries the paging offset between these calls,
 * and running scroll totals go to a listening parent fragment.
 */
package com.zenletia.galtabex.hole.star

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.color.getViewByResourceId
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.kc.loadmore.entity.CommonListEntity
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreAdapter
import com.galtabex.library.base.kc.loadmore.ui.AbsPullLoadMoreFragment
import com.galtabex.library.base.ui.fragment.FragmentViewModels
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.UserSession
import com.zenletia.galtabex.login.LoginManager
import com.zenletia.galtabex.calendar.VerticalOffsetYListener
import com.zenletia.galtabex.daysign.channel.ChannelMainAdapter
import com.zenletia.galtabex.hole.entity.StudyUtilEntity
import com.zenletia.galtabex.main.view.MainActivity
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.config.AppEvent

/**
 * 关注列表页面
 */
class FollowStarFragment :
    AbsPullLoadMoreFragment<Any, ArrayList<ChallengeItemEntity>, String, FollowStartViewModel>() {

    companion object {
        const val DAYS_IN_YEAR = 365
    }

    /**
     * Offset passed to loadFollowStarList; 0 means the next page replaces the list instead of
     * appending, and it grows by each page's size.
     */
    private var startIndex = 0
    /**
     * 对外提供滚动数值
     */
    private var scrollY = 0

    /**
     * Clicking follow in an item calls followMe for that item's channel and, once the LiveData
     * emits, reruns the pull-refresh path so the list reloads.
     */
    val adapter by lazy {
        FollowAdapter(this) {
            viewModel.followMe(it.channelId).observe(
                this,
                Observer {
                    // 刷新UI
                    pullRefreshCallBack()
                })
        }
    }

    /**
     * Handles the recommend list: it replaces all bound rows, marks loading complete so load-more
     * stops, and asks for challenges only when LoginManager reports a login.
     */
    class FollowStarListObserver(private val viewModel: FollowStartViewModel, private val fragment: FollowStarFragment) :
        Observer<CommonListEntity<StudyUtilEntity>?> {
        override fun onChanged(t: CommonListEntity<StudyUtilEntity>?) {
            t?.let {
                fragment.getRecyclerAdapter().resetBindingDatas(it.list as MutableList<Any>)
                /// 推荐列表
                fragment.viewModel.setLoadCompleted()
                fragment.getRecyclerView().requestLayout()
                if(LoginManager.getInstance().isLoggedIn()){
                //挑战
                viewModel.getChallengeList()
                }

            }
        }
    }

    /**
     * The Boolean in each pair says whether more pages exist; the list holds that page's items.
     */
    class FollowStarItemsObserver(
        private val viewModel: FollowStartViewModel,
        private val fragment: FollowStarFragment
    ) :
        Observer<Pair<Boolean, List<FollowItem>>> {
        override fun onChanged(it: Pair<Boolean, List<FollowItem>>?) {
            it?.let {
                // On the last page the footer shows the end text and load-more is switched off
                // before the items are handled.
                if (!it.first) {
                    fragment.setNewFooterCompletedStr(fragment.getDefaultFooterData())
                    viewModel.setLoadCompleted()
                }
                // An empty first page switches to the recommend list; an empty later page, for
                // example with startIndex 20, goes to the else branch, appends nothing and leaves
                // startIndex at 20.
                if (it.second.isNullOrEmpty() && fragment.startIndex == 0) {
                    viewModel.getRecommendFollowList()

                } else {
                    fragment.showContentPage()
                    if (fragment.startIndex == 0) {
                        fragment.getRecyclerAdapter().resetBindingDatas(it.second as MutableList<Any>)
                    } else {
                        fragment.getRecyclerAdapter().setBindingDatas(it.second as MutableList<Any>)
                    }
                    // For example, a first page of 20 items moves startIndex from 0 to 20, so the
                    // next load-more requests from 20.
                    fragment.startIndex += it.second.size
                    //挑战
                    viewModel.getChallengeList()

                }
            }
        }
    }

    /**
     * Does nothing; it only gives the refresh LiveData an owner-bound observer, since its value is
     * not used.
     */
    object UnitObserver : Observer<Unit> {
        override fun onChanged(t: Unit) {

        }
    }


    override fun createViewModel(): FollowStartViewModel =
        FragmentViewModels.createFragmentViewModel(this, FollowStartViewModel::class.java)

    /**
     * Returns the lazy field, so adapter.clearDatas in refreshFollowList acts on this same list
     * adapter.
     */
    override fun createRecyclerAdapter(): AbsLoadMoreAdapter<Any, ArrayList<ChallengeItemEntity>, String> {
        return adapter
    }

    override fun getDefaultHeaderData(): ArrayList<ChallengeItemEntity> {
        return arrayListOf()
    }

    override fun getDefaultFooterData(): String {
        return "你已抵达虫洞的尽头"
    }

    override fun getDefaultHeaderLayoutId(): Int {
        return R.layout.header_follow_challenge
    }

    override fun isSupportLoadMoreCondition(context: Context): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        setNewFooterCompletedStr(getDefaultFooterData())
        // A non-null result resets startIndex and loads via getNextFollowList; a null result loads
        // from the current startIndex.
        viewModel.resultLiveData.observe(this, Observer {
            it?.let {
                startIndex = 0
                viewModel.getNextFollowList(it)
            } ?: let {
                viewModel.loadFollowStarList(startIndex)
            }
        })
        viewModel.listDataLiveData.observe(this, FollowStarItemsObserver(viewModel, this))
        viewModel.recommendListLiveData.observe(this, FollowStarListObserver(viewModel, this))
        viewModel.challengeListLiveData.observe(this, Observer {
            it?.let {
                // A null challenge list still adds the header layout, with an empty list.
                getRecyclerAdapter().addHeaderView(
                    if (it.list == null) {
                        getDefaultHeaderData()
                    } else {
                        it.list
                    }, getDefaultHeaderLayoutId()
                )
                getRecyclerAdapter().notifyDataSetChanged()
            }
        })
        getRecyclerView().addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // scrollY is the running sum of dy, e.g. scrolls of 30 then -10 give 20; only a
                // parent that implements VerticalOffsetYListener receives it.
                scrollY += dy
                (parentFragment as? VerticalOffsetYListener)?.onScrolled(scrollY, dy)
            }
        })
    }

    // 初始化默认数据
    override fun initLoadMore() {
        refreshFollowList()
    }

    fun refreshFocusFollowList() {
        // Acts only while on the first page; after paging has started this call does nothing.
        if (startIndex == 0) {
            showLoadingPage()
            refreshFollowList()
        }
    }



    // 底部触发--拉取列表操作
    override fun loadMoreCallBack() {
        // When logged out, hasLogin loads the recommend list instead of another page.
        if (hasLogin()) {
            viewModel.loadFollowStarList(startIndex)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads whenever the ChannelMainAdapter flag is set; the flag is not cleared here.
        if (ChannelMainAdapter.isupdate) {
            refreshFollowList()
        }
    }

    // 下拉刷新操作
    override fun pullRefreshCallBack() {
        if (hasLogin()) {
            EventTracker.trackEvent(
                (activity as MainActivity).pageInfo,
                AppEvent.pullDownToRefresh
            )
            refreshFollowList()
        }

    }

    /**
     * Has a side effect: a logged-out check also requests the recommend list, which every caller
     * relies on for the logged-out view.
     */
    private fun hasLogin(): Boolean {
        if (!UserSession.isLoggedIn) {
            //-----未登录时加载推荐列表---------
            viewModel.getRecommendFollowList()
            return false
        } else {
            return true
        }
    }

    override fun showListEmptyView() {
        super.showListEmptyView()
        showEmptyPage(arrayListOf(""))
    }

    private fun refreshFollowList() {
        if (hasLogin()) {
            // Reset before the request so the first page of results replaces rows rather than
            // appending.
            startIndex = 0
            viewModel.pullRefreshCallBack()?.observe(this, UnitObserver)
            adapter.clearDatas()
        }
    }

    /**
     * Ignores emptyMsgs and imgResId and always shows the same text and image, with the retry
     * button hidden.
     */
    override fun createEmptyView(emptyMsgs: ArrayList<String>, imgResId: Int): View {
        val emptyView =
            requireActivity().getViewByResourceId(
                R.layout.common_new300_error_view,
                rootViewGroup
            )
        val new_error_txt: TextView
        new_error_txt = emptyView.findViewById<TextView>(R.id.new_error_txt)
        new_error_txt.text = "还没有任何内容"
        val new_error_img = emptyView.findViewById<ImageView>(R.id.new_error_img)
        new_error_img.setImageResource(R.drawable.img_offlinedownload_nocourse)
        val new_error_btn: TextView = emptyView.findViewById<TextView>(R.id.new_error_btn)
        setViewGone(new_error_btn)
        return emptyView
    }


}
