/*
 * Shows a paged list of sign records that the view model loads and publishes through
 * allSignListLiveData. Pull-to-refresh always asks for page 1, and load-more asks for the page
 * number the view model reports next. Each emission first closes the loading dialog. The data is
 * then handed to the adapter: a first-page result goes through resetBindingDatas and later pages
 * go through setBindingDatas. The companion's goto opens this screen from the current activity
 * only after a login check passes.
 */
package com.zenletia.galtabex.daysign

import android.os.Bundle
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.dismissLoadingDialog
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreAdapter
import com.zenletia.common.handler.AppUtils
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.challenge.AbsAllSignListActivity
import com.zenletia.galtabex.challenge.activitydata.StudyDataAllSignLogAdapter
import com.zenletia.galtabex.daysign.bean.DaySignListBean
import com.zenletia.galtabex.daysign.model.TargetSignViewModel
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.model.PageInfo
import com.zenletia.galtabex.usercenter.UserCenterFragment

/**
 * 打卡记录列表页
 */
class TargetAllSignListActivity : AbsAllSignListActivity<TargetSignViewModel>() {

    /**
     * Built once on first access; the page name is looked up from the registry by this activity's
     * class.
     */
    private val pageInfo: PageInfo by lazy {
        PageInfo().apply {
            pageName = PageNameRegistry.getPageName(this@TargetAllSignListActivity.javaClass)
        }
    }

    override fun createRecyclerAdapter(): AbsLoadMoreAdapter<DaySignListBean, String, String> {
        // The lambda handed to the adapter routes its load-more requests to loadMoreCallBack
        // below.
        return StudyDataAllSignLogAdapter(getRecyclerView(), viewModel) { loadMoreCallBack() }
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // Observing with the activity as lifecycle owner; the loading dialog is dismissed on every
        // emission, including null, while null leaves the list unchanged.
        viewModel.allSignListLiveData.observe(this, Observer<ArrayList<DaySignListBean>?> { data ->
            dismissLoadingDialog()
            if (data != null) {
                // isFirstPage picks the adapter call: a page 1 result goes through
                // resetBindingDatas, any other page through setBindingDatas.
                if (viewModel.isFirstPage) {
                    getRecyclerAdapter().resetBindingDatas(data)
                } else {
                    getRecyclerAdapter().setBindingDatas(data)
                }
            }
        })
    }

    override fun getViewModelClazz(): Class<TargetSignViewModel> = TargetSignViewModel::class.java

    override fun pageInfo(): PageInfo? {
        return pageInfo
    }

    /**
     * Always requests page 1; pull-to-refresh reuses it.
     */
    fun initLoadMore() {
        viewModel.loadAllSignListByPageNumber(1)
    }

    override fun loadMoreCallBack() {
        viewModel.loadAllSignListByPageNumber(viewModel.getNextPageNumber())
    }

    override fun pullRefreshCallBack() {
        initLoadMore()
    }

    companion object {

        /**
         * Does nothing when there is no current activity or checkLogin returns false.
         */
        fun goto() {
            ActivityHolder.currentActivity()?.let {
                if (UserCenterFragment.checkLogin(it, "13")) {
                    AppUtils.startActivity(it, TargetAllSignListActivity::class.java)
                }
            }
        }
    }
}
