package com.zenletia.galtabex.common.text

import android.graphics.Typeface
import android.os.Build
import android.text.ParcelableSpan
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.annotation.RequiresApi

/**
 * SpannableString 拼接工具
 */
class SpannableBuilder {
    /**
     * build() empties this buffer, so one instance can be reused.
     */
    private val builder = SpannableStringBuilder()

    /**
     * 添加彩色字体
     * @param color 颜色值
     * @param size 字体大小
     * @param text 添加的文案
     */
    fun appendColoredSize(color: Int, size: Int, text: CharSequence) {
        // dip is true, so size is in dp. The same holds in appendSizeInPixels, appendSizeBold,
        // appendSizeStyled, appendSizeTypeface and appendStyled despite the sizePx name.
        appendSpans(text, AbsoluteSizeSpan(size, true), ForegroundColorSpan(color))
    }

    /**
     * 添加加粗字体
     * @param text 添加的文案
     */
    fun appendBold(text: CharSequence) {
        appendSpans(text, StyleSpan(Typeface.BOLD))
    }

    /**
     * 添加斜体
     * @param text 添加的文案
     */
    fun appendItalic(text: CharSequence) {
        appendSpans(text, StyleSpan(Typeface.ITALIC))
    }

    /**
     * 添加删除线
     * @param text 添加的文案
     */
    fun appendStrikethrough(text: CharSequence) {
        appendSpans(text, StrikethroughSpan())
    }

    /**
     * 添加下标
     * @param text 添加的文案
     */
    fun appendSubscript(text: CharSequence) {
        appendSpans(text, SubscriptSpan())
    }

    /**
     * 添加上标
     * @param text 添加的文案
     */
    fun appendSuperscript(text: CharSequence) {
        appendSpans(text, SuperscriptSpan())
    }

    /**
     * 添加下划线
     * @param text 添加的文案
     */
    fun appendUnderline(text: CharSequence) {
        appendSpans(text, UnderlineSpan())
    }

    fun appendBackground(color: Int, text: CharSequence) {
        appendSpans(text, BackgroundColorSpan(color))
    }

    /**
     * 添加彩色文案
     * @param color 颜色
     */
    fun appendColor(color: Int, text: CharSequence) {
        appendSpans(text, ForegroundColorSpan(color))
    }

    /**
     * 添加彩色加粗文案
     * @param color 颜色
     */
    fun appendColorBold(color: Int, text: CharSequence) {
        appendSpans(text, ForegroundColorSpan(color), StyleSpan(Typeface.BOLD))
    }

    /**
     * 插入特定大小的文字
     * @param sizePx 文字大小
     */
    fun appendSizeInPixels(sizePx: Int, text: CharSequence) {
        // Despite the name, sizePx is taken as dp here.
        appendSpans(text, AbsoluteSizeSpan(sizePx, true))
    }

    /**
     * 插入特定大小加粗的文字
     * @param sizePx 文字大小
     */
    fun appendSizeBold(sizePx: Int, text: CharSequence) {
        appendSpans(text, AbsoluteSizeSpan(sizePx, true), StyleSpan(Typeface.BOLD))
    }

    /**
     * 插入特定大小文字
     * @param sizePx 文案大小
     */
    fun appendSize(sizePx: Int, text: CharSequence) {
        // Without the dip flag, size is in pixels, as in appendSizeColor and appendSizeColorBold.
        appendSpans(text, AbsoluteSizeSpan(sizePx))
    }

    /**
     * 插入超链接
     * @param link URL 地址
     */
    fun appendLink(link: String, text: CharSequence) {
        appendSpans(text, URLSpan(link))
    }

    /**
     * 添加特定的颜色和字体
     * @param color 颜色
     * @param sizePx 文字大小
     */
    fun appendSizeColor(color: Int, sizePx: Int, text: CharSequence) {
        appendSpans(text, AbsoluteSizeSpan(sizePx), ForegroundColorSpan(color))
    }

