/*
 * Accepts a String result and discards it, for any place that requires a ValueCallback.
 */
package com.galtabex.classroom.view

import android.webkit.ValueCallback

internal object EmptyValueCallback : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {

    }
}
