/*
 * Configures one WebView for a host reached through WebViewInterface and routes its navigation.
 * init sets the WebSettings and installs KcWebViewClient, which shares a JsBridge, and
 * KcWebChromeClient. It exposes JsDataInterface as "galtabex" only when the host activity is a
 * WebViewActivity. loadUrl and reload clear hasError, which onReceivedError sets, and post to
 * MainHandler when called off the main looper. Closing first asks the page's closeWebview() and
 * then steps back or finishes the activity. Login and payment results choose the next URL to load,
 * and onDestroy tears the view down, so it must be the last call made.
 */
package com.zenletia.galtabex.webview

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import com.google.gson.Gson
import com.galtabex.library.base.color.TagLogger
import com.zenletia.common.handler.AppUtils.LOGIN_REQUEST_CODE
import com.zenletia.common.handler.MainHandler
import com.zenletia.galtabex.common.model.bean.JSBean
import com.zenletia.galtabex.common.ui.dialog.BottomListDialog
import com.zenletia.galtabex.util.AppUtils
import com.zenletia.galtabex.util.KeyboardUtils

class WebViewController(private val webviewInterface: WebViewInterface,
                        private val webview: WebView) {
    /**
     * 支付宝支付失败返回的url
     */
    internal var alipayPayFailUrl: String? = null

    /**
     * Evaluated once at construction. If getActivity() returns null then, JsDataInterface is not
     * registered.
     */
    internal val isWebViewActivity: Boolean = webviewInterface.getActivity() is WebViewActivity<*>


    fun finish() {
        webviewInterface.getActivity()?.finish()
    }


    /**
     * Property initializers and this block run in source order, so isWebViewActivity is already
     * set when it is read below.
     */
    init {
        with(webview.settings) {
            setJavaScriptEnabled(true)
            setAppCacheEnabled(false)
            setCacheMode(WebSettings.LOAD_DEFAULT)
            setGeolocationEnabled(true)
            setAllowFileAccess(true)
            setAllowContentAccess(true)
            setAllowFileAccessFromFileURLs(true)
            setDatabaseEnabled(true)
            setDomStorageEnabled(true)
            setDefaultTextEncodingName("utf-8")
            setUseWideViewPort(true)
            setLoadWithOverviewMode(true)
            setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
            setBlockNetworkImage(false)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            // The user agent is built from the WebView's default by AppUtils.getUserAgent.
            userAgentString = AppUtils.getUserAgent(userAgentString)
            setMediaPlaybackRequiresUserGesture(false)
        }

        val jsBridge = JsBridge(this, webviewInterface)
        with(webview) {
            webViewClient = KcWebViewClient(this@WebViewController, webviewInterface, jsBridge)
            webChromeClient = KcWebChromeClient(webviewInterface)
            if (isWebViewActivity) {
                addJavascriptInterface(JsDataInterface(this@WebViewController, webviewInterface), "galtabex")
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(false)
            }
            setOnLongClickListener {
                handleLongClick()
                // Returning false leaves the long press unconsumed, so the WebView's own
                // long-press handling still runs.
                return@setOnLongClickListener false
            }
        }
    }


    /**
     * Returns true after one step back in history. Otherwise it finishes the activity and returns
     * false, which callers read as "closing".
     */
    fun onBackPress(): Boolean {
        hasError = false
        if (webview.canGoBack()) {
            webview.goBack()
            return true
        }
        finish()
        return false
    }

    /**
     * 长按图片
     */
    private fun handleLongClick() {
        val result = webview.hitTestResult
        // Only plain images and images inside links get the menu, and for these hit types extra
        // holds the image URL.
        if (result.type == WebView.HitTestResult.IMAGE_TYPE || result.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            val extra = result.extra
            val list = arrayListOf<String>("保存图片")
            BottomListDialog(webviewInterface.getActivity()).setItems(list).setOnItemSelectListener(
                object : BottomListDialog.OnItemSelectListener {
                    // Captures extra from the press, so the save uses the image that was
                    // long-pressed even if the dialog stays open.
                    override fun onItemSelected(text: String?) {
                        when (text) {
                            "保存图片" -> downloadImage(webview.context as? Activity, extra)
                        }
                    }
                }).createDialog().show()
        }
    }


    /**
     * Pauses the view, blanks the page, and clears history and cache. It then detaches the view
     * from its parent before destroy, so the view is no longer used after this call.
     */
    fun onDestroy() {
        webview.onPause()
        webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        webview.clearHistory()
        webview.clearCache(true)
        (webview.parent as? ViewGroup)?.removeView(webview)
        webview.destroy()
    }


    internal fun onReceivedError() {
        TagLogger.error("WebView", webview.settings.userAgentString)
        hasError = true
    }

    var hasError = false
        private set

    /**
     * hasError is reset at once, even when the load itself is deferred to the main thread.
     */
    fun loadUrl(url: String) {
        hasError = false
        if (Looper.getMainLooper() == Looper.myLooper()) {
            webview.loadUrl(url)
        } else {
            MainHandler.post({ webview.loadUrl(url) })
        }
    }

    fun reload() {
        hasError = false
        if (Looper.getMainLooper() == Looper.myLooper()) {
            webview.reload()
        } else {
            MainHandler.post({ webview.reload() })
        }

    }

    fun getUrl(): String? {
        return webview.url
    }

    fun getTitle(): String? {
        return webview.title
    }

    /**
     * Prefers the payment return URL and falls back to the stored failure URL. When both are null
     * nothing loads. The stored URL is cleared either way, so it serves a single result.
     */
    internal fun onAlipayResult(returnUrl: String?) {

        val fallbackUrl = alipayPayFailUrl

        when {
            returnUrl != null   -> loadUrl(returnUrl)
            fallbackUrl != null -> loadUrl(fallbackUrl)
        }

        alipayPayFailUrl = null


    }

    /**
     * 先询问页面是否拦截关闭；isClose 为 true 时直接关闭，否则先尝试后退
     */
    fun isCloseWebView(isClose: Boolean = false) {
        // evaluateJavascript returns a JSON-encoded result, and only the exact string "true" keeps
        // the page open. A missing closeWebview gives "null" and the close continues. With isClose
        // set the activity finishes directly. Otherwise onBackPress may step back and stop, or
        // return false, which leads to hiding the keyboard and finishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webview.evaluateJavascript("javascript:closeWebview()") {
                if (it.isNullOrEmpty() || it != "true") {
                    if (isClose || !onBackPress()) {
                        KeyboardUtils.hideSoftKeyboard(webviewInterface.getActivity())
                        finish()
                    }
                }
            }
        } else {
            // Below KITKAT the page is not consulted, and the same close logic runs immediately.
            if (isClose || !onBackPress()) {
                KeyboardUtils.hideSoftKeyboard(webviewInterface.getActivity())
                finish()
            }
        }
    }

    /**
     * Handles only LOGIN_REQUEST_CODE results that carry "bundle_extra". It returns true when it
     * started a load, so the host can handle everything else.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val bundle = data?.getBundleExtra("bundle_extra")
        if (requestCode == LOGIN_REQUEST_CODE && bundle != null) {
            if (bundle.getBoolean("fromWapLoginAction", false)) {
                val url = bundle.getString("url")
                // An explicit "url" wins. Otherwise RESULT_OK loads the success URL and
                // RESULT_CANCELED loads the failure URL. Any other case, such as RESULT_OK with an
                // empty success URL, reloads the current page.
                if (url.isNullOrEmpty()) {
                    val successUrl = webviewInterface.getLoginSuccessJumpUrl()
                    val failUrl = webviewInterface.getLoginFailedJumpUrl()
                    when {
                        !successUrl.isNullOrEmpty() && resultCode == Activity.RESULT_OK -> loadUrl(successUrl)
                        !failUrl.isNullOrEmpty() && resultCode == Activity.RESULT_CANCELED -> loadUrl(failUrl)
                        else -> reload()
                    }
                } else {
                    loadUrl(url)
                }
                return true
            } else {
                // The "extra" JSON is parsed into a JSBean. RESULT_OK loads its successUrl and any
                // other result code loads failUrl, while a missing extra falls through to return
                // false.
                val extra = bundle.getString("extra")
                if (null != extra) {
                    val jsBean = Gson().fromJson(extra, JSBean::class.java)
                    val successUrl = when (resultCode) {
                        Activity.RESULT_OK -> jsBean.successUrl
                        else -> jsBean.failUrl
                    }
                    loadUrl(successUrl)
                    return true
                }
            }
        }
        return false
    }


}
