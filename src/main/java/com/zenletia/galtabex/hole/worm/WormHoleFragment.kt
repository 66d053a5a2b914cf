/*
 * Shows a pull-to-refresh, load-more list of recommendation cards under a header built from the
 * index data that WormHoleViewModel publishes. Initial load, pull refresh and every login-status
 * change call reloadDefaultInfo. When index data arrives, its observer requests page 1 if the view
 * model is on the first page and installs the header. The card-list observer then replaces the
 * adapter items for the first page or hands later pages to setBindingDatas. Scroll offsets go to
 * an optional parent listener, and page-view tracking follows start/stop and hide/show.
 */
package com.zenletia.galtabex.hole.worm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreAdapter
import com.galtabex.library.base.kc.loadmore.ui.AbsPullLoadMoreFragment
import com.galtabex.library.base.ui.fragment.createFragmentViewModel
import com.zenletia.common.ToastHelper
import com.zenletia.common.handler.AppUtils.LOGIN_REQUEST_CODE
import com.zenletia.common.handler.UserSession
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.adress.Express
import com.zenletia.galtabex.calendar.VerticalOffsetYListener
import com.zenletia.galtabex.hole.entity.HoleRecommendCardEntity
import com.zenletia.galtabex.hole.entity.WormHoleIndexEntity
import com.zenletia.galtabex.hole.flag.dialog.FlagDialogManager
import com.zenletia.galtabex.hole.flag.gift.GiftViewModel
import com.zenletia.galtabex.main.view.MainActivity
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.PageNameRegistry

class WormHoleFragment : AbsPullLoadMoreFragment<HoleRecommendCardEntity, WormHoleIndexEntity, String, WormHoleViewModel>() {
    /**
     * Sum of every dy from the scroll listener; the header observer sets it back to 0 whenever it
     * jumps the list to position 0.
     */
    private var scrollY = 0
    /**
     * Lazy so that onCreate's observe and onDestroy's removeObserver get the same instance; each
     * login-status emission reloads the header info whatever the value.
     */
    private val loginObserver by lazy {
        Observer<Boolean> {
            viewModel.reloadDefaultInfo()
        }
    }
    private var needJumpStudyTarget = false

    override fun createViewModel(): WormHoleViewModel = createFragmentViewModel(WormHoleViewModel::class.java)

    private fun trackerStart() {
        (activity as MainActivity).pageInfo.pageName = PageNameRegistry.getPageName(WormHoleFragment::class.java)
        EventTracker.onStart(activity as MainActivity, AppEvent.wormholePageView)
    }

    /**
     * Read only when the address result comes back, so setGiftId must be called before that result
     * arrives.
     */
    var giftID: String = ""

    fun setGiftId(id: String) {
        giftID = id
    }


    /**************************************     重写父类      ****************************************/
    //绑定数据
    override fun createRecyclerAdapter(): AbsLoadMoreAdapter<HoleRecommendCardEntity, WormHoleIndexEntity, String> {
        return WormHoleAdapter(this, getRecyclerView())
    }

    //hole卡片
    override fun getDefaultHeaderLayoutId(): Int = R.layout.fragment_worm_hole_header_layout

    //头部信息
    override fun getDefaultHeaderData(): WormHoleIndexEntity {
        // Before any index data has loaded, this returns a new WormHoleIndexEntity, so callers
        // never get null.
        return viewModel.wormHoleIndexResultLiveData.value ?: WormHoleIndexEntity()
    }

