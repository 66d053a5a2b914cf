/*
 * Opens the channel main screen for the channel id and name carried in the push payload.
 */
package com.zenletia.galtabex.push.launchers

import com.zenletia.galtabex.daysign.channel.ChannelMainActivity
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushLauncher
import com.zenletia.galtabex.push.PushState
import com.zenletia.galtabex.push.model.bean.ActionChannelExtra

/**
 * 跳转到主页频道。通过参数来判断频道.
 */
class ChannelLauncher : PushLauncher<ActionChannelExtra>() {
    override fun handleAction(delegate: PushDelegate, actionName: String, extra: ActionChannelExtra?): PushState {
        // A null payload is reported as ILLEGAL_ARGS instead of being skipped silently, so the
        // caller sees the failure.
        if( extra == null )
            return  PushState.ILLEGAL_ARGS

        ChannelMainActivity.launch(delegate.activity,extra.channelId,extra.channelName)

        return PushState.SUCCESS
    }
}
