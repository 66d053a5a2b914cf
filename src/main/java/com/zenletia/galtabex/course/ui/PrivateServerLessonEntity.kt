/*
 * Holds one private-lesson stage as parsed by Gson, and serves as the section header model for the
 * sticky list.
 */
package com.zenletia.galtabex.course.ui

import com.google.gson.annotations.SerializedName
import com.qmuiteam.qmui.widget.section.QMUISection

/**
 * Description: 私教课程实体
 */

data class PrivateServerLessonEntity(
    @SerializedName("effectiveTime") val effectiveTime: String,
    @SerializedName("id") val id: Int,
    @SerializedName("services") val services: ArrayList<PrivateServiceItem>,
    @SerializedName("stageTitle") val stageTitle: String
) : QMUISection.Model<PrivateServerLessonEntity>, Cloneable {
    /**
     * Diffing matches stages by id and counts header content as unchanged when stageTitle matches.
     * Changes to effectiveTime or services alone are therefore not treated as header changes.
     */
    override fun isSameContent(other: PrivateServerLessonEntity?): Boolean {
        return other != null && stageTitle == other.stageTitle
    }

    override fun isSameItem(other: PrivateServerLessonEntity?): Boolean {
        return other != null && id == other.id
    }

    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Object.clone makes a shallow copy, so the diff snapshot shares the same services list
     * instance.
     */
    override fun cloneForDiff(): PrivateServerLessonEntity {
        return clone() as PrivateServerLessonEntity
    }
}
