/*
 * Thin wrapper that forwards toasts, given as string resources or plain text and optionally with a
 * drawable, to ToastManager, and reports whether the build flavor is "shell".
 */
package com.zenletia.common

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galtabex.library.base.kc.ToastManager

object ToastHelper {

    /**
     * Returns true only when the build flavor string is exactly "shell".
     */
    @JvmStatic
    fun isShellBuild() = BuildConfig.FLAVOR == "shell"

    fun showToast(@StringRes resId: Int) {
        ToastManager.showResource(resId = resId)
    }

    fun showToast(content: String) {
        ToastManager.showToast(s = content)
    }

    fun showMessage(@DrawableRes drawableRes: Int, @StringRes messageRes: Int) {
        ToastManager.showResource(drawableRes, messageRes)
    }

    fun showMessage(@DrawableRes drawable: Int, message: String) {
        ToastManager.showToast(drawable, message)
    }
}
