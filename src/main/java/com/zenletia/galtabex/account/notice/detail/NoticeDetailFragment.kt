/*
 * Drives the pull-to-refresh, paged notice list. The first load and pull-to-refresh both call
 * viewModel.loadNotices, and load-more calls loadNextPageNotices. The noticeList observer then
 * pushes the result into the adapter. Tapping a card tracks the click against the host activity's
 * PageInfo, then dispatches the card's jumpUrl through PushDispatcher. Error and empty states use
 * an inert click listener and a message chosen by notice type.
 */
package com.zenletia.galtabex.account.notice.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.TagLogger
import com.galtabex.library.base.kc.loadmore.ui.AbsPullLoadMoreFragment
import com.galtabex.library.base.ui.fragment.FragmentViewModels
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.notice.NoticeEntity
import com.zenletia.galtabex.account.notice.NoticeInfoUtil
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushDispatcher
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.config.AppEvent

//消息中心模块的列表代码。
class NoticeDetailFragment : AbsPullLoadMoreFragment<NoticeEntity, String, String, NoticeDetailViewModel>() {

    /**
     * Returns the lazy adapter, so the base class and the observer in delayInit work on one
     * instance.
     */
    override fun createRecyclerAdapter(): NoticeDataAdapter {
        return adapter
    }

    val adapter by lazy {
        NoticeDataAdapter(this, {
            // This cast requires the fragment to be hosted by NoticeDetailActivity; any other host
            // throws ClassCastException on a card click.
            EventTracker.trackEvent((activity as NoticeDetailActivity).pageInfo(), AppEvent.messageCardClick, viewModel.getCardClickParams(it))
            it.jumpUrl.also { uri ->
                if (uri != null && !TextUtils.isEmpty(uri)) {
                    // Any Throwable from the dispatch is logged here instead of propagating out of
                    // the click handler.
                    try {
                        PushDispatcher.pushFromJson(uri, PushDelegate(fragment = this))
                    } catch (e: Throwable) {
                        TagLogger.error("PushDispatcher", "推送启动错误", e)
                    }
                }
            }
        })
    }


    override fun createViewModel(): NoticeDetailViewModel {
        return FragmentViewModels.createFragmentViewModel(this, NoticeDetailViewModel::class.java)
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // Null emissions are skipped. Every non-null emission also refreshes the unread count
        // before the list is bound.
        viewModel.noticeList.observe(this, Observer {
            it?.also {
                NoticeInfoUtil.loadUnreadCount("1")
                // resetBindingDatas is used on the first page and setBindingDatas for later pages.
                // This depends on isFirstPage reflecting the request that produced this emission.
                if (viewModel.isFirstPage()) {
                    getRecyclerAdapter().resetBindingDatas(it.list)
                } else {
                    getRecyclerAdapter().setBindingDatas(it.list)
                }
            }
        })
    }

    override fun initLoadMore() {
        viewModel.loadNotices()
    }

    override fun loadMoreCallBack() {
        viewModel.loadNextPageNotices()
    }

    /**
     * A refresh runs the same loadNotices call as the first load.
     */
    override fun pullRefreshCallBack() {
        initLoadMore()
    }

    override fun getDefaultHeaderLayoutId(): Int {
        return -1
    }

    override fun getDefaultFooterData(): String {
        return "已经没有更多了"
    }

    override fun getDefaultHeaderData(): String {
        return ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showErrorView() {
        super.showErrorView()
        // The error page gets a listener that does nothing when clicked.
        showErrorPage(EmptyClickListener)
    }

    private object EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View?) {

        }
    }

    override fun showListEmptyView() {

        // TYPE_REPLY and every other type, including TYPE_EXTRA, share the same message.
        val emptyMsg = when (viewModel.noticeType) {
            NoticeDetailActivity.TYPE_SYSTEM -> {
                "暂时还没有收到系统消息"
            }
            NoticeDetailActivity.TYPE_PRAISE -> {
                "暂时还没有收到点赞哦"
            }
            NoticeDetailActivity.TYPE_REPLY -> {
                "暂时还没有收到消息哦"
            }
            else -> {
                "暂时还没有收到消息哦"
            }
        }
        showEmptyPage(arrayListOf(emptyMsg), R.drawable.img_offlinedownload_nocourse)

    }

}
