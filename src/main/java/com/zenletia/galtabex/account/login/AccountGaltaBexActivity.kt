/*
 * Base for login-area screens: every subclass shares one login layout and a loading dialog with
 * the network-request message, and hides the title bar shadow. Subclasses pick their own view
 * model and supply page info. They set the visible title through setTitle and log events through
 * tracker.
 */
package com.zenletia.galtabex.account.login

import android.os.Bundle
import android.view.View
import com.galtabex.library.base.color.dismissLoadingDialog
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.showKCLoadingDialog
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.text.kcText
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import kotlinx.android.synthetic.main.acty_login_layout.*

abstract class AccountGaltaBexActivity<V : BaseViewModel> : AbsGaltaBexActivity<V>(), PageInfoProvider {
    override fun showSelfDialog() {
        // Shows the shared network-request message; closeSelfDialog below dismisses the same
        // loading dialog.
        showKCLoadingDialog(R.string.request_net_loading)
    }

    override fun closeSelfDialog() {
        dismissLoadingDialog()
    }

    override fun getContentId(): Int {
        return R.layout.acty_login_layout
    }

    override fun getTitleStr(): String {
        // Starts with an empty title, so screens set text later through setTitle.
        return ""
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // Runs after super.delayInit, then hides the shadow view under the title bar in the root
        // view group.
        rootViewGroup.findViewById<View>(R.id.title_bar_shadow_view).setViewGone()
    }

    /**
     * 设置标题文字
     */
    fun setTitle(title: String) {
        tv_title.kcText(title, true)
    }

    /**
     * 埋点
     */
    fun tracker(appEvent: AppEvent, hashMap: HashMap<String, String>? = null) {
        // pageInfo() comes from the subclass's PageInfoProvider implementation, so each screen
        // tags events with its own page; hashMap stays null for events without extra fields.
        EventTracker.trackEvent(pageInfo(), appEvent, hashMap)
    }

}
