/*
 * Opens the withdrawal record screen for a logged-in user. For a logged-out user, a PushAction
 * wrapping launcher action JSON for withdrawRecord is handed to PendingActionHandler instead. The
 * payload type is Unit, so nothing is read from it.
 */
package com.zenletia.galtabex.push.launchers

import android.os.Bundle
import com.zenletia.common.handler.AppUtils
import com.zenletia.galtabex.login.LoginManager
import com.zenletia.galtabex.account.PendingActionHandler
import com.zenletia.galtabex.account.PushAction
import com.zenletia.galtabex.income.withdraw.WithdrawRecordActivity
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushDispatcher
import com.zenletia.galtabex.push.PushLauncher
import com.zenletia.galtabex.push.PushState

/**
 * 提现记录
 */
class WithdrawRecordLauncher : PushLauncher<Unit>(){

    override fun handleAction(delegate: PushDelegate, actionName: String, extra: Unit?): PushState {
        if (!LoginManager.getInstance().isLoggedIn) {
            // createLauncherActionJson gets only the action name, since there is no payload to
            // include.
            PendingActionHandler.dispatch(Bundle(), PushAction("myMessage", actionJson = PushDispatcher.createLauncherActionJson("withdrawRecord")))
        } else {
            AppUtils.startActivity(delegate.activity, WithdrawRecordActivity::class.java)
        }
        return PushState.SUCCESS
    }
}
