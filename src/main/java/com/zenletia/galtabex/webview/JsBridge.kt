/*
 * Decodes action messages sent from a web page as URL-encoded JSON, dispatches on their "action"
 * field to native features such as login, sharing, payment, store links, calendar events and
 * WeChat subscribe messages, and answers by loading "javascript:" URLs through the controller.
 * Most branches reply at once through response2Js with a status code: 0 when handled, 1 for an
 * unknown action and 2 for missing or bad parameters. Share, payment, calendar and
 * subscribe-message results come back later through broadcast receivers or LiveData observers that
 * remove themselves after the first value. The subscribe-message flow keeps its callback name in a
 * field that the shared receiver reads, so onCall must set it before that receiver fires.
 */
package com.zenletia.galtabex.webview

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.galtabex.library.base.kc.ToastManager
import com.zenletia.common.handler.AppUtils
import com.zenletia.common.pay.PayUtil
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.assembleOrder.bean.AssembleToPayment
import com.zenletia.galtabex.common.model.bean.ShareData
import com.zenletia.galtabex.daysign.channel.ChannelMainActivity
import com.zenletia.galtabex.lesson.lessondetail.model.bean.pay.WxPayEntity
import com.zenletia.galtabex.payment.PaymentActivity
import com.zenletia.galtabex.tracker.config.AppInfoHolder
import com.zenletia.galtabex.usercenter.bean.CalendarEvent
import com.zenletia.galtabex.usercenter.calendar.CalendarEventManager
import com.zenletia.galtabex.wxapi.WXEntryActivity
import java.net.URLDecoder

/**
 * Uses webViewController to run script and navigate the page, and webViewInterface to reach the
 * host activity and its login and share hooks.
 */
