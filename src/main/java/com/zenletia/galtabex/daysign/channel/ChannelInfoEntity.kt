package com.zenletia.galtabex.daysign.channel

/**
 * A channel's header (HoleApi.getChannelDetail): its name and whether it is still online.
 */
class ChannelInfoEntity {
    var channelName: String = ""
    var isChannleOnline: Boolean = true
}
