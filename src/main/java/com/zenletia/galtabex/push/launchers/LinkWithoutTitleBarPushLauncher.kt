/*
 * Opens a push payload's URL in WebViewActivity with the title bar turned off. Its private
 * launchActivity makes the same null and login checks as LinkPushLauncher's. It passes only title,
 * url, needLogin and a false show_title_bar, leaving out the share and navigation-bar options.
 */
package com.zenletia.galtabex.push.launchers

import android.content.Intent
import android.text.TextUtils
import com.zenletia.common.handler.AppUtils
import com.zenletia.galtabex.login.LoginManager
import com.zenletia.galtabex.push.PushLauncher
import com.zenletia.galtabex.push.PushState
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.model.bean.ActionUrlExtra
import com.zenletia.galtabex.webview.WebViewActivity

class LinkWithoutTitleBarPushLauncher : PushLauncher<ActionUrlExtra>() {
    override fun handleAction(delegate: PushDelegate, actionName: String, data: ActionUrlExtra?): PushState {
        return launchActivity(delegate, data, WebViewActivity::class.java)
    }

    companion object {
        private fun launchActivity(delegate: PushDelegate, extra: ActionUrlExtra?, clazz: Class<*>, configure: ((Intent) -> Unit)? = null): PushState {
            return if (extra != null) {
                // If the payload needs login and no user is logged in, it opens login and returns
                // NEED_PRE_CONDITION without starting the page.
                if (extra.needLogin && !LoginManager.getInstance().isLoggedIn) {
                    AppUtils.startLoginActivity(delegate.activity)
                    PushState.NEED_PRE_CONDITION
                } else {
                    val intent = Intent(delegate.activity, clazz)
                    if (!TextUtils.isEmpty(extra.title)) {
                        intent.putExtra("title", extra.title)
                    }
                    intent.putExtra("url", extra.url)
                    intent.putExtra("needLogin", extra.needLogin)
                    // This is set after the payload fields, so every page opened here gets
                    // show_title_bar false.
                    intent.putExtra("show_title_bar", false)
                    configure?.invoke(intent)
                    delegate.launchIntent(intent)
                    PushState.SUCCESS
                }
            } else {
                PushState.ILLEGAL_ARGS
            }
        }
    }
}
