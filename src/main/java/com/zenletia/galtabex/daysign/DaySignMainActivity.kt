/*
 * Hosts one DaySignMainFragment under a tag and lets it drive the screen: the activity's title-bar
 * buttons and the open_daysign button only forward to that fragment's methods. delayInit attaches
 * the fragment, binds the bar title to the view model's LiveData, then wires the click handlers,
 * so contentFragment is assigned before any click can arrive. The launch type travels from the
 * intent extras into the fragment's arguments. onStart and onStop report a page-view event to
 * EventTracker.
 */
package com.zenletia.galtabex.daysign

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.kc.limit.BarViewInterface
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.common.handler.AppUtils
import com.zenletia.galtabex.R
import com.zenletia.galtabex.daysign.bean.DaySignInfoEntity
import com.zenletia.galtabex.daysign.model.DaySignMainViewModel
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.model.PageInfo

class DaySignMainActivity : AbsGaltaBexActivity<DaySignMainViewModel>(), PageInfoProvider {
    private lateinit var contentFragment: DaySignMainFragment

    companion object {
        var TYPE_AUTO_DAYSIGN = 1
        const val REQUEST_DAY_SIGN_CODE = 19495
        const val TAG = "DaySignMainFragment"
        /**
         * Puts type under "daysign_type" (0 by default) and starts this activity for a result with
         * REQUEST_DAY_SIGN_CODE; requireActivity throws if the fragment is not attached.
         */
        fun launch(fragment: Fragment, type: Int = 0) {
            val bundle = Bundle()
            bundle.putInt("daysign_type", type)
            AppUtils.startActivityForResultWithBundle(fragment.requireActivity(), DaySignMainActivity::class.java, bundle, REQUEST_DAY_SIGN_CODE)
        }
    }

    private val pageInfo: PageInfo by lazy {
        PageInfo().apply {
            pageName = PageNameRegistry.getPageName(this@DaySignMainActivity.javaClass)
        }
    }

    /**
     * Read once, on first use; it is -1 when the intent has no "daysign_type" extra.
     */
    private val typeDaySign by lazy {
        intent.getIntExtra("daysign_type", -1)
    }

    override fun getViewModelClazz(): Class<DaySignMainViewModel> {
        return DaySignMainViewModel::class.java
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // Adds the fragment with TAG so that getContentFragment can find the same instance by tag
        // after recreation.
        supportFragmentManager.beginTransaction().replace(com.galtabex.shell.R.id.fragment_container, getContentFragment(savedInstanceState), TAG).commit()
        viewModel.showTitleLiveData.observe(this, Observer {
            findViewById<TextView>(R.id.bar_title).text = it;
        })
        initEvent()
        initBarView()
    }

    /**
     * A fresh start creates a new fragment; after recreation the tagged instance is reused, or a
     * new one if the lookup returns null. Arguments are set on every path, copying typeDaySign
     * under the different key "type_daySign".
     */
    private fun getContentFragment(savedInstanceState: Bundle?): Fragment {
        contentFragment = if (savedInstanceState == null) {
            DaySignMainFragment()
        } else {
            supportFragmentManager.findFragmentByTag(TAG) as DaySignMainFragment? ?: DaySignMainFragment()
        }

        contentFragment.arguments = Bundle().apply { putInt("type_daySign", typeDaySign) }
        return contentFragment
    }

    fun initBarView() {
        findViewById<ImageView>(R.id.bar_back_btn).setFilterClickListener {
            finish()
        }

        findViewById<ImageView>(R.id.bar_button1).setFilterClickListener {
            contentFragment.gotoStudyTarget()
        }

        findViewById<ImageView>(R.id.bar_button2).setFilterClickListener {
            showShareDialog()
        }
    }

    private fun initEvent() {
        findViewById<Button>(R.id.open_daysign).setOnClickListener {
            showDaysignDialog()
        }
    }

    private fun showDaysignDialog() {
        contentFragment.showDaySignDialog()
    }

    private fun showShareDialog() {
        contentFragment.showShareDialog()
    }

    /**
     * Stores the current fragment in the saved bundle under TAG before the superclass writes its
     * own state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        supportFragmentManager.putFragment(outState, TAG, contentFragment)
        super.onSaveInstanceState(outState)
    }

    /**
     * Returns a bar with layout id -1 and an empty init; the bar views used here are looked up and
     * wired by initBarView instead.
     */
    override fun createTitleBarWrapper(): BarViewInterface {
        return object : BarViewInterface {
            override fun getBarLayoutId(): Int {
                return -1
            }

            override fun initBarView(view: View) {
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop on the same AppEvent, so each visible period is reported with a start
        // and a stop.
        EventTracker.onStart(this, AppEvent.punchInPageView)
    }

    override fun onStop() {
        super.onStop()
        EventTracker.onStop(this, AppEvent.punchInPageView)
    }


    override fun pageInfo(): PageInfo? {
        return pageInfo
    }

    /**
     * Example: showCheckInButton true hides the share button whatever sharePicUrl holds; false
     * with sharePicUrl "a.png" shows it; false with null or "" hides it.
     */
    fun showDaySignButton(data: DaySignInfoEntity) {
        val showCheckInButton = data.checkInInfo.showCheckInButton
        findViewById<Button>(R.id.open_daysign).setViewVisibleOrGone(showCheckInButton)
        // The share button is only shown when the check-in button is hidden and a share picture exists
        findViewById<ImageView>(R.id.bar_button2).setViewVisibleOrGone(visible = if (showCheckInButton) false else !data.sharePicUrl.isNullOrEmpty())
    }

    override fun getContentId(): Int {
        return R.layout.daysign_fragment_container
    }

    override fun getTitleStr(): String? {
        return ""
    }

    override fun showSelfDialog() {}
    /**
     * The empty and error pages are not shown; both fall back to the content page so the fragment
     * stays visible.
     */
    override fun showEmptyPage(emptyMsgs: java.util.ArrayList<String>, imgResId: Int) {
        showContentPage()
    }

    override fun showErrorPage(listener: View.OnClickListener?, errorMsgs: java.util.ArrayList<String>, errorImgRes: Int) {
        showContentPage()
    }
}
