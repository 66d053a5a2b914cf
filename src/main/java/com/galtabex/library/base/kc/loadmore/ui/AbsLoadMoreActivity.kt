/*
 * Abstract activity for a list screen with load-more support, with no pull-to-refresh. It passes
 * the RecyclerView, the adapter and the load-more setup to a LoadMoreViewDelegate, which it builds
 * from the root view group. Setup runs in delayInit and callback removal runs in onDestroy, but
 * both are skipped for AbsPullLoadMoreActivity subclasses, which drive their own delegate instead.
 */
package com.galtabex.library.base.kc.loadmore.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.kc.R
import com.galtabex.library.base.kc.limit.BarViewInterface
import com.galtabex.library.base.kc.loadmore.agreement.LoadMoreInterface
import com.galtabex.library.base.kc.loadmore.agreement.LoadMoreViewDelegate
import com.galtabex.library.base.kc.loadmore.vm.LoadMoreViewModel
import com.galtabex.library.base.kc.ui.AbsVipActivity

/**
 *
 * 如果要列表支持下拉刷新与上拉加载请使用 [com.galtabex.library.base.kc.loadmore.ui.AbsPullLoadMoreActivity]
 *
 */
abstract class AbsLoadMoreActivity<D : Any, DH : Any, DF : Any, V : LoadMoreViewModel> :
    AbsVipActivity<V>(), LoadMoreInterface<D, DH, DF> {

    /**
     * Lazy, so rootViewGroup is read on first access and not while the activity is constructed.
     */
    private val loadMoreViewDelegate by lazy {
        LoadMoreViewDelegate(rootViewGroup, this)
    }

    override fun getRecyclerView(): RecyclerView {
        return loadMoreViewDelegate.getRecyclerView()
    }

    override fun getRecyclerAdapter(): AbsLoadMoreAdapter<D, DH, DF> {
        return loadMoreViewDelegate.getRecyclerAdapter()
    }

    override fun getLoadMoreViewModel(): LoadMoreViewModel = viewModel

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // 下拉加载的子类由自己的代理负责初始化
        if (this !is AbsPullLoadMoreActivity) {
            loadMoreViewDelegate.initLoadMore()
        }
        // 设置阴影不可见
        rootViewGroup.findViewById<View>(R.id.title_bar_shadow_view)?.setViewGone()
    }

    override fun getContentId() = R.layout.default_recycleview_layout

    override fun onDestroy() {
        // Without this check, a pull subclass would create the unused lazy delegate here only to
        // clear it.
        if (this !is AbsPullLoadMoreActivity) {
            loadMoreViewDelegate.removeCallbacks()
        }
        super.onDestroy()
    }

    override fun createAppBarWrapper(): BarViewInterface? = null
}
