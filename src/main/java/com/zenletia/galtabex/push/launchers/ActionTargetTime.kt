package com.zenletia.galtabex.push.launchers

/**
 * 推送时间
 */
data class ActionTargetTime(val timestamp: Long? = null)
