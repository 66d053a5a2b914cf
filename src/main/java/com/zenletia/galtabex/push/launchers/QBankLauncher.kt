/*
 * Routes the question bank action. A logged-out user's qBank PushAction goes to
 * PendingActionHandler. A logged-in user is sent through PushActionLauncherActivity, with qBank
 * stored under the extra key kc_push_action.
 */
package com.zenletia.galtabex.push.launchers

import android.content.Intent
import android.os.Bundle
import com.zenletia.galtabex.login.LoginManager
import com.zenletia.galtabex.account.PendingActionHandler
import com.zenletia.galtabex.account.PushAction
import com.zenletia.galtabex.push.PushActionLauncherActivity
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushLauncher
import com.zenletia.galtabex.push.PushState

class QBankLauncher : PushLauncher<Unit>() {
    override fun handleAction(delegate: PushDelegate, actionName: String, extra: Unit?): PushState {
        if (!LoginManager.getInstance().isLoggedIn) {
            // Only the name and false are passed here; no action JSON is attached.
            PendingActionHandler.dispatch(Bundle(), PushAction("qBank",false))
        }else{
            val intent = Intent(delegate.activity, PushActionLauncherActivity::class.java)
            intent.putExtra("kc_push_action", "qBank")
            delegate.launchIntent(intent)
        }
        return PushState.SUCCESS
    }
}
