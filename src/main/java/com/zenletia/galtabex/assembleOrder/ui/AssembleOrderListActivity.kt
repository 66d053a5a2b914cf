/*
 * Hosts an order list fragment in a shared container layout and opens only after a login check
 * passes. onCreate places the fragment from obtainFragment under a fixed tag, and the
 * assembleFragment field keeps that instance. onSaveInstanceState writes that reference into the
 * bundle, and onActivityResult uses it to ask for a refresh. The title follows a LiveData flag
 * from the view model. Page-view tracking starts in onStart and stops in onStop.
 */
package com.zenletia.galtabex.assembleOrder.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.galtabex.shell.R as ShellR
import com.zenletia.common.handler.AppUtils
import com.zenletia.galtabex.R
import com.zenletia.galtabex.order.ui.MyOrderFragment
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.model.PageInfo
import com.zenletia.galtabex.usercenter.UserCenterFragment

class AssembleOrderListActivity : AbsGaltaBexActivity<AssembleOrderViewModel>(), PageInfoProvider {
    /**
     * Set only by obtainFragment, so it is null until onCreate runs.
     */
    private var assembleFragment: Fragment? = null

    companion object {
        const val REQUEST_CODE = 1
        const val FRAGMENT_TAG = "AssembleOrderListFragment"


        fun start(activity: Activity) {
            // The activity starts only when checkLogin returns true; otherwise nothing is
            // launched.
            val isLogin = UserCenterFragment.checkLogin(activity, "14")
            if (isLogin) {
                AppUtils.startActivity(activity, AssembleOrderListActivity::class.java)
            }
        }

    }

    /**
     * Built once, on the first pageInfo() call, with the page name looked up from this activity's
     * class.
     */
    private val pageInfoLazy = lazy {
        val pageInfo = PageInfo()
        pageInfo.pageName = PageNameRegistry.getPageName(this.javaClass)
        pageInfo
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        val lineRoot = rootViewGroup.findViewById<View?>(R.id.title_bar_shadow_view)
        lineRoot?.setViewGone()
        // The title is set first with the default argument. The observer then shows getTitleStr()
        // when the flag is true and passes null when it is false or null.
        setNewTitle()
        viewModel.showTitleLiveData.observe(this, Observer {
            setNewTitle(if (it == true) getTitleStr() else null)
        })
    }

    override fun getViewModelClazz(): Class<AssembleOrderViewModel> = AssembleOrderViewModel::class.java

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment = assembleFragment
        // The refresh runs only if the held fragment is a MyOrderFragment; otherwise the safe cast
        // gives null and nothing happens.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && fragment != null) {
            (fragment as? MyOrderFragment)?.pullRefreshCallBack()
        }
    }

    override fun getContentId(): Int = R.layout.common_fragment_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The tag lets obtainFragment find this fragment again after the activity is recreated.
        supportFragmentManager
            .beginTransaction()
            .replace(ShellR.id.fragment_container, obtainFragment(savedInstanceState), FRAGMENT_TAG)
            .commit()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        assembleFragment?.let {
            // putFragment needs a fragment currently added to this manager, hence the isAdded
            // guard.
            if (it.isAdded) {
                supportFragmentManager.putFragment(outState, FRAGMENT_TAG, it)
            }
        }
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        EventTracker.onStart(this, AppEvent.myGroupBuyPageView)
    }

    override fun onStop() {
        super.onStop()
        EventTracker.onStop(this, AppEvent.myGroupBuyPageView)
    }

    /**
     * The empty page and the error page ignore their arguments and show the content page instead.
     */
    override fun showEmptyPage(emptyMsgs: ArrayList<String>, imgResId: Int) {
        showContentPage()
    }

    override fun showErrorPage(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, errorImgRes: Int) {
        showContentPage()
    }

    override fun showSelfDialog() {
        // no-op
    }

    /**
     * With no saved state a new fragment is made. After recreation the fragment is looked up by
     * tag, with a new one as the fallback. In both cases the result is kept in assembleFragment.
     */
    private fun obtainFragment(savedInstanceState: Bundle?) : Fragment {
        return (if (savedInstanceState == null) AssembleOrderListFragment()
        else supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) ?: AssembleOrderListFragment()).apply {
            assembleFragment = this
        }
    }

    override fun getTitleStr(): String? {
        return "我的拼团"
    }

    private fun getPageInfo(): PageInfo {
        return pageInfoLazy.value
    }

    override fun pageInfo(): PageInfo? {
        return getPageInfo()
    }
}
