/*
 * Handles a push action by starting CancelNoIDCardActivity from the delegate's activity. It
 * ignores the action name and payload and always returns SUCCESS.
 */
package com.zenletia.galtabex.push.launchers

import com.zenletia.common.handler.AppUtils
import com.zenletia.galtabex.accountSetting.CancelNoIDCardActivity
import com.zenletia.galtabex.push.PushLauncher
import com.zenletia.galtabex.push.PushState
import com.zenletia.galtabex.push.PushDelegate

class CancelNoIdCardPushLauncher : PushLauncher<Unit>() {
    override fun handleAction(delegate: PushDelegate, actionName: String, data: Unit?): PushState {
        AppUtils.startActivity(delegate.activity, CancelNoIDCardActivity::class.java)
        return PushState.SUCCESS
    }
}
