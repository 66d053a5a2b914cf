/*
 * Process-wide singleton holding the floating tomato-count text view. remove detaches the view
 * from its parent, if it has a ViewGroup parent, and always clears the reference.
 */
package com.zenletia.galtabex.common.tomato.notification

import android.view.ViewGroup
import android.widget.TextView

/**
 * 番茄数悬浮窗：显示时持有其文字视图
 */
class FloatingView private constructor() {

    var view: TextView? = null
        private set

    fun remove() {
        (view?.parent as? ViewGroup)?.removeView(view)
        view = null
    }

    companion object {
        private val instance = FloatingView()

        @JvmStatic
        fun get() = instance
    }
}
