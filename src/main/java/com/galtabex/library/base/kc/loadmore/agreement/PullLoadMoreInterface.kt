/*
 * Extends the load-more contract with a refresh layout and a callback for pull-to-refresh.
 */
package com.galtabex.library.base.kc.loadmore.agreement

import com.scwang.smartrefresh.layout.SmartRefreshLayout

interface PullLoadMoreInterface<D : Any, DH : Any, DF : Any> : LoadMoreInterface<D, DH, DF> {

    /**
     * 获取下拉刷新
     */
    fun getRefreshLayout(): SmartRefreshLayout

    /**
     * 刷新回调
     */
    fun pullRefreshCallBack()
}
