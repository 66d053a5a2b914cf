/*
 * Handles a pull-to-refresh gesture. With a network, it resets the view model's load-more state
 * and asks the screen to reload; without one, it finishes the refresh at once.
 */
package com.galtabex.library.base.kc.loadmore.agreement

import com.galtabex.library.base.color.NetworkUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 下拉监听
 */
class PullRefreshListener<D : Any, DH : Any, DF : Any>(
        private val layout: SmartRefreshLayout,
        private val pullDelegate: PullLoadMoreViewDelegate<D, DH, DF>
) : OnRefreshListener {

    override fun onRefresh(it: RefreshLayout) {
        if (NetworkUtils.isNetworkAvailable(layout.context)) {
            pullDelegate.loadMoreInterface.getLoadMoreViewModel().resetLoadMoreData()
            pullDelegate.loadMoreInterface.pullRefreshCallBack()
        } else {
            // Otherwise the header would stay in its refreshing state, since no reload runs to end
            // it.
            pullDelegate.getRefreshLayout().finishRefresh()
        }
    }
}
