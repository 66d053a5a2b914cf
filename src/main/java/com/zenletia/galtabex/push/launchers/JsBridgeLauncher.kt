/*
 * Opens the app market details page through JsBridge using only the delegate's activity; the
 * payload and action name are ignored, and SUCCESS is always returned.
 */
package com.zenletia.galtabex.push.launchers

import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushLauncher
import com.zenletia.galtabex.push.PushState
import com.zenletia.galtabex.webview.JsBridge

class JsBridgeLauncher : PushLauncher<Unit>() {
    override fun handleAction(delegate: PushDelegate, actionName: String, extra: Unit?): PushState {
        JsBridge.openMarketDetails(delegate.activity)
        return PushState.SUCCESS
    }
}
