/*
 * Shows a non-cancelable personal-information notice in a WebView and stores the user's consent in
 * AppPrefs. checkUserPrivateInfo queues the dialog on UiActionQueue only while that flag is unset,
 * and shows it on the current activity; confirming needs the checkbox ticked, declining finishes
 * the activity, and each dismissal calls UiActionQueue.onActionDone.
 */
package com.zenletia.galtabex.common.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zenletia.common.ToastHelper
import com.zenletia.common.handler.NetURLUtils
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.view.UserAgreementActivity
import com.zenletia.galtabex.actionQueue.UiActionQueue
import com.zenletia.galtabex.common.text.kcText
import com.zenletia.galtabex.common.upgrade.NetworkChangeReceiver
import com.zenletia.galtabex.util.AppPrefs
import kotlinx.android.synthetic.main.dialog_user_private_info.*

class KcUserPrivateInfoDialog(val activity: Activity) : Dialog(activity, R.style.KCTheme_Dialog) {

    // Flipped by the checkbox listener; the confirm button only stores consent and closes while it
    // is true.
    var isAgree = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_user_private_info)
        setCancelable(false)
        initView()
        wv.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Below Android O a followed link is loaded into this WebView and consumed; from O
                // on, returning false lets the WebView load it itself.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    wv.loadUrl(url)
                    return true
                }
                return false
            }
        }
        wv.loadUrl(getPersonalUrl(activity))
        // Ends the queued action however the dialog closes.
        setOnDismissListener { UiActionQueue.onActionDone() }
    }

    fun initView() {
        tv_title.kcText("个人信息保护指引", true)
        bt_confirm.kcText("我同意", true)
        bt_cancel.kcText("暂不使用", true)
        UserAgreementActivity.initUserServiceTextView(user_agreement_tv)
        UserAgreementActivity.initUserPrivateTextView(user_private_tv)
        bt_cancel.setOnClickListener {
            dismiss()
            // Declining closes the dialog and also finishes the activity ActivityHolder reports as
            // current.
            ActivityHolder.finishCurrent()
        }
        bt_confirm.setOnClickListener {
            if (isAgree) {
                AppPrefs.putAppBoolean(KEY_AGREE_USER_PRIVATE_INFO, true)
                dismiss()
            } else {
                ToastHelper.showToast("请同意用户服务协议和隐私政策")
            }
        }
        login_secret_rule_cb.setOnCheckedChangeListener { _, _ ->
            isAgree = !isAgree
            login_secret_rule_cb.isChecked = isAgree
        }

    }

    // On Wi-Fi the page comes from the server path built by NetURLUtils; otherwise the bundled
    // asset copy is shown.
    private fun getPersonalUrl(activity: Activity): String {
        if (NetworkChangeReceiver.isWifiConnected(activity)) {
            return NetURLUtils.buildUrl("/static/page/personal_mes_explain.html", null)
        }
        return "file:///android_asset/privateGuide.html"
    }

    companion object {
        const val KEY_AGREE_USER_PRIVATE_INFO = "KEY_AGREE_USER_PRIVATE_INFO"
        fun checkUserPrivateInfo() {
            if (!AppPrefs.getAppBoolean(KEY_AGREE_USER_PRIVATE_INFO)) {
                UiActionQueue.addAction(this, 0) {
                    val activity = ActivityHolder.currentActivity()
                    // With no live activity the action is reported done at once, since no dialog
                    // exists to do it on dismiss.
                    if (activity == null || activity.isFinishing) {
                        UiActionQueue.onActionDone()
                    } else {
                        KcUserPrivateInfoDialog(activity).show()
                    }
                }
            }
        }
    }
}