class JsBridge(
    private val webViewController: WebViewController,
    private val webViewInterface: WebViewInterface
) {

    /**
     * Holds the JS function name from the latest "onceWechat" call; a later call overwrites it, so
     * only the newest page callback receives the result.
     */
    private var onceWechatFunName: String? = null

    /**
     * Nothing is registered when the interface has no activity at that moment.
     */
    private fun initReceiver() {
        webViewInterface.getActivity()?.registerReceiver(wechatReceiver, IntentFilter(WXEntryActivity.actionWechatSingleMessage))
    }

    /**
     * Being lazy, the same receiver instance is reused across requests; it unregisters itself
     * after its first broadcast, so each registration handles one reply.
     */
    private val wechatReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Gson turns the string into a quoted, escaped JS literal, so data `a"b` reaches
                // the page as `"a\"b"` and cannot break out of the call.
                intent?.getStringExtra("data")?.let {
                    webViewController.loadUrl("javascript:$onceWechatFunName(${Gson().toJson(it)})")
                }

                // Brings the web screen back to the front; with FLAG_ACTIVITY_SINGLE_TOP an
                // instance already on top is reused instead of a new one being stacked.
                val mIntent = Intent(ActivityHolder.currentActivity(), WebViewActivity::class.java)
                mIntent.action = Intent.ACTION_VIEW
                mIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                ActivityHolder.currentActivity()?.startActivity(mIntent)

                // Unregistering here stops later broadcasts from reaching this page until the next
                // "onceWechat" registers again.
                webViewInterface.getActivity()?.unregisterReceiver(this)
            }
        }
    }

    /**
     * For input decoding to {"action":"goBack","response":"cb","extra":{"type":"1"}}, the page
     * receives cb("0","goBack") and then the controller steps back.
     */
    fun onCall(actionJson: String) {
        val gson = Gson()
        val actionItem = gson.fromJson(URLDecoder.decode(actionJson, "UTF-8"), JsonObject::class.java)
        val action: String? = actionItem.get("action")?.asString
        val response: String? = actionItem.get("response")?.asString
        val extra = actionItem.getAsJsonObject("extra")
        when (action) {
            "login" -> {
                // The flag marks the login screen as opened by the page; the two URLs are stored
                // first so the interface can route the page once the login result arrives.
                val bundle = Bundle()
                bundle.putBoolean("fromWapLoginAction", true)
                val successUrl = extra.get("successUrl").asString
                val failUrl = extra.get("failUrl").asString
                webViewInterface.setLoginResultUrl(successUrl, failUrl)
                AppUtils.startLoginActivityWithBundle(webViewInterface.getActivity(), bundle)
            }
            "alipay" -> {
                // Unlike the other branches, this reads failUrl from the top level of the message,
                // not from extra, and sends no reply.
                val failUrl = actionItem.get("failUrl")?.asString
                webViewController.alipayPayFailUrl = failUrl
            }
            "showShare" -> {
                // A missing "show" key counts as true.
                val show = extra.get("show")?.asBoolean ?: true
                webViewInterface.showShareButton(show)
                response2Js(response, 0, action)
            }
            "goBack" -> {
                val type = extra.get("type")?.asString
                // The reply is sent before navigating, so the page script runs while it is still
                // loaded; any type other than "1" or "2" gets status 2.
                if (type == "1") {
                    response2Js(response, 0, action)
                    webViewController.onBackPress()
                } else if (type == "2") {
                    response2Js(response, 0, action)
                    webViewController.finish()
                } else {
                    response2Js(response, 2, action)
                }
            }
            "launchAppStore", "launchEvaluation" -> {
                launchAppStore()
                response2Js(response, 0, action)
            }
            "getAppInfo" -> {
                val callback = extra.getAsJsonPrimitive("callback")?.asString
                if (callback == null) {
                    response2Js(response, 2, action)
                } else {
                    // The app info text is placed raw as the argument, so it is read by the page
                    // as a JS expression rather than a string.
                    val jsonParams = AppInfoHolder.getInstance().toString()
                    val webUrl = "javascript:$callback($jsonParams)"
                    webViewController.loadUrl(webUrl)
                    response2Js(response, 0, action)
                }
            }
            "setShareData" -> {
                // Only stores the data for a later share action; no response is sent.
                val title = extra.get("title")?.asString
                val url = extra.get("url")?.asString
                val content = extra.get("content")?.asString
                val platformList = extra.getAsJsonArray("platformList")
                val callback = extra.get("callback")?.asString
                val icon = extra.get("icon")?.asString ?: ""
                val jsShareBean = ShareData.JSShareBean()
                jsShareBean.title = title
                jsShareBean.url = url
                jsShareBean.thumbImg = icon
                jsShareBean.content = content
                jsShareBean.callback = callback
                // Each platform entry is read with asInt, so a non-numeric entry throws out of
                // onCall.
                platformList?.let { list -> jsShareBean.platformList = list.map { it.asInt }.toIntArray() }
                webViewInterface.setShareData(jsShareBean)
            }
            "share", "shareToPlatform" -> {
                val title = extra.get("title")?.asString
                val url = extra.get("url")?.asString
                val content = extra.get("content")?.asString
                val icon = extra.get("icon")?.asString ?: ""
                // Title, url and content are required, while icon falls back to an empty string.
                if (title.isNullOrEmpty() || url.isNullOrEmpty() || content.isNullOrEmpty()) {
                    response2Js(response, 2, action)
                    return
                }
                // Success here only means the request was accepted; the real share outcome goes to
                // the callback below.
                response2Js(response, 0, action)
                val jsShareBean = ShareData.JSShareBean()
                jsShareBean.title = title
                jsShareBean.url = url
                jsShareBean.thumbImg = icon
                jsShareBean.content = content
                if (action == "share") {
                    val callback = extra.get("callback")?.asString
                    jsShareBean.callback = callback
                    extra.getAsJsonArray("platformList")?.let { list -> jsShareBean.platformList = list.map { it.asInt }.toIntArray() }
                    // Assumes the host activity is a LifecycleOwner; the observer removes itself
                    // on the first value, mapping 0 or above to 0 and -1 or null to 1.
                    webViewInterface.launchShare(jsShareBean).apply {
                        observe(webViewInterface.getActivity() as LifecycleOwner, object : Observer<Int> {
                            override fun onChanged(t: Int?) {
                                val result = if (t != null && t > -1) 0 else 1
                                this@apply.removeObserver(this)
                                webViewController.loadUrl("javascript:$callback($result)")
                            }

                        })
                    }
                } else {
                    // Platform defaults to 1 when absent, and the share result comes back
                    // synchronously as a boolean.
                    jsShareBean.platform = extra.get("platform")?.asInt ?: 1
                    val callback = extra.get("callback")?.asString
                    val result = if (webViewInterface.launchShareToPlatform(jsShareBean)) 0 else 1
                    webViewController.loadUrl("javascript:+$callback($result)")
                }
            }
            "wxpay" -> {
                // The whole extra object is mapped onto the pay bean, whose callback field names
                // the JS function that gets the result.
                val payInfo = Gson().fromJson(extra, WxPayEntity.PayInfoBean::class.java)
                // A fresh receiver per payment turns SUCCESS into 0 and every other state into 1,
                // then unregisters itself.
                val receiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        val payResult = intent.getSerializableExtra("pay_result") as PayUtil.PAY_STATE
                        val result = if (payResult === PayUtil.PAY_STATE.SUCCESS) {
                            0
                        } else {
                            1
                        }
                        webViewController.loadUrl("javascript:${payInfo.callback}($result)")
                        webViewInterface.getActivity()?.unregisterReceiver(this)
                    }

                }
                // Registered before starting payment so the result broadcast cannot arrive ahead
                // of the receiver.
                webViewInterface.getActivity()?.registerReceiver(receiver, IntentFilter("com.duozhi.galtabex.ACTION_WEIXIN_PAY"))
                PayUtil.payWithWechat(ActivityHolder.currentActivity(), payInfo)
            }
            "wormHoleChannel" -> {
                val channelId = extra.get("channelId")?.asString
                val channelName = extra.get("channelName")?.asString
                webViewInterface.getActivity()?.let {
                    ChannelMainActivity.launch(it, channelId, channelName)
                }
            }
            "onceWechat" -> {
                // Both values are checked for null in sendOnceWechat; the callback and receiver
                // are set up first because the reply can only come through the broadcast.
                val templateID = extra.get("templateID")?.asString
                val scene = extra.get("scene")?.asInt
                this.onceWechatFunName = extra.get("callback")?.asString
                initReceiver()
                sendOnceWechat(templateID, scene, response)
            }
            "paymentCenter" -> {
                // All five keys are read without null-safe access, so a missing key throws here.
                val orderId = extra.get("orderid").asString
                val assembleOrderId = extra.get("assembleOrderId").asString
                val assembleActivityId = extra.get("assembleActivityId").asInt
                val totalMoney = extra.get("totalMoney").asString
                val goodsIds = extra.get("goodsIds").asString
                webViewInterface.getActivity()?.let {
                    PaymentActivity.start(it,AssembleToPayment(orderId,assembleOrderId,assembleActivityId,totalMoney,goodsIds),true)
                }

            }
            "addCalendarEvent" -> {
                // Any failure parsing the event or adding it is reported as status 2.
                try {
                    val entity = gson.fromJson(extra, CalendarEvent::class.java)
                    (webViewInterface.getActivity() as? ComponentActivity)?.let{
                        // Clears observers left on this activity by an earlier request so an old
                        // callback cannot fire for this one.
                        CalendarEventManager.permissionLiveData.removeObservers(it)
                        // LiveData hands its current value to a new observer during observe(); the
                        // flag stays false until then, so that stale value is ignored and only the
                        // result of this request counts.
                        var observing = false
                        val observer = object : Observer<Boolean> {
                            override fun onChanged(t: Boolean?) {
                                if (!observing) return
                                CalendarEventManager.permissionLiveData.removeObservers(it)
                                extra.get("callback")?.asString?.let { callback ->
                                    val result = if (t == true){
                                        1
                                    }else{
                                        0
                                    }
                                    webViewController.loadUrl("javascript:+$callback($result)")
                                }
                            }
                        }
                        CalendarEventManager.permissionLiveData.observe(it, observer)
                        observing = true
                        CalendarEventManager.addCalendarEvent(entity)
                        // Replies 0 as soon as the request is issued, before the permission result
                        // comes back.
                        response2Js(response, 0, action)
                    }

                } catch (e: Exception) {
                    response2Js(response, 2, action)
                }

            }
            else -> response2Js(response, 1, action)
        }
    }

    private fun launchAppStore() {
        webViewInterface.getActivity()?.let {
            openMarketDetails(it)
        }
    }

    /**
     * With both values present the request goes out and the result arrives through wechatReceiver
     * instead of a reply; otherwise status 2 is sent.
     */
    private fun sendOnceWechat(templateId: String?, scene: Int?, response: String?) {
        if (templateId != null && scene != null) {
            // The API object is created and the app id registered again on every call.
            val wxapi = WXAPIFactory.createWXAPI(webViewInterface.getActivity(), "YOUR_WECHAT_APP_ID", true)
            wxapi.registerApp("YOUR_WECHAT_APP_ID")
            val req = SubscribeMessage.Req()
            req.templateID = templateId
            req.scene = scene
            req.reserved = "ONCE_PUSH"
            wxapi.sendReq(req)
        } else {
            response2Js(response, 2, "onceWechat")
        }

    }

    /**
     * A null or empty response name means the page wants no reply; otherwise both values are
     * quoted, so status 2 for "share" gives cb("2","share").
     */
    internal fun response2Js(response: String?, data: Int, actionName: String?) {
        if (response.isNullOrEmpty()) {
            return
        }
        webViewController.loadUrl("javascript:$response(\"$data\",\"$actionName\")")
    }

    companion object {
        //跳转应用商店详情页，没有可用的应用商店时提示
        fun openMarketDetails(context: Context, packageName: String = KcApplicationDelegate.sApp.packageName) {
            val url = "market://details?id=${packageName}"
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // A null result means nothing handles the market scheme, and startActivity would throw
            // ActivityNotFoundException, so a toast is shown instead.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            } else {
                ToastManager.showToast(s = "您未安装应用商店")
            }
        }
    }

}
