/*
 * Opens the notice screen from a push action, or queues a "myMessage" action for after login when
 * the user is logged out. The body is ignored, and SUCCESS is returned either way.
 */
package com.zenletia.galtabex.push.launchers

import android.os.Bundle

import com.zenletia.galtabex.account.PendingActionHandler
import com.zenletia.galtabex.account.PushAction
import com.zenletia.galtabex.login.LoginManager
import com.zenletia.galtabex.account.notice.NoticeActivity
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushDispatcher
import com.zenletia.galtabex.push.PushLauncher
import com.zenletia.galtabex.push.PushState

class NoticeLauncher : PushLauncher<Unit?>() {

    override fun handleAction(delegate: PushDelegate, actionName: String, body: Unit?): PushState {
        if (!LoginManager.getInstance().isLoggedIn) {
            PendingActionHandler.dispatch(
                Bundle(),
                PushAction("myMessage", actionJson = PushDispatcher.createLauncherActionJson("myMessage"))
            )
            return PushState.SUCCESS
        }
        // No tracker or analytics event is sent on either path.
        NoticeActivity.start(delegate.activity)
        return PushState.SUCCESS
    }
}
