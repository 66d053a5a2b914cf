/*
 * Runs the mall's pull-to-refresh, load-more list. It creates KcRelatedMallViewModel, gives the
 * base class a lazily built adapter, and observes relatedListLiveData to fill that adapter. The
 * first load and a pull both call viewModel.refresh, while the adapter's load-more calls
 * viewModel.loadMore. Header and footer data are empty strings.
 */
package com.zenletia.galtabex.mall.related

import android.os.Bundle
import androidx.lifecycle.Observer
import com.galtabex.library.base.kc.loadmore.ui.AbsPullLoadMoreFragment
import com.galtabex.library.base.ui.fragment.FragmentViewModels
import com.zenletia.galtabex.R

class KcRelatedMallFragment: AbsPullLoadMoreFragment<KcRelatedEntity, String, String, KcRelatedMallViewModel>() {
    override fun createViewModel(): KcRelatedMallViewModel {
        return FragmentViewModels.createFragmentViewModel(this, KcRelatedMallViewModel::class.java)
    }

    /**
     * Lazy because the constructor reads this fragment's RecyclerView, view model and context. The
     * same instance is returned to the base class and fed by the observer.
     */
    private val adapter: KcRelatedMallAdapter by lazy {
        KcRelatedMallAdapter(this)
    }

    override fun getDefaultFooterData(): String {
        return ""
    }

    override fun getDefaultHeaderData(): String {
        return ""
    }

    override fun createRecyclerAdapter(): KcRelatedMallAdapter {
        return adapter
    }

    override fun getDefaultHeaderLayoutId(): Int {
        return -1
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // A null list is ignored. Otherwise the first page replaces all rows and later pages go
        // through setBindingDatas.
        viewModel.relatedListLiveData.observe(this, Observer { list ->
            list?.let {
                showContentPage()
                if (viewModel.isFirstPage()) {
                    adapter.resetBindingDatas(list)
                } else {
                    adapter.setBindingDatas(list)
                }
            }
        })
    }

    override fun showListEmptyView() {
        super.showListEmptyView()
        // Adds the "暂无商品" message and its image on top of the base empty view.
        showEmptyPage(arrayListOf("暂无商品"), R.drawable.img_offlinedownload_nocourse)
    }

    override fun initLoadMore() {
        viewModel.refresh()
    }

    override fun loadMoreCallBack() {
        viewModel.loadMore()
    }

    override fun pullRefreshCallBack() {
        viewModel.refresh()
    }
}
