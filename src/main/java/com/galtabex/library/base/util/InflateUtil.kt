/*
 * Inflates a layout without attaching it and casts the result unchecked to the caller's view type;
 * the parent only supplies layout params.
 */
package com.galtabex.library.base.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object InflateUtil {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T : View> inflate(context: Context, layoutId: Int, parent: ViewGroup? = null): T =
            LayoutInflater.from(context).inflate(layoutId, parent, false) as T
}
