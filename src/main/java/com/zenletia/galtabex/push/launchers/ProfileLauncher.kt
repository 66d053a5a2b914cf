/*
 * Handles a push action by opening the profile page from the delegate's activity with the given
 * sign-in body.
 */
package com.zenletia.galtabex.push.launchers

import com.zenletia.galtabex.hole.signin.SignInPushBody
import com.zenletia.galtabex.profile.ui.ProfileActivity
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushLauncher
import com.zenletia.galtabex.push.PushState

class ProfileLauncher : PushLauncher<SignInPushBody?>() {

    override fun handleAction(delegate: PushDelegate, actionName: String, body: SignInPushBody?): PushState {
        // A null sign-in body opens nothing yet still reports SUCCESS.
        body?.let {
            // The body goes to ProfileActivity as it arrived.
            ProfileActivity.start(delegate.activity, it)
        }
        return PushState.SUCCESS
    }
}
