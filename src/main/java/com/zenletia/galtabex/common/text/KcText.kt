/*
 * Extension helpers that set TextView text and fake bold, cut strings to a length with an
 * ellipsis, and swap full-width brackets for string resources.
 */
package com.zenletia.galtabex.common.text

import android.content.Context
import android.widget.TextView
import com.zenletia.galtabex.R

/**
 * 设置TextView文案
 */
fun TextView.kcText(content: String? = null, fakeBold: Boolean = false) {
    // Both null and empty content become an empty string.
    this.text = if (content.isNullOrEmpty()) "" else content
    this.isBold(fakeBold)
}

/**
 * 是否需要加粗字体
 */
fun TextView.isBold(fakeBold: Boolean = true) {
    this.paint.isFakeBoldText = fakeBold
}

/**
 * 字符串截取
 */
fun truncate(content: String? = null, length: Int): String {
    // For example, "abcdef" with length 4 gives "abcd...", and null gives "".
    return content?.let {
        if (it.length > length) {
            "${it.substring(0, length)}..."
        } else {
            it
        }
    } ?: ""
}

/**
 * 替换字符串中特殊字符
 */
fun String.replaceSpecialChar(context: Context): String {
    var new = this
    new = new.replace("（", "(").replace("）", ")") //括号
    new = new.replace("】", context.getString(R.string.iconfont_brackets_right))//右方头括号
    new = new.replace("》", context.getString(R.string.iconfont_shuminghao_right))//右书名号
    // If the string starts with 【, every 【 gets the no-space resource; otherwise every 【 gets the
    // spaced one.
    if(new.startsWith("【")) {
        new = new.replace("【", context.getString(R.string.iconfont_brackets_left_nospace))//无空格左方头括号
    }else if(new.contains("【")) {
        new = new.replace("【", context.getString(R.string.iconfont_brackets_left_space))//有空格左方头括号
    }
    if(new.startsWith("《")) {
        new = new.replace("《", context.getString(R.string.iconfont_shuminghao_left_nospace))//无空格书名号
    }else if(new.contains("《")) {
        new = new.replace("《", context.getString(R.string.iconfont_shuminghao_left_space))//有空格书名号
    }
    return new

}
