/*
 * Opens a URL from a push payload in WebViewActivity. The companion's launchActivity checks the
 * payload and login state, copies the payload's display options into intent extras and lets the
 * delegate start the intent. Other callers can reuse it with a different activity class and an
 * extra intent hook.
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

class LinkPushLauncher : PushLauncher<ActionUrlExtra>() {
    override fun handleAction(delegate: PushDelegate, actionName: String, data: ActionUrlExtra?): PushState {
        return launchActivity(delegate, data, WebViewActivity::class.java)
    }

    companion object {
        /**
         * Returns ILLEGAL_ARGS for a null payload. Returns NEED_PRE_CONDITION after opening login
         * when the page needs login and no user is logged in. Otherwise returns SUCCESS.
         */
        fun launchActivity(delegate: PushDelegate, extra: ActionUrlExtra?, clazz: Class<*>, configure: ((Intent) -> Unit)? = null): PushState {
            return if (extra != null) {
                if (extra.needLogin && !LoginManager.getInstance().isLoggedIn) {
                    AppUtils.startLoginActivity(delegate.activity)
                    PushState.NEED_PRE_CONDITION
                } else {
                    val intent = Intent(delegate.activity, clazz)
                    // An empty or null title is left out of the intent entirely.
                    if (!TextUtils.isEmpty(extra.title)) {
                        intent.putExtra("title", extra.title)
                    }
                    intent.putExtra("url", extra.url)
                    intent.putExtra("needShowShareButton", extra.needShare)
                    intent.putExtra("needAlphaNavigationBar", extra.needAlphaNavigationBar)
                    intent.putExtra("alphaNavigationBarOffset", extra.alphaNavigationBarOffset)
                    intent.putExtra("needLogin", extra.needLogin)
                    // configure runs after every extra is set, so it can override any of them
                    // before launch.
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
