/*
 * runSafely reports any Throwable as false instead of throwing it, and dpToPx scales by system
 * display density.
 */
package com.zenletia.galtabex.common

import android.content.res.Resources

inline fun runSafely(block: () -> Unit): Boolean {
    return try {
        block()
        true
    } catch (e: Throwable) {
        false
    }
}

fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
