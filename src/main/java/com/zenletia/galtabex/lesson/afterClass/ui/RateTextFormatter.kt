/*
 * Builds the rate text for an exercise header. A non-empty correctRate is written at size 36 in
 * the given typeface, followed by a percent sign at 20 pixels.
 */
package com.zenletia.galtabex.lesson.afterClass.ui

import android.graphics.Typeface
import android.view.View

import com.zenletia.galtabex.common.text.SpannableBuilder
import com.zenletia.galtabex.lesson.afterClass.model.Exe

internal class RateTextFormatter(private val typeface: Typeface, private val adapter: TaskExamAdapter, private val view: View, private val exe: Exe) : (SpannableBuilder) -> Unit {
    override fun invoke(builder: SpannableBuilder) {
        if (!exe.correctRate.isNullOrEmpty()) {
            builder.appendSizeTypeface(exe.correctRate!!, 36, typeface)
            builder.appendSizeInPixels(20, "%")
        } else {
            // This branch runs when correctRate is null or empty, so no number or percent sign is
            // shown.
            builder.appendSizeBold(24, "")
        }
    }
}
