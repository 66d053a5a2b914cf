/*
 * Shows a paged, pull-to-refresh list of day-sign entries, with a header built from the first
 * page. Everything is driven by the view model's orderEntityLiveData. A first-page entity is
 * stored in currentData and then sets up the scroll listener, the host activity's button, an
 * optional automatic submit dialog and the header, while later pages only feed rows to the
 * adapter. Refresh, load-more, retry, a returned study target and dialog dismissal all go back
 * through loadDaySignMainByPageNumber. Methods reading currentData check isInitialized first,
 * because it is only set once a first page has arrived.
 */
package com.zenletia.galtabex.daysign

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.color.LoadingDialog
import com.galtabex.library.base.color.showKCLoadingDialog
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.kc.loadmore.ui.AbsPullLoadMoreFragment
import com.galtabex.library.base.ui.fragment.createFragmentViewModel
import com.zenletia.common.createLoadMoreFailedView
import com.zenletia.galtabex.R
import com.zenletia.galtabex.daysign.adapter.DaySignMainAdapter
import com.zenletia.galtabex.daysign.bean.DaySignInfoEntity
import com.zenletia.galtabex.daysign.bean.DaySignItemBean
import com.zenletia.galtabex.daysign.model.DaySignMainViewModel
import com.zenletia.galtabex.hole.target.StudyTargetActivity
import com.zenletia.galtabex.medal.MyMedalActivity
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent

class DaySignMainFragment : AbsPullLoadMoreFragment<DaySignItemBean, Any, String, DaySignMainViewModel>() {
    /**
     * Holds the launch type read in delayInit. It is reset to 0 after the automatic dialog opens,
     * so later first-page reloads (refresh, dialog dismissal) don't open it again.
     */
    private var type_daySign = 0

    lateinit var currentData: DaySignInfoEntity

