package com.zenletia.galtabex.push

/**
 * 推送回调结果
 * */
data class PushResult(val response: String?, val actionName: String?, val state: PushState)
