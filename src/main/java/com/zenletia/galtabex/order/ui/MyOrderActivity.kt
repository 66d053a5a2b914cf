/*
 * Hosts one order fragment in the base activity's fragment container and reports page views and a
 * filter toggle to EventTracker. onCreate creates or recovers the fragment through
 * obtainOrderFragment, which sets the lateinit orderFragment. onSaveInstanceState and
 * onActivityResult later read that field. When REQUEST_REFRESH returns OK, the activity asks the
 * fragment to refresh. delayInit hides the title shadow and binds the switch to the view model.
 * The base class's error and empty pages are both replaced by the content page.
 */
package com.zenletia.galtabex.order.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.common.handler.AppUtils
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.ui.KcSwitchButton
import com.zenletia.galtabex.order.vm.MyOrderViewModel
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.model.PageInfo
import com.zenletia.galtabex.usercenter.UserCenterFragment

/**
 * Des: 我的订单页面
 **/
class MyOrderActivity : AbsGaltaBexActivity<MyOrderViewModel>(), PageInfoProvider {
    /**
     * Built on first use from the page name registered for this class, then reused by every
     * tracking call and by pageInfo().
     */
    private val pageInfo by lazy {
        PageInfo().apply {
            pageName = PageNameRegistry.getPageName(this@MyOrderActivity.javaClass)
        }
    }
    companion object {
        const val FRAGMENT_TAG = "MyOrderFragment"
        const val REQUEST_REFRESH = 1
        /**
         * The activity opens only when UserCenterFragment.onClickUcenterArea returns true for this
         * activity and "13"; otherwise nothing happens.
         */
        fun start(activity: Activity) {
            if (UserCenterFragment.onClickUcenterArea(activity, "13")) {
                AppUtils.startActivity(activity, MyOrderActivity::class.java)
            }

        }
    }

    /**
     * Overridden with an empty body, so a call here does nothing.
     */
    override fun showSelfDialog() {
    }

    override fun getTitleStr(): String? {
        // The empty title is what delayInit passes to setNewTitle.
        return ""
    }

    private lateinit var orderFragment: Fragment

    override fun getViewModelClazz(): Class<MyOrderViewModel> {
        return MyOrderViewModel::class.java
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        rootViewGroup.findViewById<View>(R.id.title_bar_shadow_view)?.run {
            setViewGone(this)
        }
        setNewTitle(getTitleStr())
        // Each toggle passes the new state to the view model and logs it under "state", as "1"
        // when on and "0" when off.
        findViewById<KcSwitchButton>(R.id.expressEnableSwitch).setOnCheckedChangeListener {
            viewModel.showNeedAddress(it)
            EventTracker.trackEvent(pageInfo = pageInfo, event = AppEvent.addressFilterClick, map = mapOf("state" to if (it) "1" else "0"))
        }
    }

    override fun pageInfo(): PageInfo? = pageInfo

    /**
     * onStart and onStop pass the same page view event, so the tracker gets a matching start and
     * stop for each visible period.
     */
    override fun onStart() {
        super.onStart()
        EventTracker.onStart(this, AppEvent.myOrderPageview)
    }

    override fun onStop() {
        super.onStop()
        EventTracker.onStop(this, AppEvent.myOrderPageview)
    }

    override fun getContentId() = R.layout.activity_my_order_layout

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Refreshes only for REQUEST_REFRESH results that come back OK, and only once the fragment
        // has been set. The safe cast skips any fragment that is not a MyOrderFragment.
        if (requestCode == REQUEST_REFRESH && resultCode == Activity.RESULT_OK && ::orderFragment.isInitialized) {
            (orderFragment as? MyOrderFragment)?.pullRefreshCallBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // commitAllowingStateLoss lets the replace go through even if the activity state has
        // already been saved.
        supportFragmentManager.beginTransaction().replace(com.galtabex.shell.R.id.fragment_container, obtainOrderFragment(savedInstanceState)).commitAllowingStateLoss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Reads the lateinit field, so it depends on obtainOrderFragment having run in onCreate.
        supportFragmentManager.putFragment(outState, FRAGMENT_TAG, orderFragment)
        super.onSaveInstanceState(outState)
    }

    private fun obtainOrderFragment(savedInstanceState: Bundle?): Fragment {
        // A fresh start always builds a new fragment. After recreation, the fragment manager is
        // searched by FRAGMENT_TAG, and a new fragment is built only if that search finds nothing.
        orderFragment = if (savedInstanceState == null) {
            MyOrderFragment()
        } else {
            supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) ?: MyOrderFragment()
        }
        return orderFragment
    }

    /**
     * Errors and empty results do not get their own pages here; both show the content page
     * instead, and their messages and images are not used.
     */
    override fun showErrorPage(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, errorImgRes: Int) {
        showContentPage()
    }

    override fun showEmptyPage(emptyMsgs: ArrayList<String>, imgResId: Int) {
        showContentPage()
    }
}