    //尾部文字提示
    override fun getDefaultFooterData(): String = "你已抵达虫洞的尽头"

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // The header observer uses this fragment as owner; hiding the fragment does not stop its
        // updates.
        viewModel.also { vm ->
            vm.wormHoleIndexResultLiveData.observe(this, Observer { i ->
                if (viewModel.isFirstPage()) {
                    //加载首页
                    viewModel.loadRecommendListByPageNumber(1)
                }
                // A null index value still triggers the page-1 request above, but no header is
                // added for it.
                i?.let {
                    // 渲染数据
                    getRecyclerAdapter().addHeaderView(it, getDefaultHeaderLayoutId())
                    getRecyclerView().also { recyclerView ->
                        recyclerView.requestLayout()
                        // Posted so the jump runs after the requested layout, and position 0 then
                        // shows the new header while scrollY restarts in step with it.
                        recyclerView.post {
                            //回到顶部显示头部
                            scrollY = 0
                            recyclerView.scrollToPosition(0)
                        }
                    }
                }
            })

            vm.recommendCardListLiveData.observe(this, Observer {
                // An empty list is ignored, so the adapter keeps whatever it showed before.
                if (it.isEmpty()) {
                    return@Observer
                }
                if (viewModel.isFirstPage()) {
                    // When more pages remain, the next page is requested before the first page is
                    // bound; its result comes back later through this same observer.
                    if (!viewModel.isLoadComplete()) {
                        loadMoreCallBack()
                    }
                    getRecyclerAdapter().resetBindingDatas(it)
                } else {
                    // Only pages after the first use setBindingDatas; resetBindingDatas is kept
                    // for the first page.
                    getRecyclerAdapter().setBindingDatas(it)
                }
            })

        }

        getRecyclerView().addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A running total of dy, reset when the list jumps back to the top: scrolls of 30
                // then -10 give 20.
                scrollY += dy
                // When the parent fragment does not implement VerticalOffsetYListener, the safe
                // cast yields null and no offset is forwarded.
                val listener = parentFragment as? VerticalOffsetYListener
                listener?.onScrolled(scrollY, dy)
            }
        })
    }

    override fun initLoadMore() {
        viewModel.reloadDefaultInfo()
    }

    override fun loadMoreCallBack() {
        viewModel.loadRecommendListByPageNumber(viewModel.getNextPageNumber())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                LOGIN_REQUEST_CODE -> {
                    needJumpStudyTarget = true
                }
                53653 -> {
                    data?.let {
                        val express = it.getSerializableExtra("order_address")
                        if (express != null) {
                            val addressId = (express as Express).id
                            // An id of "-1" returns before any submission, so no request is made
                            // and no toast is shown.
                            if (addressId == "-1") return
                            // The submit result is observed with this fragment as owner. On
                            // success it dismisses and clears the current flag dialog, shows a
                            // toast and tracks the tip event. On failure it only shows a toast
                            // asking the user to fill in the address again.
                            GiftViewModel().submitGiftAddress(giftID, addressId)
                                .observe(this, Observer { result ->
                                    if (result) {
                                        FlagDialogManager.getCurrentDialog()?.dismiss()
                                        FlagDialogManager.setCurrentDialog(null)
                                        ToastHelper.showToast("填写成功！15日内将寄出奖品哦")
                                        EventTracker.trackEvent((activity as MainActivity).pageInfo, AppEvent.getAddressTipShow)
                                    } else {
                                        ToastHelper.showToast("啊哦，信号飞走了，请重新填写地址")
                                    }
                                })
                        }
                    }
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity is the lifecycle owner, so the observer can outlive this fragment; that is
        // why onDestroy removes it by hand.
        UserSession.getLoginStatus().observe(requireActivity(), loginObserver)
    }

    override fun onDestroy() {
        UserSession.getLoginStatus().removeObserver(loginObserver)
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding or showing a fragment does not run onStop or onStart, so page-view tracking is
        // stopped and started here as well; trackerStart also sets the activity's page name.
        if (hidden) {
            EventTracker.onStop(activity as MainActivity, AppEvent.wormholePageView)
        } else {
            trackerStart()
        }
    }

    override fun onStart() {
        super.onStart()
        EventTracker.onStart(requireActivity() as MainActivity, AppEvent.wormholePageView)
        // While the view model reports isToMyGiftPage, every start reloads the header info and,
        // through its observer, the card list.
        if (viewModel.isToMyGiftPage()) {
            initLoadMore()
        }
    }

    override fun onStop() {
        super.onStop()
        EventTracker.onStop(requireActivity() as MainActivity, AppEvent.wormholePageView)

    }


    /**************************************    下拉刷新     *******************************************/
    override fun pullRefreshCallBack() {
        EventTracker.trackEvent((activity as MainActivity).pageInfo, AppEvent.pullDownToRefresh)
        // Refresh goes through the same header reload as the first load; page 1 is requested again
        // only if the view model reports the first page.
        initLoadMore()


    }

    override fun showListEmptyView() {
        super.showListEmptyView()
        showContentPage()
    }
}
