/*
 * Builds the group-buy price label in two lines: the formatted group price at size 12, then the
 * group size at size 15.
 */
package com.zenletia.galtabex.course.ui

import com.zenletia.galtabex.common.text.SpannableBuilder
import com.zenletia.galtabex.lesson.lessondetail.model.bean.SaleCourseEntity
import com.zenletia.galtabex.util.PriceFormatter

class GroupBuyPriceSpanAction(private val entity: SaleCourseEntity) : (SpannableBuilder) -> Unit {

    override fun invoke(it: SpannableBuilder) {
        // The trailing newline puts the size-15 caption on its own line, so an assembleNum of 3
        // shows "3人拼团" under the price.
        it.appendSizeInPixels(
            12,
            " ¥ ${PriceFormatter.format(entity.assemblePrice)}" +
                    "\n"
        )
        it.appendSizeInPixels(15, "${entity.assembleNum}人拼团")
    }

}
