package com.zenletia.galtabex.lesson.download.model

import com.google.gson.annotations.SerializedName
import com.zenletia.common.deepCopy

/**
 * @description: 下载界面数据
 */
data class DownloadGroupBean(
    @SerializedName("lessons")
    var lessons: MutableList<LessonCacheDownload>,
    @SerializedName("name")
    var name: String,
    @SerializedName("id")
    var id: String?
) : IGroupBean<LessonCacheDownload> {
    override fun getChildList(): MutableList<LessonCacheDownload> = lessons
    override fun getGroupId() = id
    override fun getGroupName() = name
    /**
     * Hashes by id alone, which stays consistent with equals because equal beans share an id. A
     * null id hashes to zero, so equal beans without an id still share a hash.
     */
    override fun hashCode() = id?.hashCode() ?: 0
    override fun setGroupId(id: String?) {
        this.id = id
    }

    /**
     * Groups never hold a checked state, and setChecked ignores its argument.
     */
    override fun isChecked() = false

    override fun setChecked(checked: Boolean) {

    }
    override fun canSelect() = true
    override fun cloneForDiff(): IGroupBean<LessonCacheDownload>? = deepCopy(this)

    override fun isSameItem(bean: IGroupBean<LessonCacheDownload>?): Boolean = id == bean?.getGroupId()

    /**
     * Same rule as isSameItem: content is compared by id only, not by lessons or name.
     */
    override fun isSameContent(bean: IGroupBean<LessonCacheDownload>?): Boolean =id == bean?.getGroupId()
}
