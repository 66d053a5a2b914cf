/*
 * Exposes methods to JavaScript in a WebView. getData parses a JSON message and acts on its type
 * field. A token request gets a reply through setData or opens the login screen. An alipay message
 * stores a fail URL, a share message passes share data on, and getAppInfo calls a named callback
 * with the app version. launchEvaluation opens the app's market page.
 */
package com.zenletia.galtabex.webview

import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.zenletia.common.handler.AppUtils
import com.zenletia.common.handler.MainHandler
import com.zenletia.galtabex.EnvSwitcher
import com.zenletia.galtabex.account.UserSession
import com.zenletia.galtabex.common.model.bean.JSBean
import com.zenletia.galtabex.common.model.bean.ShareData
import com.zenletia.galtabex.tracker.config.AppInfoHolder
import com.zenletia.galtabex.util.AppPrefs

/**
 * 基础的接口支持
 */
class JsDataInterface(private val webViewController: WebViewController, private val webviewInterface: WebViewInterface) {
  @JavascriptInterface
  fun getData(data: String) {
    // JavascriptInterface methods are called on a WebView background thread, so all handling is
    // posted to the main thread.
    MainHandler.post {
      val gson = Gson()
      // If the JSON is malformed, or parses to null, the message is dropped without a reply.
      val js = try {
        gson.fromJson(data, JSBean::class.java)
      } catch (e: JsonParseException) {
        null
      } ?: return@post
      // Only a page on the app's own host (its environment's base URL) is handed the login token
      if ("token" == js.type && Uri.parse(webViewController.getUrl() ?: "").host == Uri.parse(EnvSwitcher.getBaseUrl()).host) {
        // 获取登录状态
        if (UserSession.isLoggedIn) {
          // The token reaches the page as setData({"type":"token","data":{"token":...}}).
          val token = AppPrefs.getAppString("login_token")
          sendData(js.type, mapOf("token" to token))
        } else {
          val bundle = Bundle()
          // The original message is passed to the login screen under the "extra" key.
          bundle.putString("extra", data)
          AppUtils.startLoginActivityWithBundle(webviewInterface.getActivity(), bundle)
        }
      } else if ("alipay" == js.type) {
        // 注入返回版本，失败的时候重定向到之前的页面
        webViewController.alipayPayFailUrl = js.failUrl
      } else if ("share" == js.type) {
        // 设置分享的数据
        val data = gson.fromJson(data, ShareData::class.java)
        // The same message is parsed a second time as ShareData. If it has no data field, nothing
        // is set.
        if (data.data != null) {
          webviewInterface.setShareData(data.data)
        }
      } else if ("getAppInfo" == js.type) {
        // The version is put into the call without quotes, so the callback gets it as a JavaScript
        // expression.
        webViewController.loadUrl("javascript:" + js.callback + "(" + AppInfoHolder.getInstance().appVersion + ")")
      }
    }
  }

  /**
   * 启动评价
   */
  @JavascriptInterface
  fun launchEvaluation() {
    webviewInterface.getActivity()?.let {
      JsBridge.openMarketDetails(it)
    }
  }


  /**
   * The data key is left out of the message when data is null.
   */
  private fun sendData(type: String, data: Any?) {
    val map = HashMap<Any, Any?>()
    map[JsMessageKeys.TYPE] = type
    if (data != null) {
      map[JsMessageKeys.DATA] = data
    }
    val json = Gson().toJson(map)
    webViewController.loadUrl("javascript:setData($json)")
  }
}
