/*
 * Adds paging to the RecyclerView found in rootView. initLoadMore sets the view model's
 * "completed" footer text, then wires up the layout manager, adapter and a scroll listener. Near
 * the end of the list, the listener sets the view model's loading flag and posts loadMoreTask on
 * the view model's handler after 500 ms. While that flag stays set, further scrolls post nothing.
 */
package com.galtabex.library.base.kc.loadmore.agreement

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.kc.R
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreAdapter

/**
 * 加载更多委托策略
 */
open class LoadMoreViewDelegate<D : Any, DH : Any, DF : Any, V : LoadMoreInterface<D, DH, DF>>(
        val rootView: View,
        val loadMoreInterface: V
) {

    /**加载更多task */
    private val loadMoreTask = Runnable {
        // A destroyed Activity gets no callback; a context that is not an Activity skips this
        // check.
        if ((rootView.context as? Activity)?.isDestroyed == true) {
            return@Runnable
        }
        if (loadMoreInterface.isSupportLoadMoreCondition(rootView.context)) {
            loadMoreInterface.loadMoreCallBack()
        } else {
            loadMoreInterface.getLoadMoreViewModel().setLoadingMoreData(false)
        }
        // Redraws the last item so it reflects the new loading state.
        mAdapter.notifyItemChanged(mAdapter.itemCount - 1)
    }

    /**
     * Built on first use, so createRecyclerAdapter runs once and every caller shares this
     * instance.
     */
    val mAdapter: AbsLoadMoreAdapter<D, DH, DF> by lazy {
        loadMoreInterface.createRecyclerAdapter()
    }

    fun getRecyclerAdapter(): AbsLoadMoreAdapter<D, DH, DF> {
        return mAdapter
    }

    /**
     * 获取对应的recyclerview
     * 注意，子类继承时，请保证改id没有变动
     */
    fun getRecyclerView(): RecyclerView {
        return rootView.findViewById(R.id.common_recyclerview)
    }

    /**
     * 滑动监听
     */
    fun createScrollListener() = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            addLoadMoreFooterView()
            val layoutManager = recyclerView.layoutManager
            // Only LinearLayoutManager and its subclasses can trigger loading here.
            if (layoutManager !is LinearLayoutManager) {
                return
            }
            //判断是否正在加载数据，防止闪动
            val tamp = layoutManager.findLastVisibleItemPosition()
            // Loading starts when nothing is pending and the last visible index reaches the
            // second-to-last item: with 10 items, index 8 or 9 qualifies but 7 does not.
            val canLoadMore = !loadMoreInterface.getLoadMoreViewModel().isLoadingMoreData() &&
                    tamp >= getRecyclerAdapter().itemCount - 2
            if (!canLoadMore) {
                return
            }
            //是否是结尾，如果是结尾不加载数据，如果没有满足加载更多的条件加载更多，并且adapter有数据
            if (!loadMoreInterface.getLoadMoreViewModel().isLoadComplete() && !mAdapter.getRvDatas().isEmpty()) {
                // Set before posting, so scrolls during the 500 ms delay fail the check above.
                loadMoreInterface.getLoadMoreViewModel().setLoadingMoreData(true)
                loadMoreInterface.getLoadMoreViewModel().handler.postDelayed(loadMoreTask, 500)
            } else {
                // Reached when every page is loaded or the list is empty, so no task is posted.
                loadMoreInterface.getLoadMoreViewModel().setLoadingMoreData(false)
            }
        }
    }

    private fun initBottomCompletedStr() {
        val footerCompletedStr = rootView.context.getString(R.string.default_footer_load_more_completed)
        loadMoreInterface.getLoadMoreViewModel().setFooterCompletedStr(footerCompletedStr)
    }

    private fun initRecyclerView() {
        val recyclerView = getRecyclerView()
        recyclerView.layoutManager = loadMoreInterface.createLayoutManager(recyclerView.context)
        recyclerView.adapter = getRecyclerAdapter()
        recyclerView.addOnScrollListener(createScrollListener())
    }

    /**
     * 初始化加载加载更多
     */
    open fun initLoadMore() {
        initBottomCompletedStr()
        initRecyclerView()
    }

    /**
     * 添加更多成功界面样式
     */
    fun addLoadMoreFooterView() {
        // Adds the footer at most once, and only when the adapter holds data.
        if (!mAdapter.checkFooterExist() && !mAdapter.getRvDatas().isEmpty()) {
            mAdapter.addFooterView(loadMoreInterface.getDefaultFooterData(), loadMoreInterface.getDefaultFooterLayoutId())
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Drops a loadMoreTask still waiting out its delay; a task already running is unaffected.
     */
    fun removeCallbacks() {
        loadMoreInterface.getLoadMoreViewModel().handler.removeCallbacks(loadMoreTask)
    }

}