    /**
     * 添加粗体、特定的颜色和字体
     * @param color 颜色
     * @param sizePx 文字大小
     */
    fun appendSizeColorBold(color: Int, sizePx: Int, text: CharSequence) {
        appendSpans(text, AbsoluteSizeSpan(sizePx), ForegroundColorSpan(color), StyleSpan(Typeface.BOLD))
    }

    /**
     * 添加项目符号
     * @param gapWidth 符号与文字间距
     */
    fun appendBullet(text: CharSequence, gapWidth: Int) {
        appendSpans(text, BulletSpan(gapWidth))
    }

    /**
     * 添加带尺寸、特点特性的文字
     * @param sizePx 文字高度
     * @param style 文字样式，如粗体，斜体等
     */
    fun appendSizeStyled(text: CharSequence, sizePx: Int, style: Typeface) {
        // Bold is always added on top of the typeface's own style, so an italic typeface renders
        // bold italic.
        appendSpans(text, AbsoluteSizeSpan(sizePx, true), StyleSpan(style.getStyle()), StyleSpan(Typeface.BOLD))
    }

    /**
     * 添加项目符号
     * @param gapWidth 符号与文字间距
     * @param color 项目符号颜色
     */
    fun appendBulletLevel(text: CharSequence, gapWidth: Int, color: Int) {
        appendSpans(text, BulletSpan(gapWidth, color))
    }

    /**
     * 添加样式
     */
    fun appendTypeface(text: CharSequence, typeface: Typeface) {
        appendSpans(text, StyleSpan(typeface.style))
    }

    /**
     * 添加样式
     * @param sizePx 文字大小
     */
    fun appendSizeTypeface(text: CharSequence, sizePx: Int, typeface: Typeface) {
        appendSpans(text, AbsoluteSizeSpan(sizePx, true), StyleSpan(typeface.style))
    }

    /**
     * 添加样式、字体、颜色
     * @param sizePx 文字大小
     * @param color 颜色值
     */
    fun appendStyled(text: CharSequence, style: Typeface, sizePx: Int, color: Int) {
        appendSpans(text, AbsoluteSizeSpan(sizePx, true), StyleSpan(style.style), ForegroundColorSpan(color))
    }

    /**
     * 添加字体样式
     */
    fun appendSpans(text: CharSequence, vararg spans: ParcelableSpan) {
        // Empty text adds nothing and attaches no span.
        if (text.isEmpty()) return
        val start = builder.length
        // Example: buffer length 5 and text "abc" give a span over 5 to 8.
        val end = start + text.length
        builder.append(text)
        spans.forEach {
            // EXCLUSIVE_EXCLUSIVE keeps the span from spreading onto text appended later. Passing
            // the same span object again moves it rather than copying it.
            builder.setSpan(it, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * 添加项目符号
     * @param gapWidth 符号与文字间距
     * @param color 项目符号颜色
     * @param size 项目符号大小
     */
    @RequiresApi(Build.VERSION_CODES.P)
    fun appendBulletFull(text: CharSequence, gapWidth: Int, color: Int, size: Int) {
        // BulletSpan with a bullet radius exists only from API 28. Older devices need another
        // method.
        appendSpans(text, BulletSpan(gapWidth, color, size))
    }

    /**
     * 添加文字
     */
    fun append(text: CharSequence) {
        // Plain append adds no span of its own; spans already inside a Spanned text are kept.
        builder.append(text)
    }

    /**
     * 添加样式
     */
    fun appendSpansCopy(text: CharSequence, spans: Array<ParcelableSpan>) {
        appendSpans(text, *spans)
    }

    /**
     * 构建
     */
    fun build(): Spannable {
        // The copy is taken before clear(), so the returned text keeps its characters and spans
        // after the buffer resets.
        val spannable = SpannableString(builder)
        builder.clear()
        return spannable
    }

}
