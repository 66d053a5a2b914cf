/*
 * Builds the in-progress group-buy label: the joined count over the group size at size 12, such as
 * (2/5), then 拼团中 below it.
 */
package com.zenletia.galtabex.course.ui

import com.zenletia.galtabex.common.text.SpannableBuilder
import com.zenletia.galtabex.lesson.lessondetail.model.bean.SaleCourseEntity

class GroupBuyProgressSpanAction(private val entity: SaleCourseEntity) : (SpannableBuilder) -> Unit {

    override fun invoke(it: SpannableBuilder) {
        it.appendSizeInPixels(
            12,
            "(${entity.assembleSucNum}/${entity.assembleNum})"
        )
        // The leading newline puts the status under the count, and no size is passed for it.
        it.append("\n拼团中")
    }

}
