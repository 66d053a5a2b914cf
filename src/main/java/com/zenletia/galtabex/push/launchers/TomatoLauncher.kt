/*
 * Opens the tomato screen with the AddTomatoBody payload passed straight through, even when it is
 * null, and always reports SUCCESS.
 */
package com.zenletia.galtabex.push.launchers

import com.zenletia.galtabex.common.tomato.AddTomatoBody
import com.zenletia.galtabex.common.tomato.TomatoActivity
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushLauncher
import com.zenletia.galtabex.push.PushState

class TomatoLauncher:PushLauncher<AddTomatoBody>(){

    override fun handleAction(delegate: PushDelegate, actionName: String, body:  AddTomatoBody?): PushState {
        TomatoActivity.start(delegate.activity, body)
        return PushState.SUCCESS
    }
}
