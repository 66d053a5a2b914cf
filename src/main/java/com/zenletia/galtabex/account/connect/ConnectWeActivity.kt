/*
 * Shows a contact screen with two actions, technical feedback and online customer service, and
 * reports how it is used. The content view is built by the base activity after initPageInfo has
 * filled pageInfo, and delayInit later shows the content page and wires both buttons. onStart and
 * onStop mark the page view with EventTracker. Each button click and each delayInit run also sends
 * an event through onUmengEvent, using this class's profile and title values as parameters.
 */
package com.zenletia.galtabex.account.connect

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.galtabex.library.base.kc.limit.BarViewInterface
import com.galtabex.library.base.kc.requestPermission
import com.galtabex.library.base.kc.ui.AbsVipActivity
import com.galtabex.library.base.viewmodel.NullViewModel
import com.zenletia.common.onUmengEvent
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.feedback.FeedBackActivity
import com.zenletia.galtabex.buildParams
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.model.PageInfo
import com.zenletia.galtabex.usercenter.UserCenterFragment

class ConnectWeActivity : AbsVipActivity<NullViewModel>(), PageInfoProvider {

    /**
     * profile is passed as the page name and title as the title in every buildParams call on this
     * screen.
     */
    private val profile: String = "connect"
    private val title: String = "联系客服"

    override fun getViewModelClazz(): Class<NullViewModel> {
        return NullViewModel::class.java
    }

    override fun getTitleStr(): String? {
        return "联系客服"
    }

    /**
     * The header uses the shared header layout, and its title text comes from getTitleStr, so
     * changing getTitleStr changes the header.
     */
    override fun createAppBarWrapper(): BarViewInterface? {
        return object : BarViewInterface {
            override fun initBarView(view: View) {
                view.findViewById<TextView>(R.id.page_header_title_tv).text = this@ConnectWeActivity.getTitleStr()
            }

            override fun getBarLayoutId(): Int {
                return R.layout.page_contract_header_layout
            }

        }
    }

    override fun onStart() {
        super.onStart()
        // onStart and onStop report the same event, so both must be changed together to keep start
        // and stop paired.
        EventTracker.onStart(this, AppEvent.connectServerPageview)
    }

    override fun onStop() {
        super.onStop()
        EventTracker.onStop(this, AppEvent.connectServerPageview)
    }

    override fun pageInfo(): PageInfo? {
        return pageInfo
    }

    /**
     * The empty instance is filled in place by initPageInfo, and pageInfo() returns this same
     * object to the trackers.
     */
    var pageInfo: PageInfo = PageInfo()

    fun initPageInfo() {
        pageInfo.pageCHSName = "联系客服"
        pageInfo.pageName = PageNameRegistry.getPageName(ConnectWeActivity::class.java)
    }

    /**
     * initPageInfo runs before super builds the view, so the page name and Chinese name are
     * already set in the object pageInfo() returns.
     */
    override fun createContentView(): View {
        initPageInfo()
        return super.createContentView()
    }

    override fun getContentId(): Int {
        return R.layout.acty_connect_we
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // The content page is shown before the listeners are attached.
        showContentPage()

        findViewById<TextView>(R.id.connect_feed).setOnClickListener {
            // The feedback page is opened only once the permission delegate grants access
            this.createPermissionDelegate()
                .requestPermission(this, granted = {
                    startActivity(Intent(this@ConnectWeActivity, FeedBackActivity::class.java))
                    EventTracker.trackEvent(this.pageInfo(), AppEvent.techFeedbackButtonClick, null)
                    onUmengEvent("Technical_feedback_Click", buildParams(title, pageName = profile))
                })
        }
        // Unlike feedback, customer service opens directly with no permission request.
        findViewById<TextView>(R.id.connect_custom_service).setOnClickListener {
            UserCenterFragment.launchCustomerService(this)
            EventTracker.trackEvent(this.pageInfo(), AppEvent.onlineServiceButtonClick, null)
            onUmengEvent("Online_service_Click", buildParams(title, pageName = profile))
        }
        // This view event fires each time delayInit runs, not once per click.
        onUmengEvent("Connect_View", buildParams(title, pageName = profile))
    }
}
