package com.galtabex.live.main.ui.widget

import android.content.Context
import com.galtabex.live.model.proto.message.DownDrawText

/**
 * Text sizes of the board, kept in design units (see DrawView.designWidth) and scaled to the
 * view: the font size type of a text picks its design size.
 */
class TextSize(context: Context, private var scale: Float) {

    private val density = context.resources.displayMetrics.density

    fun updateScale(scale: Float) {
        this.scale = scale
    }

    /** Design size of the text's font size type, scaled to the view; never below 10 dp. */
    fun getTextSizeForText(text: DownDrawText): Float {
        val designSize = when (text.fontSizeTypeValue) {
            0 -> 80f
            1 -> 120f
            else -> 160f
        }
        return maxOf(designSize * scale, 10 * density)
    }
}
