/*
 * Host callbacks for a plugin web view: link handling, URI jumps answered with a JSResponse, and
 * the user agent string.
 */
package com.galtabex.custom.classroom.plugin.jsbridge

interface PluginWebViewDelegate {
    data class JSResponse(val response: String?, val data: Int, val actionName: String?)

    /**
     * 外链URL跳转
     */
    fun handleOverrideUrl(url: String)

    /**
     * 开发者需要实现URI的跳转逻辑
     */
    fun handleJumpUri(uri: String): JSResponse

    /**
     * 开发者需要添加自定义UA
     */
    fun getUa(): String
}
