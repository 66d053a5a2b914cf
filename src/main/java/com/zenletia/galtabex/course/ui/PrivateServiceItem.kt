/*
 * Holds one service row within a stage as parsed by Gson. Its colors stay strings until the
 * adapter parses them at bind time.
 */
package com.zenletia.galtabex.course.ui

import com.google.gson.annotations.SerializedName
import com.qmuiteam.qmui.widget.section.QMUISection

/**
 * Description: 私教课程项实体
 */

data class PrivateServiceItem(
    @SerializedName("borderColor") val borderColor: String,
    @SerializedName("desc") val desc: String,
    @SerializedName("index") val index: Int,
    @SerializedName("lessonTime") val lessonTime: String,
    @SerializedName("serviceName") val serviceName: String,
    @SerializedName("tag") val tag: String,
    @SerializedName("tagColor") val tagColor: String,
    @SerializedName("teacher") val teacher: String
) : QMUISection.Model<PrivateServiceItem>, Cloneable {
    override fun isSameContent(other: PrivateServiceItem?): Boolean {
        return other != null && serviceName == other.serviceName
    }

    /**
     * Rows are matched by index and count as unchanged when serviceName is equal. Edits to
     * teacher, lessonTime, desc, tag or colors alone are not seen as content changes.
     */
    override fun isSameItem(other: PrivateServiceItem?): Boolean {
        return other != null && index == other.index
    }

    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * The copy is shallow, but every field is a val of String or Int, so the snapshot cannot drift
     * from the original.
     */
    override fun cloneForDiff(): PrivateServiceItem {
        return clone() as PrivateServiceItem
    }
}
