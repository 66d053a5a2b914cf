/*
 * Loads the about-us page in the shared web view screen and sets its title and share option. It
 * sends a page-view event to the tracker while the screen is visible and supplies fixed page info
 * for tracking.
 */
package com.zenletia.galtabex.setting.ui

import com.galtabex.library.base.viewmodel.NullViewModel
import com.zenletia.common.handler.NetURLUtils
import com.zenletia.galtabex.R
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.model.PageInfo
import com.zenletia.galtabex.webview.WebViewActivity

class AboutUsActivity : WebViewActivity<NullViewModel>(), PageInfoProvider {
    private val pageInfoModel: PageInfo = PageInfo("aboutUsPage", "关于我们")

    override val originTitle: String? by lazy {
        resources.getString(R.string.frag_ucenter_about_title)
    }

    /**
     * Built once for each activity instance from a relative static page path and a fixed ver query
     * parameter.
     */
    override val originUrl: String? =
        NetURLUtils.buildUrl("/static/page/aboutus.html", mapOf("ver" to "V3.13.1"))

    override val showShareButton: Boolean = false

    override fun onStart() {
        super.onStart()
        // Pairs with the onStop call below using the same event, so each visible span gives the
        // tracker one start and one stop.
        EventTracker.onStart(
            this, AppEvent.aboutUsPageview
        )
    }

    override fun onStop() {
        super.onStop()
        EventTracker.onStop(
            this, AppEvent.aboutUsPageview
        )
    }

    override fun pageInfo(): PageInfo? {
        return pageInfoModel
    }
}
