package com.zenletia.galtabex.daysign.channel

/**
 * 专栏内容列表（HoleApi.getChannelDetailList 的返回）
 */
class ChannelList
