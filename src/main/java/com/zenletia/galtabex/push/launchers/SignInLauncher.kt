/*
 * Opens the sign-in screen with the pushed body.
 */
package com.zenletia.galtabex.push.launchers

import com.zenletia.galtabex.hole.signin.SignInActivity
import com.zenletia.galtabex.hole.signin.SignInPushBody
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushLauncher
import com.zenletia.galtabex.push.PushState

class SignInLauncher : PushLauncher<SignInPushBody>() {

    override fun handleAction(delegate: PushDelegate, actionName: String, body: SignInPushBody?): PushState {
        // A null body starts nothing but still reports SUCCESS, unlike launchers that return
        // ILLEGAL_ARGS.
        if (body != null) {
            SignInActivity.start(delegate.activity, body)
        }
        return PushState.SUCCESS
    }
}
