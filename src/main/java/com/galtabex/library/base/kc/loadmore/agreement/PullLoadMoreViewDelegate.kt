/*
 * Adds pull-to-refresh on top of the load-more delegate. After the base setup, it finds the
 * refresh layout by id and gives it a custom header and a listener that calls back into this
 * delegate. finishRefresh ends the current refresh on that same layout.
 */
package com.galtabex.library.base.kc.loadmore.agreement

import android.view.View
import com.galtabex.library.base.kc.R
import com.galtabex.library.base.kc.loadmore.view.MyCourseRefreshHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * @description: 支持下拉刷新的委托
 */
open class PullLoadMoreViewDelegate<D : Any, DH : Any, DF : Any>(
        rootView: View,
        pullLoadMoreInterface: PullLoadMoreInterface<D, DH, DF>
) : LoadMoreViewDelegate<D, DH, DF, PullLoadMoreInterface<D, DH, DF>>(
        rootView, pullLoadMoreInterface
) {

    /**
     * 查找下拉刷新控件
     * @return 下拉刷新控件
     */
    fun getRefreshLayout() = rootView.findViewById<SmartRefreshLayout>(R.id.default_pull_refresh_layout)

    /**
     * 初始化下拉刷新
     */
    private fun initRefreshLayout() {
        val refreshLayout = getRefreshLayout()
        refreshLayout.apply {
            setRefreshHeader(MyCourseRefreshHeader(rootView.context, null))
            setOnRefreshListener(PullRefreshListener(this, this@PullLoadMoreViewDelegate))
        }
    }

    /**
     * Calls super first, so the list and adapter are attached before refresh is enabled.
     */
    override fun initLoadMore() {
        super.initLoadMore()
        initRefreshLayout()
    }

    fun finishRefresh() {
        getRefreshLayout().finishRefresh()
    }
}