    /**
     * Evaluated once, on first access, and then cached. A missing header or view yields null,
     * which the scroll listener replaces with 200.
     */
    private val headerViewHeight by lazy {
        getRecyclerAdapter().getHeader()?.findViewById<RelativeLayout>(R.id.header_content)?.measuredHeight
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {

        // Running sum of dy for this single listener instance. Re-registering it in
        // addOnScrollListener keeps the accumulated value.
        private var offsetY: Int = 0
        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int
        ) {
            activity?.run {
                val titleLayout = findViewById<RelativeLayout>(R.id.bar_title_layout)
                if (titleLayout != null) {
                    super.onScrolled(recyclerView, dx, dy)
                    offsetY += dy
                    // The callback's boolean picks the title: true shows the study target, or
                    // checkInInfo.default when the target is empty (studyTarget "" shows default);
                    // false clears the title.
                    MyMedalActivity.updateBarBackground(offsetY, titleLayout, (headerViewHeight ?: 200)) {
                        if (it) {
                            if (this@DaySignMainFragment::currentData.isInitialized) {
                                val studyTarget = currentData.checkInInfo.studyTarget
                                viewModel.showTitle(if (TextUtils.isEmpty(studyTarget)) currentData.checkInInfo.default else studyTarget)
                            }
                        } else {
                            viewModel.showTitle("")
                        }
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with showSelfDialog, so a loading dialog shown by this page does not stay up after
        // the page stops.
        LoadingDialog.dismiss()
    }

    override fun createEmptyView(emptyMsgs: ArrayList<String>, imgResId: Int) =
        rootViewGroup.createLoadMoreFailedView(titleStr, "暂无打卡", R.drawable.img_offlinedownload_nocourse)

    override fun createErrorView(
        listener: View.OnClickListener?,
        errorMsgs: ArrayList<String>,
        errorImgRes: Int
    ) =
        rootViewGroup.createLoadMoreFailedView(titleStr) {
            // The page state is set to LOADING before reloading the same page number, so the
            // failed view gives way to the loading state.
            viewModel.pageLiveData.value = PageLiveData.LOADING
            viewModel.loadDaySignMainByPageNumber(viewModel.currentPageNumber)
        }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // A missing key yields -1, and null arguments yield 0.
        type_daySign = arguments?.getInt("type_daySign", -1) ?: 0
        viewModel.orderEntityLiveData.observe(this, Observer {
            it?.let { entity ->
                if (viewModel.isFirstPage) {  //只有在首页才显示头布局
                    currentData = entity
                    // Runs on every first-page result, including refreshes, which is why
                    // addOnScrollListener removes the listener before adding it.
                    addOnScrollListener()
                    initDaySignStatus(currentData)
                    isAutoDaysign(currentData)
                    getRecyclerAdapter().addHeaderView(entity, R.layout.page_daysign_header_layout)
                    // The first page replaces the adapter's rows through resetBindingDatas, while
                    // later pages go through setBindingDatas.
                    getRecyclerAdapter().resetBindingDatas(entity.list)
                } else {
                    getRecyclerAdapter().setBindingDatas(entity.list)
                }
            }
        })
        rootViewGroup.setBackgroundResource(R.color.gray_f8)
    }

    /**
     * Removing first keeps the same listener from being registered twice, which would add each dy
     * twice to offsetY.
     */
    private fun addOnScrollListener() {
        getRecyclerView().removeOnScrollListener(scrollListener)
        getRecyclerView().addOnScrollListener(scrollListener)
    }

    override fun getDefaultFooterData() = ""

    private val titleStr
        get() =
            (activity as? DaySignMainActivity)?.getTitleStr()

    override fun getDefaultHeaderData(): Any = 1

    override fun getDefaultHeaderLayoutId() = -1

    /**
     * The hard cast throws ClassCastException if the fragment is hosted by any other activity.
     */
    private fun initDaySignStatus(data: DaySignInfoEntity) {

        (activity as DaySignMainActivity).showDaySignButton(data)
    }

    /**
     * The dialog only opens when the launch type asked for it and the loaded data says the
     * check-in button is shown.
     */
    private fun isAutoDaysign(data: DaySignInfoEntity) {
        if (type_daySign == DaySignMainActivity.TYPE_AUTO_DAYSIGN && data.checkInInfo.showCheckInButton) {
            showDaySignDialog()
            type_daySign = 0
        }
    }

    /**
     * Does nothing until the first page has loaded. Otherwise it opens the target editor for a
     * result, handled in onActivityResult, and logs the click with the current target and total
     * day count.
     */
    fun gotoStudyTarget() {
        if (this::currentData.isInitialized) {
            StudyTargetActivity.startForResult(this, currentData.checkInInfo.studyTarget)
            EventTracker.trackEvent(
                (activity as PageInfoProvider).pageInfo(),
                AppEvent.editFlagBtnClick,
                hashMapOf(
                    "content" to currentData.checkInInfo.studyTarget,
                    "count" to currentData.checkInInfo.totalCheckInDay.toString()
                )
            )
        }
    }

    /**
     * Always restarts from page 1. Pull-to-refresh, a returned study target and dialog dismissal
     * all reuse it.
     */
    override fun initLoadMore() {
        viewModel.loadDaySignMainByPageNumber(1)
    }

    override fun loadMoreCallBack() {
        viewModel.loadDaySignMainByPageNumber(viewModel.nextPageNumber)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the study-target screen marks the host activity RESULT_OK
        // and reloads from page 1.
        if (requestCode == StudyTargetActivity.REQUEST_CODE &&
            resultCode == Activity.RESULT_OK
        ) {
            (requireActivity() as? DaySignMainActivity)?.setResult(Activity.RESULT_OK)
            initLoadMore()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears any pending adapter messages when the fragment is destroyed.
        getRecyclerAdapter().removeAllMessage()
    }

    override fun pullRefreshCallBack() {
        initLoadMore()
    }

    fun showDaySignDialog() {
        if (this::currentData.isInitialized) {
            DaySignSubmitDialog(this, currentData).apply {
                // Every dismissal marks the activity RESULT_OK and reloads page 1, whether or not
                // anything was submitted.
                setOnDismissListener(DialogInterface.OnDismissListener {
                    requireActivity().setResult(Activity.RESULT_OK)
                    initLoadMore()
                })
                show()
                EventTracker.trackEvent(
                    (activity as PageInfoProvider).pageInfo(),
                    AppEvent.punchInBtnClick,
                    hashMapOf(
                        "content" to currentData.checkInInfo.studyTarget,
                        "count" to currentData.checkInInfo.totalCheckInDay.toString()
                    )
                )
            }
        }

    }

    override fun showEmptyView() {
        super.showEmptyView()
        showEmptyPage(arrayListOf())
    }

    override fun showSelfDialog() {
        requireActivity().showKCLoadingDialog(R.string.dialog_loading_message)
    }

    fun showShareDialog() {
        if (this::currentData.isInitialized) {
            // The click event is logged only when a share picture URL is present.
            if (currentData.sharePicUrl.isNotEmpty()) {
                EventTracker.trackEvent(
                    (activity as PageInfoProvider).pageInfo(),
                    AppEvent.punchInImageBtnClick,
                    hashMapOf(
                        "content" to currentData.checkInInfo.studyTarget,
                        "count" to currentData.checkInInfo.totalCheckInDay.toString()
                    )
                )
            }
        }
    }

    override fun createRecyclerAdapter() =
        DaySignMainAdapter(this@DaySignMainFragment)

    override fun createViewModel() =
        createFragmentViewModel(DaySignMainViewModel::class.java)

    /**
     * Narrows the base adapter type so that addHeaderView, resetBindingDatas and removeAllMessage
     * can be called.
     */
    override fun getRecyclerAdapter() =
        super.getRecyclerAdapter() as DaySignMainAdapter


}
