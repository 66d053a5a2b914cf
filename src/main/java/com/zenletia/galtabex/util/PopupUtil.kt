package com.zenletia.galtabex.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A focusable popup around a view (e.g. the player's speed list) that a tap outside closes.
 */
object PopupUtil {

    @JvmStatic
    fun createPopupWindow(context: Context, view: View): PopupWindow =
        PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
        }
}
