/*
 * A base fragment for lists that load more pages, passing list and adapter access to a
 * LoadMoreViewDelegate built from the root view group. delayInit sets up the delegate's load-more
 * handling, except in AbsPullLoadMoreFragment subclasses, then calls the subclass's initLoadMore.
 * onDestroy removes the delegate's callbacks under the same check. The page-state overrides keep
 * the view model's loading flag in step: content and error pages clear isLoadingMoreData. An error
 * after data has loaded shows in the footer, not as a full error page.
 */
package com.galtabex.library.base.kc.loadmore.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.kc.R
import com.galtabex.library.base.kc.loadmore.agreement.LoadMoreInterface
import com.galtabex.library.base.kc.loadmore.agreement.LoadMoreViewDelegate
import com.galtabex.library.base.kc.loadmore.vm.LoadMoreViewModel
import com.galtabex.library.base.kc.ui.AbsKcFragment

/**
 * 上拉加载更多的Frgment
 *
 */
abstract class AbsLoadMoreFragment<D : Any, DH : Any, DF : Any, V : LoadMoreViewModel>
    : AbsKcFragment<V>(), LoadMoreInterface<D, DH, DF> {

    override fun getRecyclerAdapter(): AbsLoadMoreAdapter<D, DH, DF> = loadMoreViewDelegate.getRecyclerAdapter()

    override fun getRecyclerView(): RecyclerView = loadMoreViewDelegate.getRecyclerView()

    /**
     * Built on first access, so rootViewGroup must be set before getRecyclerAdapter or
     * getRecyclerView is first called.
     */
    private val loadMoreViewDelegate by lazy {
        LoadMoreViewDelegate<D, DH, DF, AbsLoadMoreFragment<D, DH, DF, V>>(rootViewGroup, this)
    }

    override fun getContentId(): Int = getListLayoutId()

    /**
     * 默认的布局列表
     */
    open fun getListLayoutId(): Int = R.layout.default_recycleview_layout

    open fun addLoadMoreFooterView(){
        loadMoreViewDelegate.addLoadMoreFooterView()
    }

    override fun showContentPage() {
        super.showContentPage()
        viewModel.isLoadingMoreData = false
    }

    override fun getLoadMoreViewModel(): LoadMoreViewModel {
        return viewModel
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        if (this !is AbsPullLoadMoreFragment<*, *, *, *>){
            loadMoreViewDelegate.initLoadMore()
        }
        initLoadMore()
    }

    abstract  fun initLoadMore()

    open fun loadMoreFail() {
        // Rebinds the last adapter position, so a footer sitting there redraws from the current
        // view model state.
        getRecyclerAdapter().notifyItemChanged(getRecyclerAdapter().itemCount - 1)
    }

    override fun onDestroy() {
        if (this !is AbsPullLoadMoreFragment<*, *, *, *>){
            loadMoreViewDelegate.removeCallbacks()
        }
        super.onDestroy()
    }

    /**
     * 列表为空时显示的页面，默认空实现
     */
    open fun showListEmptyView() {
    }

    /**
     * 显示错误页面填充内容
     */
    open fun showErrorView() {
    }

    override fun showEmptyView() {
        super.showEmptyView()
        // An empty later page leaves the list as it is; only an empty first page shows the list
        // empty view.
        if (!viewModel.isFirstPage) {
            return
        }
        showListEmptyView()
    }

    override fun showErrorPage(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, errorImgRes: Int) {
        viewModel.isLoadingMoreData = false
        // With items already shown, the failure goes to the footer: isLoadingMoreData is now
        // false, so it rebinds with the pull-up prompt and a tap retries.
        if (!getRecyclerAdapter().getRvDatas().isEmpty()) {
            addLoadMoreFooterView()
            getRecyclerAdapter().notifyItemChanged(getRecyclerAdapter().itemCount - 1)
            return
        }
        // The caller's listener is replaced, so retrying shows the loading page and runs
        // initLoadMore again.
        super.showErrorPage(View.OnClickListener {
            // 重新显示加载页面
            showLoadingPage()
            initLoadMore()
        }, errorMsgs, errorImgRes)
    }

    fun setNewFooterCompletedStr(newStr: String) {
        viewModel.footerCompletedStr = newStr
    }
}
