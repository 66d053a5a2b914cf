package com.galtabex.custom.classroom.plugin.jsbridge

import android.webkit.WebView
import android.webkit.WebViewClient
import com.galtabex.custom.classroom.plugin.view.PluginWebViewInterface

private const val MESSAGE_PREFIX = "galtabex://webviewmessage?action="
private const val JUMP_PREFIX = "galtabex://galtabex?action="

/**
 * The plugin page's client: bridge calls go to JsBridge, jump links and other links to the host
 * app (PluginManager.config); a finished page is called with its params.
 */
class PluginWebViewClient(private val webViewInterface: PluginWebViewInterface) : WebViewClient() {

    private val jsBridge = JsBridge(webViewInterface)

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        when {
            url.startsWith(MESSAGE_PREFIX) -> jsBridge.onCall(url.substring(MESSAGE_PREFIX.length))
            url.startsWith(JUMP_PREFIX) -> PluginManager.config?.handleJumpUri(url)?.run {
                jsBridge.response2Js(response, data, actionName)
            }
            else -> PluginManager.config?.handleOverrideUrl(url)
        }
        return true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        webViewInterface.refresh()
    }
}
