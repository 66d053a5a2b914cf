/*
 * Builds the original-price button label: the formatted full price at size 12, then the 原价购买
 * caption at size 15 on the next line.
 */
package com.zenletia.galtabex.course.ui

import com.zenletia.galtabex.common.text.SpannableBuilder
import com.zenletia.galtabex.lesson.lessondetail.model.bean.SaleCourseEntity
import com.zenletia.galtabex.util.PriceFormatter

class OriginalPriceSpanAction(private val entity: SaleCourseEntity) : (SpannableBuilder) -> Unit {

    override fun invoke(it: SpannableBuilder) {
        // This reads entity.price rather than assemblePrice, so the label shows the price without
        // the group discount.
        it.appendSizeInPixels(
            12,
            " ¥ ${PriceFormatter.format(entity.price)}" +
                    "\n"
        )
        it.appendSizeInPixels(15, "原价购买")
    }

}
