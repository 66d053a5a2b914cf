package com.zenletia.galtabex.webview

import android.app.Activity
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import com.zenletia.galtabex.common.model.bean.ShareData

/**
 * The page (WebViewActivity or WebViewFragment) that holds a web view: what the controller, the
 * clients and the JS bridge ask of it.
 */
interface WebViewInterface {
    fun getActivity(): Activity?

    fun getLoginSuccessJumpUrl(): String?

    fun getLoginFailedJumpUrl(): String?

    fun setLoginResultUrl(successUrl: String, failUrl: String)

    fun setImageRequestCallback(callback: ValueCallback<Array<Uri>>?)

    fun setShareData(jsShareBean: ShareData.JSShareBean)

    fun launchShare(shareBean: ShareData.JSShareBean): MutableLiveData<Int>

    fun launchShareToPlatform(shareBean: ShareData.JSShareBean): Boolean

    fun showContentPage()

    fun showErrorPage()

    /** A page without a title bar has no share button. */
    fun showShareButton(isShowShareBtn: Boolean): MutableLiveData<Int> = MutableLiveData()

    /** A page without a title bar shows no title. */
    fun setTitle(title: String) {
    }

    /** True when the page handles the url itself. */
    fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = false
}
