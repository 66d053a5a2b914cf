/*
 * Opens MixContentActivity with the payload's title and businessResourceId and returns SUCCESS. A
 * null payload opens nothing and returns ILLEGAL_ARGS.
 */
package com.zenletia.galtabex.push.launchers

import com.zenletia.galtabex.mall.mix.MixContentActivity
import com.zenletia.galtabex.mall.model.MixListPageExtra
import com.zenletia.galtabex.push.PushLauncher
import com.zenletia.galtabex.push.PushState
import com.zenletia.galtabex.push.PushDelegate

class MixListPushLauncher : PushLauncher<MixListPageExtra>() {
    override fun handleAction(delegate: PushDelegate, actionName: String, extra: MixListPageExtra?): PushState {
        return if (extra != null) {
            // The page is started directly from the activity, not through delegate.launchIntent.
            MixContentActivity.start(delegate.activity, extra.title, extra.businessResourceId)
            PushState.SUCCESS
        } else {
            PushState.ILLEGAL_ARGS
        }
    }
}
