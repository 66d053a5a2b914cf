/*
 * Opens the related mall screen from the delegate's activity, ignoring the payload and action
 * name, and always reports SUCCESS.
 */
package com.zenletia.galtabex.push.launchers

import com.zenletia.galtabex.mall.related.KcRelatedMallActivity
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushLauncher
import com.zenletia.galtabex.push.PushState

class RelatedMallLauncher : PushLauncher<Unit>() {
    override fun handleAction(delegate: PushDelegate, actionName: String, extra: Unit?): PushState {
        KcRelatedMallActivity.start(delegate.activity)
        return PushState.SUCCESS
    }
}
