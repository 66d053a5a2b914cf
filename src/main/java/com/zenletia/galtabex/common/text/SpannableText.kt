/*
 * Builds spanned text for TextViews and can show a bold label, drawn into a bitmap, in place of a
 * one-character marker at the start of a TextView's text. setBoldText renders the label onto a
 * bitmap and removes any marker already there. It then prepends BOLD_PREFIX and attaches an image
 * span to that single character. deleteBoldText removes the leading character again and leaves
 * plain text.
 */
package com.zenletia.galtabex.common.text

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableString
import android.text.Spanned
import android.widget.TextView
import com.galtabex.library.base.color.DensityUtils
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.ui.widget.qmui.QMUIAlignMiddleImageSpan

const val BOLD_PREFIX = "\u4d38"
/**
 * Applies the block to a fresh SpannableBuilder and returns what its build produces.
 */
fun buildSpanned(block: SpannableBuilder.() -> Unit): Spanned =
        SpannableBuilder().apply(block).build()


/**
 * Returns -1 when the marker is absent, otherwise its first position anywhere in the string.
 */
fun indexOfBoldPrefix(str: String) = str.indexOf(BOLD_PREFIX)
fun containsBoldPrefix(str: String) = str.indexOf(BOLD_PREFIX) > -1

fun TextView.setSpannableText(block: SpannableBuilder.() -> Unit) {
    text = buildSpanned(block)
}

// 将 tab 绘制成图片，作为前缀占位符插入到文本前
fun TextView.setBoldText(tab: String, maxWidth: Int) {
    // Reading text as a plain String drops any spans set earlier, including a previous image span.
    var text = text.toString()
    // The label is drawn at 15dp, converted to pixels.
    val textSize = DensityUtils.dp2px(KcApplicationDelegate.sApp.initLogger(), 15f)
    val paint = Paint()
    paint.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
    paint.textSize = textSize.toFloat()
    paint.isAntiAlias = true
    paint.color = resources.getColor(R.color.black_323232)
    var manyLineWidth = maxWidth
    // Measured label width plus 25px of padding; a label measuring 80px gives a width of 105.
    val width = paint.measureText(tab).toInt() + 25
    var height = textSize
    val texts = ArrayList<String>()
    if (width > maxWidth) {
        // Estimates characters per line as maxWidth / textSize; with maxWidth 300 and textSize 45
        // this is 6, so a 10-character label splits into 6 and 4 on two rows.
        val lineNum = maxWidth / textSize
        if (tab.length > lineNum) {
            texts.add(tab.substring(0, lineNum))
            texts.add(tab.substring(lineNum))
            height = textSize * 2
        } else {
            texts.add(tab)
            height = textSize
        }

    } else {
        texts.add(tab)
        // A label that fits gets a bitmap exactly as wide as itself instead of maxWidth.
        manyLineWidth = width
    }

    val bitmap = Bitmap.createBitmap(manyLineWidth, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    texts.forEachIndexed { index, s ->
        canvas.drawText(s, 0f, (textSize - 5).toFloat() * (index + 1), paint)
    }
    val drawable = BitmapDrawable(resources, bitmap)
    // Bounds equal the bitmap size, so the span takes up exactly the drawn area.
    drawable.setBounds(0, 0, manyLineWidth, height)
    // Removing an earlier marker keeps repeated calls from stacking markers.
    if (containsBoldPrefix(text)) {
        text = text.substring(1)
    }
    val ss = SpannableString(BOLD_PREFIX + text)
    val middleImageSpan = QMUIAlignMiddleImageSpan(drawable, -100, 0f)
    // The span covers only index 0, the marker character.
    ss.setSpan(middleImageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    setText(ss)
}

fun TextView.deleteBoldText() {
    var text = text.toString()
    if (containsBoldPrefix(text)) {
        text = text.substring(1)
    }
    // Sets a plain String, so every span is dropped.
    setText(text)
}
