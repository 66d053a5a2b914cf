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

    override fun handle(delegate: PushDelegate, actionName: String, body: Unit?): PushState {
        // When logged out, the notices page is not opened. The "myMessage" action goes to
        // PendingActionHandler instead.
        if (!LoginManager.instance.isLoggedIn) {
            PendingActionHandler.onAction(
                Bundle(),
                PushAction("myMessage", pushData = PushDispatcher.buildPushData("myMessage"))
            )
            // SUCCESS is reported even though the page opening is deferred.
            return PushState.SUCCESS
        }
        NoticeActivity.start(delegate.getActivity())
        return PushState.SUCCESS
    }
}
