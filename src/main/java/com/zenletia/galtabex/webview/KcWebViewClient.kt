/*
 * Routes navigation and load events of an embedded web page. Load errors are reported to
 * WebViewController and switch the view to the error page, which later resource loads keep showing
 * while hasError is set. A clean finish shows the content and, outside WebViewActivity, asks the
 * page for its height. Link clicks are dispatched by prefix: bridge messages go to JsBridge, and
 * app actions go through PushDispatcher with the result returned to JavaScript. Other links open
 * in a new WebViewActivity when the view is embedded; inside WebViewActivity they are checked for
 * an Alipay H5 payment URL before the WebView loads them.
 */
package com.zenletia.galtabex.webview

import android.annotation.TargetApi
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.alipay.sdk.app.PayTask
import com.galtabex.library.base.color.TagLogger
import com.zenletia.common.handler.AppUtils
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.course.ui.CourseDetailActivity
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushDispatcher
import com.zenletia.galtabex.push.PushState

/**
 * 内嵌H5组件webview client
 */
internal class KcWebViewClient(private val webViewController: WebViewController, private val webviewInterface: WebViewInterface, private val jsBridge: JsBridge) :
        WebViewClient() {
    /**
     * Built once per client from the host activity; used to pull order info out of payment URLs
     * and handed to each H5PayTask.
     */
    private val payTask = PayTask(webviewInterface.getActivity())

    private fun handleResourceLoad() {
        // Checked on every resource load, so the error page keeps showing for as long as an error
        // is flagged.
        if (webViewController.hasError) {
            webviewInterface.showErrorPage()
        }
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
        handleResourceLoad()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        when {
            webViewController.hasError -> {
                // do nothing
            }
            else -> {
                webviewInterface.showContentPage()
                // Embedded views call the page's Galtabex.resize with the body height; a full
                // WebViewActivity skips this.
                if (!webViewController.isWebViewActivity) webViewController.loadUrl("javascript:Galtabex.resize(document.body" +
                        ".getBoundingClientRect().height)")
            }
        }
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        handleError(errorCode, view?.url?.toString(), failingUrl)
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        super.onReceivedSslError(view, handler, error)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // The host decides first; when it returns true, nothing below runs.
        if (webviewInterface.shouldOverrideUrlLoading(view, url)) {
            return true
        }
        // Falls back to the activity ActivityHolder returns; with neither one, the navigation is
        // swallowed.
        var activity = webviewInterface.getActivity()
        if (activity == null) {
            activity = ActivityHolder.currentActivity()
        }
        if (activity == null) {
            return true
        }
        when {
            url.startsWith("galtabex://webviewmessage?action=") -> {
                jsBridge.onCall(url.substring("galtabex://webviewmessage?action=".length))
                return true
            }
            url.startsWith("galtabex://galtabex?action=") -> {
                if (activity is CourseDetailActivity) {
                    // A course page with ignoreSale set drops these actions without replying to
                    // the page.
                    if (activity.ignoreSale) return true
                }
                // A Fragment host receives the push itself; otherwise the activity from
                // WebViewInterface is used, not the fallback one.
                val pushDelegate = if (webviewInterface is Fragment) PushDelegate(fragment = webviewInterface) else PushDelegate(activity = webviewInterface.getActivity())
                val pushResult = PushDispatcher.pushFromUriString(url, pushDelegate)
                // Internal errors get no reply; any other state is sent back to JavaScript with
                // its code and action name.
                if (pushResult.stateValue == PushState.INTERNAL_ERROR) return true
                pushResult.run { jsBridge.response2Js(responseValue, stateValue.code, actionName) }
                return true
            }
            else -> {
                // Inside WebViewActivity other links fall through to the payment check instead of
                // opening another activity.
                if (!webViewController.isWebViewActivity) {
                    val bundle = Bundle().apply {
                        putString("url", url)
                    }
                    AppUtils.startActivityWithBundle(activity, WebViewActivity::class.java, bundle)
                    return true
                }
            }
        }
        // 支付宝处理
        val orderInfo = payTask.fetchOrderInfoFromH5PayUrl(url)
        // Non-empty order info means the URL is an Alipay H5 payment; it runs on a new thread, and
        // the WebView does not load the URL.
        if (!TextUtils.isEmpty(orderInfo)) {
            val h5PayTask = H5PayTask(webViewController, payTask, orderInfo!!)
            Thread(h5PayTask).start()
            return true
        }
        // Returning false lets the WebView load the URL itself.
        return false
    }

    /**
     *  failingUrl失败的url，
     */
    private fun handleError(errorCode: Int, nowLoadingUrl: String?, failingUrl: String? = "") {
        TagLogger.error("WebView", "errorCode = $errorCode")

        // 处理HTTP请求错误
        if (errorCode == -10 || nowLoadingUrl == null || nowLoadingUrl != failingUrl) {
            return
        }

        webViewController.onReceivedError()
        webviewInterface.showErrorPage()

    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError) {
        // Overload for API 23 and later; it feeds the same comparison of the current URL with the
        // request URL.
        handleError(error.errorCode, view?.url?.toString(), request?.url.toString())
    }
}
