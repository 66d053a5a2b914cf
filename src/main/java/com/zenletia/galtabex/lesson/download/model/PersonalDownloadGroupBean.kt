/*
 * Wraps a titled list of downloaded lessons as a selectable section group that never reports
 * itself as checked. Diffing treats two groups as the same item and the same content when their
 * titles match.
 */
package com.zenletia.galtabex.lesson.download.model

import com.google.gson.annotations.SerializedName
import com.zenletia.common.deepCopy

data class PersonalDownloadGroupBean(
    @SerializedName("lessons")
    var lessons: MutableList<LessonCacheDownload>,
    @SerializedName("title")
    var title: String?
) : IGroupBean<LessonCacheDownload> {
    /**
     * Kept out of the constructor, so the data-class equals and copy ignore it.
     */
    private var groupId: String? = null

    override fun getChildList(): MutableList<LessonCacheDownload> = lessons

    override fun getGroupId() = groupId

    override fun getGroupName() = title

    /**
     * Mixes the two values that equals compares, so equal beans hash alike.
     */
    override fun hashCode() = 31 * lessons.hashCode() + (title?.hashCode() ?: 0)
    override fun setGroupId(id: String?) {
        this.groupId = id
    }

    override fun isChecked() = false

    override fun setChecked(checked: Boolean) {

    }

    override fun canSelect() = true

    override fun cloneForDiff(): IGroupBean<LessonCacheDownload>? = deepCopy(this)

    override fun isSameContent(bean: IGroupBean<LessonCacheDownload>?): Boolean = title == bean?.getGroupName()

    /**
     * Two null titles also count as a match.
     */
    override fun isSameItem(bean: IGroupBean<LessonCacheDownload>?): Boolean = title == bean?.getGroupName()
}
