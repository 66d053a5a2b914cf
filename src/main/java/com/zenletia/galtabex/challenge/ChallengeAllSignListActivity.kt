/*
 * A list screen that reuses the generic all-sign-list activity with the challenge sign view model.
 * Pull-to-refresh loads without a page argument, and load-more asks for viewModel.nextPageNumber.
 * Each result on signListLiveData goes to the adapter through resetBindingDatas when
 * viewModel.isFirstPage is set, and through setBindingDatas otherwise.
 */
package com.zenletia.galtabex.challenge

import android.os.Bundle
import androidx.lifecycle.Observer
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreAdapter
import com.zenletia.galtabex.challenge.activitydata.ChallengeSignViewModel
import com.zenletia.galtabex.challenge.activitydata.StudyDataAllSignLogAdapter
import com.zenletia.galtabex.daysign.bean.DaySignListBean
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.model.PageInfo

/**
 * All check-in logs of one challenge, opened from its study data page with the same extra.
 */
class ChallengeAllSignListActivity : AbsAllSignListActivity<ChallengeSignViewModel>() {

    /**
     * It is built on first use, with the page name looked up by this activity's class.
     */
    private val pageInfo: PageInfo by lazy {
        PageInfo().apply {
            pageName = PageNameRegistry.getPageName(this@ChallengeAllSignListActivity.javaClass)
        }
    }

    override fun createRecyclerAdapter(): AbsLoadMoreAdapter<DaySignListBean, String, String> {
        // The adapter's load-more trigger calls back into loadMoreCallBack, so reaching the end of
        // the list requests the next page.
        return StudyDataAllSignLogAdapter(getRecyclerView(), viewModel) { loadMoreCallBack() }
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // The observer is tied to this activity's lifecycle. A null emission is ignored and leaves
        // the list as it is.
        viewModel.signListLiveData.observe(this, Observer { data ->
            if (data != null) {
                if (viewModel.isFirstPage) {
                    getRecyclerAdapter().resetBindingDatas(data.list)
                } else {
                    getRecyclerAdapter().setBindingDatas(data.list)
                }
            }
        })
    }

    override fun getViewModelClazz(): Class<ChallengeSignViewModel> = ChallengeSignViewModel::class.java

    override fun pageInfo(): PageInfo? = pageInfo

    override fun loadMoreCallBack() {
        viewModel.loadStudyDataMarkMessageList(viewModel.nextPageNumber.toString())
    }

    override fun pullRefreshCallBack() {
        // Unlike loadMoreCallBack, no page number is passed, so the view model's default parameter
        // applies.
        viewModel.loadStudyDataMarkMessageList()
    }
}
