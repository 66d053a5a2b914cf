/*
 * Returns the first section, in list order, whose header children include an entry with
 * togglePoint 1, else null.
 */
package com.zenletia.galtabex.lesson.purchased.playback

import com.qmuiteam.qmui.widget.section.QMUISection
import com.zenletia.galtabex.lesson.purchased.bean.PlayBackGroup
import com.zenletia.galtabex.lesson.purchased.bean.PurchasedEntity

object PlayBackGroupFinder {
    /**
     * 找到含有切换点（togglePoint == 1）条目的那组，不存在返回null
     */
    fun <P : PlayBackGroup<P>> findToggledGroup(list: List<QMUISection<P, PurchasedEntity>>): QMUISection<P, PurchasedEntity>? {
        for (group in list) {
            group.header.childList?.forEach {
                // Non-local return exits findToggledGroup on the first match; headers with a null
                // childList are skipped.
                if (it.togglePoint == 1) return group
            }
        }
        return null
    }
}
