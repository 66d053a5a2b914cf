/*
 * Hosts the feedback screen. The content container gets a FeedBackFragment on first creation, and
 * a custom header bar shows the localized title. On creation the activity registers the feedback
 * and upload API paths with ApiPathRegistry. Images returned with request code 50 go to the view
 * model's image list. Page-view tracking starts in onStart and stops in onStop under the same
 * event, and pageInfo() supplies a PageInfo built lazily from this class.
 */
package com.zenletia.galtabex.account.feedback

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.galtabex.library.base.kc.limit.BarViewInterface
import com.galtabex.library.base.kc.ui.AbsVipActivity
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.interceptor.ApiPathRegistry
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.model.PageInfo

class FeedBackActivity : AbsVipActivity<FeedBackViewModel>(), PageInfoProvider {

    override fun getViewModelClazz(): Class<FeedBackViewModel> {
        return FeedBackViewModel::class.java
    }

    override fun getContentId(): Int {
        return R.layout.acty_fragment_padding_layout
    }

    override fun closeSelfDialog() {
    }

    override fun showSelfDialog() {

    }

    override fun getTitleStr(): String? {
        return getString(R.string.acty_feedback_title)
    }

    // 初始化app bar
    override fun createAppBarWrapper(): BarViewInterface? {
        return object : BarViewInterface {
            override fun initBarView(view: View) {
                view.findViewById<TextView>(R.id.page_header_title_tv).text = getTitleStr()
            }

            override fun getBarLayoutId(): Int {
                return R.layout.page_contract_header_layout
            }
        }
    }

    /**
     * Switches to the content page before the base class builds the error view.
     */
    override fun createErrorView(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, errorImgRes: Int): View {
        showContentPage()
        return super.createErrorView(listener, errorMsgs, errorImgRes)
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // 初始化fragment
        if (null == savedInstanceState) {
            supportFragmentManager.beginTransaction().replace(R.id.tab_fragment_content, FeedBackFragment()).commit()
        }
        // 页面初始化展示content
        showContentPage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ApiPathRegistry.addPath("/api/user/feedback")
        ApiPathRegistry.addPath("api/storage/upload")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 50 is used. getStringArrayListExtra returns null
        // when "select_result" is absent, and that null is passed on as is.
        if (requestCode == 50 && resultCode == Activity.RESULT_OK) {
            data?.apply {
                viewModel.updateImagesList(this.getStringArrayListExtra("select_result"))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the onStop call under the same event, so the tracked span covers the time
        // the page is visible.
        EventTracker.onStart(this, AppEvent.technicalFeedbacPageview)
    }

    override fun onStop() {
        super.onStop()
        EventTracker.onStop(this, AppEvent.technicalFeedbacPageview)
    }

    override fun pageInfo(): PageInfo? {
        return pageInfo
    }

    /**
     * Built on the first pageInfo() call, and the page name is looked up by this activity's
     * runtime class.
     */
    private val pageInfo: PageInfo by lazy {
        PageInfo().apply {
            pageName = PageNameRegistry.getPageName(this@FeedBackActivity.javaClass)
        }
    }
}
