/*
 * Shows the user's prizes in two ViewPager tabs, waiting and drawn, with one MyGiftFragment per
 * tab. It also takes an address picked on another screen and posts it for the gift held in giftID.
 * On success it dismisses the shared dialog held by HoleFlagGiftManager and reloads both tabs. A
 * caller must set giftID through setGiftId before the address result comes back. Page views are
 * tracked in onStart and onStop, and each tab selection is tracked as well.
 */
package com.zenletia.galtabex.hole.flag.gift

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.common.ToastHelper
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.adress.Express
import com.zenletia.galtabex.common.list.ui.TabPagerAdapter
import com.zenletia.galtabex.common.text.isBold
import com.zenletia.galtabex.hole.flag.HoleFlagGiftManager
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams
import com.zenletia.galtabex.tracker.model.PageInfo
import kotlinx.android.synthetic.main.acty_flag_my_gift_layout.*
import java.util.ArrayList

class MyGiftActivity : AbsGaltaBexActivity<MyGiftViewModel>(), ViewPager.OnPageChangeListener, PageInfoProvider {

    /**
     * An empty value means no gift is waiting for an address, so any address result is ignored
     * until setGiftId stores an id.
     */
    var giftID = ""
        set(value) {
            field = value
        }

    override fun getViewModelClazz(): Class<MyGiftViewModel> {
        return MyGiftViewModel::class.java
    }

    /**
     * Acts only on RESULT_OK with data. The "order_address" extra must be an Express, because the
     * cast expects that type.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            val address = data.getSerializableExtra("order_address")
            address?.let { addr ->
                val express = addr as Express
                if (giftID.isNotEmpty()) {
                    // An Express whose id is "-1" posts nothing.
                    if (giftID.isNotEmpty() && express.id != "-1") {
                        // The observer is bound to this activity's lifecycle, so its callback runs
                        // only while the activity is active.
                        viewModel.postDrawGiftAddress(giftID, express.id)
                                .observe(this, androidx.lifecycle.Observer {
                                    if (it) {
                                        HoleFlagGiftManager.giftAddressCallback?.dismiss()
                                        // After the dialog is dismissed, the shared reference is
                                        // cleared so a later success does not act on the same
                                        // dialog again.
                                        HoleFlagGiftManager.giftAddressCallback = null
                                        EventTracker.trackEvent(pageInfo, AppEvent.getAddressTipShow)
                                        ToastHelper.showToast("填写成功，15日内将寄出奖品哦")
                                        // Both tabs reload so the lists show the stored address.
                                        tabFragments.forEach { fragment ->
                                            fragment.refreshData()
                                        }
                                    } else {
                                        ToastHelper.showToast("啊哦，信号飞走了，请重新填写地址")
                                    }
                                })
                    }
                }
            }
        }
    }

    companion object {

        const val REQUEST_CODE_MY_GIFT = 0xD195
        /**
         * These values are used both as tab positions and as the state argument stored under
         * KEY_MY_GIFT_STATE_NAME.
         */
        const val TAB_WAITING = 0
        const val TAB_DRAWN = 1
        const val KEY_MY_GIFT_STATE_NAME = "KEY_MY_GIFT_STATE"

        fun start(context: Context) {
            context.startActivity(Intent(context, MyGiftActivity::class.java))
        }

    }

    var pageInfo = PageInfo("MyPrizePage", "我的奖品页")

    /**
     * After the activity is recreated, the fragment manager may already hold both fragments. Each
     * one is matched by its state argument and reused; if none matches, a new fragment is made. A
     * missing argument reads as -1, which never matches. Because waiting is added first and drawn
     * second, list index equals tab position, so refreshData reaches the fragments that are
     * actually shown.
     */
    private val tabFragments: ArrayList<MyGiftFragment> by lazy {
        val fragments = ArrayList<MyGiftFragment>()
        val restored = supportFragmentManager.fragments.filterIsInstance<MyGiftFragment>()
        val gift1 = restored.firstOrNull {
            it.arguments?.getInt(KEY_MY_GIFT_STATE_NAME, -1) == TAB_WAITING
        } ?: MyGiftFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_MY_GIFT_STATE_NAME, TAB_WAITING)
            }
        }
        fragments.add(gift1)

        val gift2 = restored.firstOrNull {
            it.arguments?.getInt(KEY_MY_GIFT_STATE_NAME, -1) == TAB_DRAWN
        } ?: MyGiftFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_MY_GIFT_STATE_NAME, TAB_DRAWN)
            }
        }
        fragments.add(gift2)
        fragments
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showContentPage()
        // The title array is empty because the tabs are the separate views tab1 and tab2. An
        // offscreen limit of 2 keeps both pages alive.
        viewPager.adapter = TabPagerAdapter(supportFragmentManager, arrayOf(), tabFragments.toList<Fragment>())
        viewPager.offscreenPageLimit = 2
        viewPager.addOnPageChangeListener(this)

        tab1.isBold()
        tab1.setFilterClickListener {
            viewPager.setCurrentItem(0, true)
        }
        tab2.isBold()
        tab2.setFilterClickListener {
            viewPager.setCurrentItem(1, true)
        }

        // Called by hand so the tab check states match page 0 at start. This also sends one
        // tab-click event for the waiting tab.
        onPageSelected(0)

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * Exactly one tab is checked. For example, position 1 checks tab2 and tracks "已抽奖".
     */
    override fun onPageSelected(position: Int) {
        tab1.isChecked = position == 0
        tab2.isChecked = position == 1

        EventTracker.trackEvent(pageInfo, AppEvent.tabClick, TrackParams.buildParams(
                tabName = if (position == 0) "待抽奖" else "已抽奖"
        ))
    }

    override fun getContentId(): Int {
        return R.layout.acty_flag_my_gift_layout
    }

    override fun getTitleStr(): String {
        return "我的奖品"
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, which uses the same event, so a view spans one start and one stop.
        EventTracker.onStart(this, AppEvent.MyPrizePageView)
    }

    override fun onStop() {
        super.onStop()
        EventTracker.onStop(this, AppEvent.MyPrizePageView)
    }

    override fun pageInfo(): PageInfo {
        return pageInfo
    }

    fun setGiftId(id: String) {
        giftID = id
    }

    /**
     * Reloads both tabs. It is also run inside onActivityResult after an address is saved.
     */
    fun refreshData() {
        tabFragments.forEach { fragment ->
            fragment.refreshData()
        }
    }
}
