/*
 * A base list fragment that routes its list view, adapter and refresh-layout lookups to one
 * pull-to-load-more delegate built over the fragment's root view group. The delegate gets its
 * load-more setup after the parent's delayed init, and its callbacks are removed in onDestroy
 * before the parent tears down. Each time the first page is shown, it attaches the scroll listener
 * and, if a header layout is given, adds a header row to the adapter.
 */
package com.galtabex.library.base.kc.loadmore.ui

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.kc.R
import com.galtabex.library.base.kc.loadmore.agreement.PullLoadMoreInterface
import com.galtabex.library.base.kc.loadmore.agreement.PullLoadMoreViewDelegate
import com.galtabex.library.base.kc.loadmore.vm.LoadMoreViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 描述:带有滑动 加载更多逻辑的fragment 抽象类
 *
 * DF : footer 视图数据
 *DH :header视图数据
 */

abstract class AbsPullLoadMoreFragment<D : Any, DH : Any, DF : Any, V : LoadMoreViewModel> :
    AbsLoadMoreFragment<D, DH, DF, V>(),
    PullLoadMoreInterface<D, DH, DF> {

    /**
     * Built once on first access, taking rootViewGroup as it is at that moment, so every getter
     * and lifecycle hook below works on the same delegate.
     */
    private val pullLoadMoreViewDelegate: PullLoadMoreViewDelegate<D, DH, DF> by lazy {
        PullLoadMoreViewDelegate(rootViewGroup, this)
    }

    override fun getListLayoutId(): Int = R.layout.default_pull_loadmore_fragment_layout

    override fun getRecyclerAdapter(): AbsLoadMoreAdapter<D, DH, DF> {
        return pullLoadMoreViewDelegate.getRecyclerAdapter()
    }

    override fun getRecyclerView(): RecyclerView {
        return pullLoadMoreViewDelegate.getRecyclerView()
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return pullLoadMoreViewDelegate.getRefreshLayout()
    }

    /*******************加载更多的内容*********************************************************/

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // Runs after the parent's delayed setup has finished.
        pullLoadMoreViewDelegate.initLoadMore()
    }

    override fun onDestroy() {
        // Delegate callbacks are cleared before the parent's own teardown.
        pullLoadMoreViewDelegate.removeCallbacks()
        super.onDestroy()
    }

    override fun addLoadMoreFooterView() {
        pullLoadMoreViewDelegate.addLoadMoreFooterView()
    }

    override fun showContentPage() {
        super.showContentPage()
        // True on the initial load or a reload of page one, so later pages add neither a second
        // scroll listener nor another header.
        if (viewModel.isFirstPage()) {
            // 滑动监听
            pullLoadMoreViewDelegate.createScrollListener()
            // A layout id of zero or below means no default header is added.
            if (getDefaultHeaderLayoutId() > 0) {
                getRecyclerAdapter().addHeaderView(getDefaultHeaderData(), getDefaultHeaderLayoutId())
            }
        }
    }

    abstract fun getDefaultHeaderData(): DH

    abstract fun getDefaultHeaderLayoutId(): Int
}
