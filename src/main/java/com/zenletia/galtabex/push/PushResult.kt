package com.zenletia.galtabex.push

/**
 * 推送回调结果
 * */
data class PushResult(val responseValue: String?, val actionName: String?, val stateValue: PushState)
