/*
 * Dialog that binds WeChat after verifying the stored login phone with an SMS code. If no phone is
 * stored, onCreate logs out, opens the user-center tab and login, then closes. Otherwise the send
 * button requests a code and starts a 60-second resend countdown. The bind button submits the
 * trimmed code, and only a SUCCESS response closes the dialog and runs the callback.
 */
package com.zenletia.galtabex.accountSetting

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.dismissLoadingDialog
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.showKCLoadingDialog
import com.galtabex.library.base.kc.ui.AbsActivity
import com.zenletia.common.addTextChangedListener
import com.zenletia.common.handler.AppUtils
import com.zenletia.galtabex.R
import com.zenletia.galtabex.login.AccountRepository
import com.zenletia.galtabex.login.LoginManager
import com.zenletia.galtabex.common.LifecycleHandler
import com.zenletia.galtabex.common.text.kcText
import com.zenletia.galtabex.util.AppPrefs
import kotlinx.android.synthetic.main.dialog_bind_wechat_layout.*

class BindWechatDialog(
    @Suppress("MemberVisibilityCanBePrivate")
    val activity: AbsActivity<*>,
    private val bindSuccessCallBack: (() -> Unit)? = null
) : AlertDialog(activity) {

    private val repository by lazy { AccountRepository() }

    // Built on the host activity's lifecycle, not the dialog's, and created on the first
    // countdown.
    private val lifecycleHandler by lazy { LifecycleHandler(activity.lifecycle) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_bind_wechat_layout)
        // Outside taps no longer cancel the dialog; the close icon dismisses it.
        setCanceledOnTouchOutside(false)

        bind_wechat_dialog_close_iv.setFilterClickListener {
            dismiss()
        }

        AppPrefs.getLoginPhone().let { phone ->
            if (phone.isNullOrEmpty()) {
                LoginManager.getInstance().logout()
                AppUtils.showMainTab(activity, R.id.ucenterTab)
                AppUtils.startLoginActivity(activity)
                dismiss()
                // Leaves onCreate early, so none of the remaining listeners are set.
                return
            }

            // Splits the number 3-4-rest, e.g. "13800001111" becomes "138 0000 1111", which needs
            // at least seven characters.
            bind_wechat_dialog_phone_tv.kcText("${phone.substring(0, 3)} ${phone.substring(3, 7)} ${phone.substring(7)}", fakeBold = true)
            bind_wechat_dialog_vertify_tv.setFilterClickListener { view ->
                activity.showKCLoadingDialog()
                // Each click adds another observer tied to the activity.
                repository.sendVerifyCode(phone).observe(activity, Observer {
                    activity.dismissLoadingDialog()
                    // Only a true result disables the button; otherwise it stays enabled once the
                    // loader hides.
                    if (it.data == true) {
                        view.isEnabled = false
                        // The callback receives the seconds left; at zero it restores the label
                        // and re-enables the button.
                        lifecycleHandler.countDown(60) { seconds ->
                            if (seconds <= 0) {
                                bind_wechat_dialog_vertify_tv.text = "获取验证码"
                                bind_wechat_dialog_vertify_tv.isEnabled = true
                            } else {
                                bind_wechat_dialog_vertify_tv.text = "${seconds}s后重发"
                            }
                        }
                    }
                })
            }
        }

        bind_wechat_dialog_code_et.addTextChangedListener {
            // Whitespace-only input still enables the button even though the code is trimmed
            // before sending.
            bind_wechat_dialog_bind_tv.isEnabled = it.isNotEmpty()
        }
        bind_wechat_dialog_bind_tv.kcText("绑定微信", fakeBold = true)
        bind_wechat_dialog_bind_tv.setFilterClickListener {
            WXBindManager.getInstance().bindWechat(bind_wechat_dialog_code_et.text.toString().trim()) {
                // Other states leave the dialog open so the user can retry.
                if (it == WXBindManager.ResponseState.SUCCESS) {
                    dismiss()
                    bindSuccessCallBack?.invoke()
                }
            }
        }
    }

    override fun show() {
        // The first show() runs onCreate, where the AlertDialog setup sets FLAG_ALT_FOCUSABLE_IM,
        // so the flag can only be cleared after this call.
        super.show()
        // Let the code input bring up the soft keyboard and drop the default dialog background
        window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

}
