package com.zenletia.galtabex.daysign.channel

/**
 * One piece of a channel's content; nothing in the tree reads its fields yet.
 */
class ChannelItemBean
