/*
 * Hosts a web page in WebViewActivity for the user agreement, the privacy policy and the account
 * cancellation page. The companion entry points pick a URL and pass it in under KEY_URL, and
 * originUrl reads it back. Each entry point runs only when ActivityHolder reports a current
 * activity. Every page opened here reports the same page info and the same page-view event,
 * started in onStart and stopped in onStop.
 */
package com.zenletia.galtabex.account.view

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.widget.TextView
import com.galtabex.library.base.viewmodel.NullViewModel
import com.zenletia.common.handler.AppUtils
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.AppConfig
import com.zenletia.galtabex.common.upgrade.NetworkChangeReceiver
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.model.PageInfo
import com.zenletia.galtabex.webview.WebViewActivity

/**
 * 用户协议、用户隐私协议页；注销账号页面
 */
class UserAgreementActivity : WebViewActivity<NullViewModel>(), PageInfoProvider {

    /**
     * Nothing in this class assigns this, so the share button is never requested here.
     */
    private var showShareButton2 = false

    /**
     * The intent is read once, on first access. It falls back to an empty string when no URL was
     * passed.
     */
    override val originUrl: String by lazy {
        intent.getStringExtra(KEY_URL) ?: ""
    }

    override val showShareButton: Boolean
        get() = showShareButton2

    /**
     * One fixed instance, so the cancellation page reports the same page info as the agreement
     * pages.
     */
    private val pageInfo2: PageInfo = PageInfo("userTermsPage", "用户协议")

    override fun pageInfo(): PageInfo? {
        return pageInfo2
    }

    override fun onStart() {
        super.onStart()
        EventTracker.onStart(this, AppEvent.userTermsPageview)
    }

    override fun onStop() {
        super.onStop()
        EventTracker.onStop(this, AppEvent.userTermsPageview)
    }

    companion object {
        const val KEY_URL = "KEY_URL"
        fun launch(context: Context, url: String) {
            val bundle = Bundle()
            bundle.putString(KEY_URL, url)
            AppUtils.startActivityWithBundle(context, UserAgreementActivity::class.java, bundle)
        }

        /**
         * 跳转到用户协议页
         */
        fun toUserServiceProtocolPage() {
            // When no activity is current, the call does nothing. When the network is up, the page
            // is built from the current environment's base URL. Otherwise a copy bundled in the
            // app's assets is opened.
            ActivityHolder.currentActivity()?.let {
                launch(it, if (NetworkChangeReceiver.isConnected(it))
                    AppConfig.envSwitcher.getBaseUrl() + "/static/page/userAgreement.html" else "file:///android_asset/userAgreement.html")
            }

        }

        /**
         * 跳转到用户隐私页
         */
        fun toUserPrivateProtocolPage() {
            ActivityHolder.currentActivity()?.let {
                launch(it, if (NetworkChangeReceiver.isConnected(it))
                    AppConfig.envSwitcher.getBaseUrl() + "/static/page/userPrivate.html" else "file:///android_asset/privatePolicy.html")
            }
        }

        /**
         * 初始化 “用户隐私协议” 点击跳转
         */
        fun initUserPrivateTextView(textView: TextView, unit: (() -> Unit)? = null) {
            // Assigning flags replaces the paint's existing flags rather than adding underline to
            // them.
            textView.paint.apply {
                flags = Paint.UNDERLINE_TEXT_FLAG
                isFakeBoldText = true
            }
            // The optional callback runs right after the launch call, so callers can react to the
            // tap.
            textView.setOnClickListener {
                toUserPrivateProtocolPage()
                unit?.invoke()
            }
        }

        /**
         * 初始化 “用户服务协议” 点击跳转
         */
        fun initUserServiceTextView(textView: TextView, unit: (() -> Unit)? = null) {
            textView.paint.apply {
                flags = Paint.UNDERLINE_TEXT_FLAG
                isFakeBoldText = true
            }
            textView.setOnClickListener {
                toUserServiceProtocolPage()
                unit?.invoke()
            }
        }

        /**
         * 注销账号WebView
         */
        fun toWriteOffAccountPage() {
            ActivityHolder.currentActivity()?.let {
                // Unlike the agreement pages, this one has no bundled offline fallback and always
                // uses the base URL.
                launch(it, AppConfig.envSwitcher.getBaseUrl() + "/account/destroy")
            }
        }

    }

}
