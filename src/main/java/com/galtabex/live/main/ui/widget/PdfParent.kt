package com.galtabex.live.main.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.galtabex.live.util.ViewSize

/**
 * Holds the PPT views. updateSize fits it into the given area, keeping the page's aspect when one
 * is known; the change-size callback runs once the new size is laid out.
 */
class PdfParent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var changeSizeCallback: (() -> Unit)? = null

    fun setChangeSizeCallback(callback: () -> Unit) {
        changeSizeCallback = callback
    }

    /** Fills width x height. */
    fun updateSize(width: Int, height: Int, anim: Boolean) {
        applySize(width, height, anim)
    }

    /**
     * Fits the page into width x height: a 4:3 page in 1600x900 becomes 1200x900, in 800x900 it
     * becomes 800x600.
     */
    fun updateSize(width: Int, height: Int, anim: Boolean, pageSize: ViewSize) {
        val pageRatio = pageSize.height.toFloat() / pageSize.width
        if (height.toFloat() / width > pageRatio) {
            applySize(width, (width * pageRatio).toInt(), anim)
        } else {
            applySize((height / pageRatio).toInt(), height, anim)
        }
    }

    private fun applySize(width: Int, height: Int, anim: Boolean) {
        val params = layoutParams ?: return
        if (params.width == width && params.height == height) return
        params.width = width
        params.height = height
        layoutParams = params
        if (anim) {
            alpha = 0f
            animate().alpha(1f).setDuration(200).start()
        }
        post { changeSizeCallback?.invoke() }
    }
}
