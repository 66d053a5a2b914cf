/*
 * Shows the user's group-buy orders by hosting one list fragment in a generic container layout,
 * opened through start only after a login check passes. delayInit hides the title-bar shadow,
 * installs the fragment (restored from saved state when possible) and ties the title text to a
 * visibility LiveData from the view model. The fragment reference is kept in assembleFragment so
 * it can be saved across recreation and refreshed after a matching activity result. onStart and
 * onStop bracket a page-view tracking event.
 */
package com.zenletia.galtabex.order.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.galtabex.library.base.color.ViewUtils
import com.zenletia.common.util.ActivityLauncher
import com.zenletia.galtabex.R
import com.zenletia.galtabex.usercenter.UserCenterFragment
import com.zenletia.galtabex.assembleOrder.ui.AssembleOrderViewModel
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.model.PageInfo

class AssembleOrderListActivity : AbsGaltaBexActivity<AssembleOrderViewModel>(), PageInfoProvider {

    private var assembleFragment: Fragment? = null

    /**
     * Built once on first access, with the page name looked up by this activity's class.
     */
    private val pageInfoDelegate = lazy {
        PageInfo().apply {
            pageName = PageNameRegistry.getPageName(this@AssembleOrderListActivity.javaClass)
        }
    }

    companion object {
        const val REQUEST_CODE = 1
        const val FRAGMENT_TAG = "AssembleOrderListFragment"

        fun start(activity: Activity) {
            // When checkLogin returns false nothing is launched.
            if (UserCenterFragment.checkLogin(activity, "14")) {
                ActivityLauncher.launch(activity, AssembleOrderListActivity::class.java)
            }
        }
    }

    override fun getViewModelClazz(): Class<AssembleOrderViewModel> {
        return AssembleOrderViewModel::class.java
    }

    override fun pageInfo(): PageInfo? {
        return resolvePageInfo()
    }

    override fun getContentId(): Int {
        return R.layout.common_fragment_container
    }

    override fun getTitleStr(): String? {
        return "我的拼团"
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        val titleLine = getTitleBarView().findViewById<View?>(R.id.title_bar_shadow_view)
        if(titleLine != null) {
            ViewUtils.hide(titleLine)
        }
        showContentPage()
        // getAssembleOrderFragment also assigns assembleFragment, which onSaveInstanceState and
        // onActivityResult rely on later.
        supportFragmentManager.beginTransaction().replace(com.galtabex.shell.R.id.fragment_container,
                getAssembleOrderFragment(savedInstanceState)).commit()
        // A null value is handled like false, so the title is cleared in both cases.
        viewModel.titleVisible().observe(this, Observer {
            it?.let {
                if (it) {
                    setTitleText(getTitleStr())
                } else {
                    setTitleText(null)
                }
            } ?: setTitleText(null)
        })
    }

    /**
     * The messages and image are ignored; empty and error states both fall back to the default
     * page.
     */
    override fun showEmptyPage(emptyMsgs: ArrayList<String>, imgResId: Int) {
        showDefaultPage()
    }

    override fun showErrorPage(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, errorImgRes: Int) {
        showDefaultPage()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The as? cast yields null when the fragment does not implement RefreshableFragment, and
        // then no refresh happens.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && assembleFragment != null) {
            (assembleFragment as? RefreshableFragment)?.refresh()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Requires delayInit to have set assembleFragment already; the stored reference lets
        // getFragment return the same instance after recreation.
        supportFragmentManager.putFragment(outState, FRAGMENT_TAG, assembleFragment!!)
        super.onSaveInstanceState(outState)
    }

    // region tracker相关
    override fun onStart() {
        super.onStart()
        // Paired with the matching onStop call, so the page-view event spans the visible period.
        EventTracker.onStart(this, AppEvent.myGroupBuyPageView)
    }

    override fun onStop() {
        super.onStop()
        EventTracker.onStop(this, AppEvent.myGroupBuyPageView)
    }
    // endregion

    override fun showSelfDialog() { }

    private fun getAssembleOrderFragment(bundle: Bundle?): Fragment {
        assembleFragment = if (bundle == null) {
            AssembleOrderListFragment()
        } else {
            // A new fragment is created when the saved bundle holds no entry under FRAGMENT_TAG.
            supportFragmentManager.getFragment(bundle, FRAGMENT_TAG) ?: AssembleOrderListFragment()
        }
        return assembleFragment!!
    }

    private fun resolvePageInfo(): PageInfo {
        return pageInfoDelegate.value
    }
}
