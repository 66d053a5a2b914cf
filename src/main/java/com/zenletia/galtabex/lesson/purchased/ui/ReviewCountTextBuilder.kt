/*
 * Builds the review tab label "评价", adding the count in parentheses at size 10 when it is
 * positive, for example 5 gives (5) and 150 gives (99+).
 */
package com.zenletia.galtabex.lesson.purchased.ui

import com.zenletia.galtabex.common.text.SpannableBuilder

/**
 * 绘制评论     ：(数量)
 * @param count 评论数量
 */
internal class ReviewCountTextBuilder(private val count: Int): (SpannableBuilder) -> Unit {
    override fun invoke(builder: SpannableBuilder) {
        with(builder) {
            append("评价")
            if (count > 0) {
                appendSizeInPixels(10, "(${
                    if (count > 99) "99+"
                    else count
                })")
            }
        }
    }
}
