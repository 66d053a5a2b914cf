/*
 * Opens the payload's URL with an ACTION_VIEW intent when some installed activity can handle it;
 * otherwise it shows a toast and returns ILLEGAL_ARGS.
 */
package com.zenletia.galtabex.push.launchers

import android.content.Intent
import android.net.Uri
import com.galtabex.library.base.kc.ToastManager
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushLauncher
import com.zenletia.galtabex.push.PushState
import com.zenletia.galtabex.push.model.bean.ActionUrlExtra

class UrlLauncher : PushLauncher<ActionUrlExtra>() {
    override fun handleAction(delegate: PushDelegate, actionName: String, extra: ActionUrlExtra?): PushState {
        if (extra == null) {
            return PushState.ILLEGAL_ARGS
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(extra.url))
        // resolveActivityInfo returns null when no activity matches, for example when there is no
        // browser for an http URL, and that leads to the toast path.
        if (intent.resolveActivityInfo(delegate.activity.packageManager, 0) != null) {
            delegate.launchIntent(intent)
            return PushState.SUCCESS
        }
        ToastManager.showToast(s = "要执行此操作请先安装浏览器！")
        return PushState.ILLEGAL_ARGS
    }
}
