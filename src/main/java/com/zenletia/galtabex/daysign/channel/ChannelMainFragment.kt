/*
 * Shows one channel's paged list of cards, with a header card on top, using the pull-to-refresh
 * and load-more base fragment. Data is requested through the view model and comes back through
 * headerLiveData and listLiveData. The observers set up in delayInit push that data into
 * ChannelMainAdapter. The header is requested again on init, on refresh and on every onStart. List
 * pages start at 1 on refresh and use the view model's nextPageNumber on load more. After the
 * first page arrives, a scroll listener adds up the vertical offset to fade the activity's title
 * bar and show the channel name as the title.
 */
package com.zenletia.galtabex.daysign.channel

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.color.showKCLoadingDialog
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.kc.loadmore.ui.AbsPullLoadMoreFragment
import com.galtabex.library.base.ui.fragment.FragmentViewModels
import com.zenletia.common.createLoadMoreFailedView
import com.zenletia.galtabex.R
import com.zenletia.galtabex.daysign.DaySignMainActivity
import com.zenletia.galtabex.hole.entity.HoleRecommendCardEntity
import com.zenletia.galtabex.medal.MyMedalActivity
import java.util.ArrayList

class ChannelMainFragment :
    AbsPullLoadMoreFragment<HoleRecommendCardEntity, Any, String, ChannelMainViewModel>() {
    /**
     * Read once from the fragment arguments; it is an empty string when the argument is absent.
     */
    private val channelId by lazy {
        arguments?.getString("channelId").orEmpty()
    }

    /**
     * Computed on the first scroll and then cached, so later scrolls reuse the header height
     * measured at that moment. It is null when there is no header or no header_content view, and
     * the listener then uses 200.
     */
    private val headerViewHeight by lazy {
        getRecyclerAdapter().getHeader()?.findViewById<ConstraintLayout>(R.id.header_content)?.measuredHeight
    }

    override fun createRecyclerAdapter(): ChannelMainAdapter = ChannelMainAdapter(this)

    override fun createViewModel(): ChannelMainViewModel =
        FragmentViewModels.createFragmentActivityViewModel(this, ChannelMainViewModel::class.java)

    override fun getRecyclerAdapter(): ChannelMainAdapter {
        return super.getRecyclerAdapter() as ChannelMainAdapter
    }

    /**
     * Set only by the header observer. The scroll callback checks isInitialized first, because the
     * listener is attached when list data arrives, which can happen before any header data.
     */
    private lateinit var currentHeaderData: ChannelInfoEntity
    private lateinit var currentListData: ChannelList

    override fun getDefaultHeaderData(): Any = 1

    override fun getDefaultFooterData() = ""


    override fun getDefaultHeaderLayoutId() = -1

    /**
     * Serves both the first load and pull refresh: it reloads the header and restarts the list at
     * page 1.
     */
    override fun initLoadMore() {
        loadHeadData()
        viewModel.loadDaySignMainByPageNumber(channelId, 1)
    }

    override fun loadMoreCallBack() {
        viewModel.loadDaySignMainByPageNumber(channelId, viewModel.nextPageNumber)
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        setNewFooterCompletedStr("你已抵达虫洞的尽头")
        rootViewGroup.findViewById<View>(R.id.default_pull_refresh_layout)
            .setBackgroundResource(R.color.gray_f8)

        loadHeadData()
        viewModel.headerLiveData.observe(this, Observer {
            it?.let {
                currentHeaderData = it
                getRecyclerAdapter().addHeaderView(
                    currentHeaderData, R.layout.page_channel_header_layout
                )

                // An offline channel that already has rows gets an empty list, no footer and no
                // scroll listeners. clearOnScrollListeners removes every listener on the
                // RecyclerView, including scrollListener.
                if (!it.isChannleOnline && !getRecyclerAdapter().getRvDatas().isEmpty()) {
                    getRecyclerAdapter().resetBindingDatas(ArrayList())
                    getRecyclerView().clearOnScrollListeners()
                    getRecyclerAdapter().deleteFooterView()
                }
            }
        })
        viewModel.listLiveData.observe(this, Observer {
            it?.let {
                // A first page replaces the rows and attaches the scroll listener again. Later
                // pages go through setBindingDatas instead.
                if (viewModel.isFirstPage()) {
                    addOnScrollListener()
                    currentListData = it
                    getRecyclerAdapter().resetBindingDatas(it.list)
                } else {
                    getRecyclerAdapter().setBindingDatas(it.list)
                }
            }
        })
    }

    //滑动渐变
    private var scrollListener = object : RecyclerView.OnScrollListener() {
        private var offsetY = 0
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            activity?.findViewById<RelativeLayout>(R.id.bar_title_layout)?.let { titleLayout ->
                offsetY += dy
                MyMedalActivity.updateBarBackground(
                    offsetY,
                    titleLayout,
                    headerViewHeight ?: 200
                ) { isVisiable ->
                    val title = when {
                        // The title is the channel name only when the callback reports visible and
                        // the header is loaded; otherwise it is an empty string.
                        isVisiable && TextUtils.isEmpty("") && ::currentHeaderData.isInitialized -> {
                            currentHeaderData.channelName
                        }

                        else -> ""
                    }
                    viewModel.showTitle(title)
                }
            }
        }

    }

    private fun addOnScrollListener() {
        // Removing the listener before adding it keeps it registered at most once, even though
        // every first page calls this.
        getRecyclerView().removeOnScrollListener(scrollListener)
        getRecyclerView().addOnScrollListener(scrollListener)
    }

    private fun loadHeadData() {
        viewModel.loadHeaderData(Integer.parseInt(channelId))
    }

    override fun showSelfDialog() {
        requireActivity().showKCLoadingDialog(R.string.dialog_loading_message)
    }

    override fun createEmptyView(emptyMsgs: ArrayList<String>, imgResId: Int): View {
        return rootViewGroup.createLoadMoreFailedView(
            titleStr = getTitleStr(),
            explainStr = "暂无内容",
            imgResId = R.drawable.img_offlinedownload_nocourse
        )
    }

    override fun showEmptyView() {
        super.showEmptyView()
        showEmptyPage(ArrayList())
    }

    override fun createErrorView(
        listener: View.OnClickListener?, errorMsgs: ArrayList<String>, errorImgRes: Int
    ): View {
        // Retry sets the page state to LOADING and requests currentPageNumber again, not the next
        // page.
        return rootViewGroup.createLoadMoreFailedView(
            titleStr = getTitleStr(),
            clickEvent = {
                viewModel.pageLiveData.value = PageLiveData.LOADING
                viewModel.loadDaySignMainByPageNumber(
                    channelId,
                    viewModel.currentPageNumber
                )
            })
    }

    override fun pullRefreshCallBack() {
        initLoadMore()
    }

    override fun onStart() {
        super.onStart()
        // Reloads the header each time the fragment starts, so a changed channel state, such as
        // going offline, reaches the header observer.
        loadHeadData()
    }

    private fun getTitleStr(): String? {
        // Returns null when the host activity is not a DaySignMainActivity.
        return (activity as? DaySignMainActivity)?.getTitleStr()
    }
}
