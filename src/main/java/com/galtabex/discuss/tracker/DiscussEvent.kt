/*
 * Lists the discuss connection failure events, each with a category and a description; isUpload
 * defaults to false, and none of the three sets it.
 */
package com.galtabex.discuss.tracker

enum class DiscussEvent(val category: DiscussEventCategory, val desc: String, val isUpload: Boolean = false) {
    discussSocketConnectFailed(DiscussEventCategory.appOther, "长连接连接失败"),
    discussConnectRequestFailed(DiscussEventCategory.appOther, "短连接请求失败"),
    discussSocketDisconnected(DiscussEventCategory.appOther, "长连接异常断开");
}
