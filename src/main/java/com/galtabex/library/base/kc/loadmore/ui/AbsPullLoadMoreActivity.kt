/*
 * Abstract list activity that adds pull-to-refresh on top of the load-more activity. It sends the
 * refresh layout, the RecyclerView and the adapter through a PullLoadMoreViewDelegate instead of
 * the parent's delegate. The parent skips its own delegate's setup and cleanup for this class, so
 * the pull delegate is the only one started in delayInit and stopped in onDestroy.
 */
package com.galtabex.library.base.kc.loadmore.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.kc.R
import com.galtabex.library.base.kc.limit.BarViewInterface
import com.galtabex.library.base.kc.loadmore.agreement.PullLoadMoreInterface
import com.galtabex.library.base.kc.loadmore.agreement.PullLoadMoreViewDelegate
import com.galtabex.library.base.kc.loadmore.vm.LoadMoreViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout

abstract class AbsPullLoadMoreActivity<D : Any, DH : Any, DF : Any, V : LoadMoreViewModel> :
    AbsLoadMoreActivity<D, DH, DF, V>(), PullLoadMoreInterface<D, DH, DF> {

    /**
     * Lazy like the parent's delegate, so rootViewGroup is read only on first use.
     */
    private val pullLoadMoreViewDelegate by lazy {
        PullLoadMoreViewDelegate(
            rootViewGroup,
            this
        )
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return pullLoadMoreViewDelegate.getRefreshLayout()
    }

    override fun getContentId() = R.layout.default_pull_loadmore_layout

    override fun getRecyclerView(): RecyclerView {
        return pullLoadMoreViewDelegate.getRecyclerView()
    }

    override fun getRecyclerAdapter(): AbsLoadMoreAdapter<D, DH, DF> {
        return pullLoadMoreViewDelegate.getRecyclerAdapter()
    }

    override fun getLoadMoreViewModel(): LoadMoreViewModel = viewModel

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // Runs after super.delayInit, so the parent's shared setup is done before the pull
        // delegate starts.
        pullLoadMoreViewDelegate.initLoadMore()
        // 设置阴影不可见
        rootViewGroup.findViewById<View>(R.id.title_bar_shadow_view)?.setViewGone()
    }

    override fun onDestroy() {
        // Clears the delegate's callbacks before the parent's teardown runs.
        pullLoadMoreViewDelegate.removeCallbacks()
        super.onDestroy()
    }

    override fun showContentPage() {
        super.showContentPage()
        // Attaches the scroll listener only once content is shown, and then resets the view
        // model's loading-more flag so a later load can start.
        pullLoadMoreViewDelegate.createScrollListener()
        viewModel.setLoadingMoreData(false)
    }

    override fun createAppBarWrapper(): BarViewInterface? = null
}
