/*
 * Shows the income record list on the shared load-more fragment base, using an IncomeViewModel
 * created through FragmentViewModels. Record lists emitted by the view model replace the adapter's
 * rows when the view model reports the first page, and are handed to setBindingDatas otherwise.
 * The adapter's load-more callback leads to viewModel.loadMore, which feeds the same LiveData. A
 * tap on a valid row only logs analytics events, and the empty state uses a fixed layout.
 */
package com.zenletia.galtabex.income.home

import android.os.Bundle
import android.view.View
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreAdapter
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreFragment
import com.galtabex.library.base.ui.fragment.FragmentViewModels
import com.zenletia.common.onUmengEvent
import com.zenletia.galtabex.R
import com.zenletia.galtabex.income.home.repository.IncomeRecord
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent

class IncomeRecordFragment : AbsLoadMoreFragment<IncomeRecord, String, String, IncomeViewModel>() {

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        showContentPage()
    }

    override fun createViewModel(): IncomeViewModel =
            FragmentViewModels.createFragmentActivityViewModel(this, IncomeViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is registered in onCreate against the fragment itself, so it is added once
        // per fragment instance rather than each time the view is recreated, and null lists are
        // ignored.
        viewModel.incomeRecordLiveData.observe(this, androidx.lifecycle.Observer {
            it?.let {
                // isFirstPage is read when the list arrives, so it relies on the view model's
                // paging state still matching the request that produced this list.
                if (viewModel.isFirstPage()) {
                    getRecyclerAdapter().resetBindingDatas(it)
                } else {
                    getRecyclerAdapter().setBindingDatas(it)
                }
            }
        })
    }

    override fun initLoadMore() {

    }

    /**
     * 创建空page
     *
     * @return View
     */
    override fun createEmptyView(emptyMsgs: ArrayList<String>, imgResId: Int): View {
        // The emptyMsgs and imgResId arguments are ignored; the layout is inflated with
        // attachToRoot false, so adding it to the view tree is left to the caller.
        return layoutInflater.inflate(R.layout.income_record_fragment_empty_view, rootViewGroup, false)
    }

    override fun showEmptyView() {
        showEmptyPage()
    }

    override fun getDefaultFooterData(): String {
        return ""
    }

    override fun createRecyclerAdapter(): AbsLoadMoreAdapter<IncomeRecord, String, String> {
        return IncomeRecordAdapter(this) {

            onUmengEvent("MyIncome_clickIncomeDetail")

            // pageInfo is null when the host activity is not a PageInfoProvider, and trackEvent
            // then receives that null as is.
            val pageInfo = (activity as? PageInfoProvider)?.pageInfo()

            EventTracker.trackEvent(pageInfo, AppEvent.incomeDetailClick, null)
        }
    }

    override fun loadMoreCallBack() {
        viewModel.loadMore()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
