/*
 * Builds the spannable score-summary line for an exam result. The max and average scores are
 * appended in 15 px text, followed by a clause about the share of classmates beaten.
 */
package com.zenletia.galtabex.lesson.exam

import com.zenletia.galtabex.common.text.SpannableBuilder
import com.zenletia.galtabex.lesson.exam.bean.ExamResultResponse

class ScoreSummaryFormatter(private val response: ExamResultResponse) : Function1<SpannableBuilder, Unit> {

    override fun invoke(builder: SpannableBuilder) {
        with(builder) {
            append("最高分 ")
            appendSizeInPixels(15, "${response.maxScore}")
            append("，平均分 ")
            appendSizeInPixels(15, "${response.avgScore}")
            // A null beatPercent counts as 0 and gives the "none beaten yet" clause. A value of 35
            // gives "，超过了 35%的同学".
            val beatPercent = response.beatPercent?.toFloat() ?: 0f
            if (beatPercent > 0f) {
                append("，超过了 ")
                appendSizeInPixels(15, "${response.beatPercent}")
                append("%的同学")

            } else {
                append("，还没有被你超过的同学")
            }
        }
    }

}
