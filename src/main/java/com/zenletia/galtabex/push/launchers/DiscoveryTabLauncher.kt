/*
 * Ignores the push payload and switches the main screen to its discovery tab through AppUtils,
 * always reporting SUCCESS.
 */
package com.zenletia.galtabex.push.launchers

import com.zenletia.common.handler.AppUtils
import com.zenletia.galtabex.R
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushLauncher
import com.zenletia.galtabex.push.PushState

class DiscoveryTabLauncher: PushLauncher<Unit>() {
    override fun handleAction(delegate: PushDelegate, actionName: String, extra: Unit?): PushState {
        AppUtils.showMainTab(delegate.activity, R.id.discoveryTab)
        return PushState.SUCCESS
    }
}
