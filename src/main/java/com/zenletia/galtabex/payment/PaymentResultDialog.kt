/*
 * Shows one PaymentResult as a dialog whose icon and texts are chosen by its status in onCreate.
 * Every status except CHECKING dismisses itself after three seconds. Any dismissal, whether timed
 * or done by the caller, stops the icon animation, removes the pending timed dismiss and then runs
 * onDismiss. Touching outside the dialog does not close it.
 */
package com.zenletia.galtabex.payment

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import com.zenletia.common.gone
import com.zenletia.common.handler.MainHandler
import com.zenletia.galtabex.R
import com.zenletia.galtabex.payment.model.PaymentResult
import kotlinx.android.synthetic.main.payment_result_dialog.*

class PaymentResultDialog(
    activity: Activity,
    private val paymentResult: PaymentResult,
    private val onDismiss: (() -> Unit)
) : Dialog(activity, R.style.common_dialog_display_style) {


    // Checks isShowing and whether the activity is finishing first, because the delayed post may
    // run after either has changed.
    private val dismissAction = Runnable {
        if (isShowing && !activity.isFinishing) {
            this.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payment_result_dialog)
        when (paymentResult.status) {
            PaymentState.CHECKING -> {
                stateImageView.setImageResource(R.drawable.ic_toast_loading)
                stateImageView.start()
                stateTextView.text = "正在努力获取支付结果~"
                tipTextView.gone()
            }
            PaymentState.SUCCESS -> {
                stateImageView.setImageResource(R.drawable.img_pay_success)
                stateTextView.text = "购买成功"
                // An empty jumpUrl shows a prompt to start the lessons, and any jumpUrl shows an
                // invitation to team up with friends.
                if (TextUtils.isEmpty(paymentResult.jumpUrl)) {
                    tipTextView.text = "搬好小板凳，准备开始听课了"
                } else {
                    tipTextView.text = "快来邀请好友一起拼团吧"
                }
            }
            PaymentState.FAIL -> {
                stateImageView.setImageResource(R.drawable.ic_toast_warning_red)
                stateTextView.text = "支付失败"
                tipTextView.text = "不要放弃，多试一次就成功啦"
            }
            PaymentState.NO_RESULT -> {
                stateImageView.setImageResource(R.drawable.ic_toast_warning_red)
                stateTextView.text = "没有获取到支付结果\n刷新一下订单列表试试~"
                tipTextView.gone()
            }
        }

        // A CHECKING dialog has no timer and stays open until the caller dismisses it.
        if (paymentResult.status != PaymentState.CHECKING) {
            MainHandler.postDelayed(dismissAction, 3000)
        }
        setCanceledOnTouchOutside(false)
        setOnCancelListener(null)
        setOnDismissListener {
            stateImageView.stop()
            // Removing the runnable here stops a later timed dismiss from running after the dialog
            // is already gone.
            MainHandler.removeCallbacks(dismissAction)
            onDismiss.invoke()
        }
    }
}
