/*
 * Gson-mapped download row that also takes part in chooser and diff lists. checked and enable back
 * the selection methods, and copy gives a snapshot for diffing. toLesson converts the row into a
 * Lesson for the download call.
 */
package com.zenletia.galtabex.lesson.download.model

import com.google.gson.annotations.SerializedName
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Lesson

/**
 * A lesson offered for offline download.
 */
data class LessonCacheDownload(
    @SerializedName("courseId")
    var courseId: String?,
    @SerializedName("lessonId")
    var lessonId: String?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("index")
    var index: Int?,
    @SerializedName("teacherName")
    var teacherName: String?,
    @SerializedName("lessonType")
    var lessonType: Int?,
    @SerializedName("lessonUrl")
    var lessonUrl: String?,
    @SerializedName("androidSize")
    var androidSize: Long?,
    @SerializedName("assistStageId")
    var assistStageId: Int?,
    @SerializedName("assistStageTitle")
    var assistStageTitle: String?,
    var groupId: Int? = null,
    var groupName: String? = null,
    var groupIndex: Int? = null,
    /**
     * Whether the lesson may be chosen for download; the list sets it from the download states.
     */
    var enable: Boolean = false,
    private var checked: Boolean = false
) : IChildBean<LessonCacheDownload> {

    override fun isChecked() = checked

    override fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    override fun canSelect() = enable

    /**
     * copy is shallow, but every field holds a string, number or boolean.
     */
    override fun cloneForDiff(): LessonCacheDownload = copy()

    /**
     * Two rows are the same item when their lessonId values match, including when both are null.
     */
    override fun isSameItem(other: LessonCacheDownload?): Boolean = other != null && lessonId == other.lessonId

    /**
     * Data-class equality compares every constructor property, private checked included, so
     * toggling selection counts as a content change.
     */
    override fun isSameContent(other: LessonCacheDownload?): Boolean = this == other

    /**
     * The group fields carry no SerializedName, but they are copied into the Lesson along with the
     * mapped ones.
     */
    fun toLesson(): Lesson = Lesson().also {
        it.courseId = courseId
        it.lessonId = lessonId
        it.title = title
        it.index = index
        it.teacherName = teacherName
        it.lessonType = lessonType
        it.lessonUrl = lessonUrl
        it.androidSize = androidSize
        it.assistStageId = assistStageId
        it.assistStageTitle = assistStageTitle
        it.groupId = groupId
        it.groupName = groupName
        it.groupIndex = groupIndex
    }
}
