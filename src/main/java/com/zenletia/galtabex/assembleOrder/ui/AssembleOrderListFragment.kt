/*
 * Loads orders page by page from AssembleOrderViewModel into AssembleOrderAdapter and drives the
 * countdown refreshes. The list observer fills the adapter and, when the adapter reports countdown
 * positions, subscribes to the view model's timer, redrawing only the visible positions in that
 * set on each tick. countDownStarted records that a timer was started at least once, so onResume
 * restarts it only in that case, while onPause always stops it.
 */
package com.zenletia.galtabex.assembleOrder.ui

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreAdapter
import com.galtabex.library.base.kc.loadmore.ui.AbsPullLoadMoreFragment
import com.galtabex.library.base.ui.fragment.createFragmentActivityViewModel
import com.zenletia.galtabex.assembleOrder.bean.AssembleOrder
import com.zenletia.galtabex.webview.WebViewActivity

/** The user's group-buy orders, a page at a time; running countdowns tick every second. */
class AssembleOrderListFragment : AbsPullLoadMoreFragment<AssembleOrder, String, String, AssembleOrderViewModel>() {

    private var countDownStarted = false

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        viewModel.orderListLiveData.observe(this, Observer { list ->
            if (list == null) return@Observer
            // Both initLoadMore and pullRefreshCallBack request page 1. isFirstPage sends that
            // page to resetBindingDatas and later pages to setBindingDatas.
            if (viewModel.isFirstPage()) getRecyclerAdapter().resetBindingDatas(list) else getRecyclerAdapter().setBindingDatas(list)
            val countDownSet = getRecyclerAdapter().getCountDownSet()
            if (countDownSet.isNotEmpty()) {
                viewModel.countDownTimerLiveData.observe(this, Observer {
                    (getRecyclerView().layoutManager as? LinearLayoutManager)?.apply {
                        // Each tick walks the visible range, say positions 2 to 6, and calls
                        // notifyItemChanged only for the positions found in countDownSet, so
                        // off-screen and non-countdown rows are not redrawn.
                        for (i in findFirstVisibleItemPosition()..findLastVisibleItemPosition()) {
                            if (countDownSet.contains(i)) getRecyclerAdapter().notifyItemChanged(i)
                        }
                    }
                })
                viewModel.startCountDownTimer()
                countDownStarted = true
            }
        })
    }

    override fun initLoadMore() {
        viewModel.loadOrderListByPageNumber(1)
    }

    override fun loadMoreCallBack() {
        viewModel.loadOrderListByPageNumber(viewModel.nextPageNumber)
    }

    override fun pullRefreshCallBack() {
        initLoadMore()
    }

    override fun onResume() {
        super.onResume()
        if (countDownStarted) viewModel.startCountDownTimer()
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopCountDownTimer()
    }

    override fun getDefaultFooterData(): String = ""

    override fun getDefaultHeaderData(): String = ""

    override fun getDefaultHeaderLayoutId(): Int = -1

    override fun createViewModel(): AssembleOrderViewModel =
        createFragmentActivityViewModel(AssembleOrderViewModel::class.java)

    override fun getRecyclerAdapter(): AssembleOrderAdapter = super.getRecyclerAdapter() as AssembleOrderAdapter

    // Both buttons lead to the group page: "invite friends" while it runs, "details" otherwise.
    override fun createRecyclerAdapter(): AbsLoadMoreAdapter<AssembleOrder, String, String> =
        AssembleOrderAdapter(this, { order, _ -> WebViewActivity.startWithShare(requireContext(), order.assembleUrl ?: "") },
            { order, _ -> WebViewActivity.startWithShare(requireContext(), order.assembleUrl ?: "") })
}
