package com.zenletia.galtabex.daysign.channel

/**
 * 专栏详情（HoleApi.getChannelDetail 的返回）
 */
class ChannelInfoEntity
