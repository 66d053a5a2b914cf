/*
 * Shows a paged, pull-to-refresh list of day-sign entries, with its state held in
 * DaySignListViewModel. The first load and pull-to-refresh both request page 1, and load-more
 * requests the view model's next page. A retry after an error sets the page state to LOADING and
 * then reloads the current page. When the view model publishes a list entity, the fragment adds a
 * header built from it, sets the activity title, clears the footer text and resets the adapter's
 * data.
 */
package com.zenletia.galtabex.daysign

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.showKCLoadingDialog
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreAdapter
import com.galtabex.library.base.kc.loadmore.ui.AbsPullLoadMoreFragment
import com.galtabex.library.base.ui.fragment.FragmentViewModels
import com.zenletia.common.createLoadMoreFailedView
import com.zenletia.galtabex.R
import com.zenletia.galtabex.daysign.adapter.DaySignListAdapter
import com.zenletia.galtabex.daysign.bean.DaySignListBean
import com.zenletia.galtabex.daysign.bean.DaySignListEntity
import com.zenletia.galtabex.daysign.model.DaySignListViewModel

class DaySignListFragment : AbsPullLoadMoreFragment<DaySignListBean, Any, String, DaySignListViewModel>() {
    override fun getDefaultHeaderData(): Any {
        return 1
    }

    override fun getDefaultFooterData(): String {
        return "你已抵达虫洞的尽头"
    }

    /**
     * This is null when the host activity is not a DaySignMainActivity, and the error and empty
     * views then get a null title.
     */
    private val titleStr: String? get() = (activity as? DaySignMainActivity)?.getTitleStr()

    //errorMsgs 是无意义的，没有使用
    override fun createErrorView(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, errorImgRes: Int): View {
        // The errorMsgs and listener arguments are not used here; retry goes through the view
        // model instead.
        return rootViewGroup.createLoadMoreFailedView(titleStr, clickEvent = {
            viewModel.pageLiveData.value = PageLiveData.LOADING  //重试的时候先 loading一下
            viewModel.loadDaySignListByPageNumber(viewModel.getCurrentPageNumber())
        })
    }

    override fun createEmptyView(emptyMsgs: ArrayList<String>, imgResId: Int): View {
        return rootViewGroup.createLoadMoreFailedView(titleStr, explainStr = "暂无打卡", imgResId = R.drawable.img_offlinedownload_nocourse)
    }

    override fun createRecyclerAdapter(): AbsLoadMoreAdapter<DaySignListBean, Any, String> {
        // The trailing lambda lets the adapter ask for the next page through loadMoreCallBack.
        return DaySignListAdapter(getRecyclerView(), viewModel)
                { loadMoreCallBack() }
    }

    override fun pullRefreshCallBack() {
        initLoadMore()
    }

    override fun initLoadMore() {
        viewModel.loadDaySignListByPageNumber(1)
    }

    override fun loadMoreCallBack() {
        viewModel.loadDaySignListByPageNumber(viewModel.nextPageNumber)
    }

    override fun showSelfDialog() {
        requireActivity().showKCLoadingDialog(R.string.dialog_loading_message)
    }

    override fun onDestroy() {
        getRecyclerAdapter().removeAllMessage()
        super.onDestroy()
    }

    override fun createViewModel(): DaySignListViewModel {
        return FragmentViewModels.createFragmentActivityViewModel(this, DaySignListViewModel::class.java)
    }

    override fun getDefaultHeaderLayoutId(): Int {
        return -1
    }

    override fun getRecyclerAdapter(): DaySignListAdapter {
        return super.getRecyclerAdapter() as DaySignListAdapter
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        // setLoadCompleted runs before super.delayInit, so the base initialisation starts from
        // that state.
        viewModel.setLoadCompleted()
        super.delayInit(savedInstanceState)
        // Null emissions are ignored, and each non-null entity replaces the adapter's bound data
        // with it.list.
        viewModel.daysignListLiveData.observe(this, Observer<DaySignListEntity> {
            it?.let {
                //添加header
                getRecyclerAdapter().addHeaderView(it, R.layout.page_daysign_list_header_layout)
                (activity as DaySignListActivity).setNewTitle(it.studyTarget)
                // The footer text is emptied every time new data arrives.
                viewModel.setFooterCompletedStr("")
                getRecyclerAdapter().resetBindingDatas(it.list)
            }
        })
    }

    /**
     * 展示空页面
     */
    override fun showEmptyView() {
        super.showEmptyView()
        // An empty message list is passed here, and createEmptyView ignores its messages and
        // always uses its fixed text and image.
        showEmptyPage(arrayListOf())
    }
}
