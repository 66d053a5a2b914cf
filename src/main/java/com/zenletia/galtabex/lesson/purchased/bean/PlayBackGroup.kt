/*
 * Playback section header model for QMUI sectioned lists, with fold state, title, id and optional
 * purchased children.
 */
package com.zenletia.galtabex.lesson.purchased.bean

import com.qmuiteam.qmui.widget.section.QMUISection
import java.io.Serializable

/**
 * @description 回放课程分组的bean
 */
interface PlayBackGroup<P>: QMUISection.Model<P>, Serializable {
    val isFold: Boolean
    val titleStr: String
    val id: Int
    val childList: List<PurchasedEntity>?
}
