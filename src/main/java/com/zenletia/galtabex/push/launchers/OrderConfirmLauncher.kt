/*
 * Opens order confirmation for the pushed order extra and sends logged-out users to login instead;
 * a null extra yields ILLEGAL_ARGS.
 */
package com.zenletia.galtabex.push.launchers

import android.content.Intent

import com.zenletia.galtabex.account.view.LoginActivity
import com.zenletia.galtabex.login.LoginManager
import com.zenletia.galtabex.lesson.order.ConfirmOrderExtra
import com.zenletia.galtabex.lesson.order.OrderLessonActivity
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushLauncher
import com.zenletia.galtabex.push.PushState

class OrderConfirmLauncher : PushLauncher<ConfirmOrderExtra?>() {

    override fun handleAction(delegate: PushDelegate, actionName: String, extra: ConfirmOrderExtra?): PushState {
        extra?.let {
            if (!LoginManager.getInstance().isLoggedIn) {
                //如果商品是多个，应该去判断是否是单个页面大的进入
                val goodList = it.goodsDetails
                // The extra is not passed to the login screen. isLoadCoupon is true when there is
                // no goods list or only one item, and false for two or more.
                LoginActivity.start(delegate.activity, regFrom = "11", isLoadCoupon = goodList == null || goodList.size <= 1)
                return PushState.SUCCESS
            }
            // Goes through the delegate, so the result returns to the fragment when one was given,
            // using the delegate's request code.
            delegate.launchIntent(Intent(delegate.activity, OrderLessonActivity::class.java).apply {
                putExtra("confirmOrderExtraKey", it)
            })
            return PushState.SUCCESS
        }
        return PushState.ILLEGAL_ARGS
    }
}
