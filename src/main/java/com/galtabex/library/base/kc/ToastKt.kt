/*
 * Context extensions that send warning, error, network-failure, success or plain text to
 * ToastManager, passing an icon drawable id or 0 for no icon; the receiving context itself is
 * unused.
 */
package com.galtabex.library.base.kc

import android.content.Context

fun Context.showWarning() {
    ToastManager.showToast(0, "警告")

}

fun Context.showError(msg: String) {
    ToastManager.showToast(R.drawable.ic_kc_toast_warn, msg)


}

fun Context.showNetDisable(str: String = "网络连接失败"){
    ToastManager.showToast(R.drawable.ic_kc_toast_warn, str)
}

fun Context.showSuccess(msg: String) {
    ToastManager.showToast(R.drawable.ic_kc_toast_success, msg)
}

fun Context.showToast(msg: String) {
    ToastManager.showToast(0, msg)
}
