package com.zenletia.galtabex.push.launchers

import com.zenletia.galtabex.payment.PersonalNumPageGuideActivity
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushLauncher
import com.zenletia.galtabex.push.PushState

/**
 * "personalNumPage": the page that guides the user to add the service account, with no course of an order.
 */
class PersonalNumLauncher : PushLauncher<Unit>() {
    override fun handleAction(delegate: PushDelegate, actionName: String, extra: Unit?): PushState {
        PersonalNumPageGuideActivity.launch(listOf())
        return PushState.SUCCESS
    }
}
