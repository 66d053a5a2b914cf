package com.zenletia.galtabex.lesson.purchased.bean

import com.google.gson.annotations.SerializedName
import com.qmuiteam.qmui.widget.section.QMUISection
import com.zenletia.galtabex.lesson.afterClass.model.Exe
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Lesson
import java.io.Serializable

/**
 * One lesson row of a purchased course (live list, playback groups, personal service). lessonType 0/1
 * is a live or recorded lesson, 3 an after-class exercise, 4 a stage test, 5 a homework review;
 * playStatus 1 locked, 2 not started, 3 starts today, 4 live now, 5/6 playback; togglePoint 1 marks
 * the lesson the user is at.
 */
class PurchasedEntity : QMUISection.Model<PurchasedEntity>, Serializable {
    @SerializedName("lessonId")
    var lessonId: String? = null
    @SerializedName("courseId")
    var courseId: String? = null
    @SerializedName("courseTitle")
    var courseTitle: String? = null
    @SerializedName("title")
    var title: String? = null
    @SerializedName("teacherName")
    var teacherName: String? = null
    @SerializedName("liveType")
    var liveType: Int? = null
    @SerializedName("lessonType")
    var lessonType: Int? = null
    @SerializedName("playStatus")
    var playStatus: Int? = null
    @SerializedName("playTime")
    var playTime: Long? = null
    @SerializedName("begin")
    var begin: Long? = null
    @SerializedName("finish")
    var finish: Long? = null
    @SerializedName("learnedStatus")
    var learnedStatus: Int? = null
    @SerializedName("togglePoint")
    var togglePoint: Int? = null
    @SerializedName("commentCount")
    var commentCount: Int? = null
    @SerializedName("isCommented")
    private var isCommented: Int? = null
    @SerializedName("serviceType")
    var serviceType: Int? = null
    @SerializedName("exercise")
    var exercise: Exe? = null
    @SerializedName("stageTest")
    var stageTest: StageTest? = null
    @SerializedName("report")
    var report: Report? = null

    fun setIsCommented(value: Int) {
        isCommented = value
    }

    /**
     * Takes every field of an updated copy of this lesson.
     */
    fun setData(other: PurchasedEntity) {
        lessonId = other.lessonId
        courseId = other.courseId
        courseTitle = other.courseTitle
        title = other.title
        teacherName = other.teacherName
        liveType = other.liveType
        lessonType = other.lessonType
        playStatus = other.playStatus
        playTime = other.playTime
        begin = other.begin
        finish = other.finish
        learnedStatus = other.learnedStatus
        togglePoint = other.togglePoint
        commentCount = other.commentCount
        isCommented = other.isCommented
        serviceType = other.serviceType
        exercise = other.exercise
        stageTest = other.stageTest
        report = other.report
    }

    /**
     * The lesson as the player takes it.
     */
    fun toLesson(): Lesson = Lesson().also {
        it.lessonId = lessonId
        it.courseId = courseId
        it.courseTitle = courseTitle
        it.title = title
        it.teacherName = teacherName
        it.setLiveType(liveType ?: 0)
        it.lessonType = lessonType
        it.begin = begin ?: 0L
        it.finish = finish ?: 0L
        it.learnedStatus = learnedStatus ?: 0
    }

    override fun cloneForDiff(): PurchasedEntity = PurchasedEntity().also { it.setData(this) }

    override fun isSameItem(other: PurchasedEntity?): Boolean = other != null && lessonId == other.lessonId

    override fun isSameContent(other: PurchasedEntity?): Boolean =
        other != null && playStatus == other.playStatus && learnedStatus == other.learnedStatus &&
                togglePoint == other.togglePoint && commentCount == other.commentCount && isCommented == other.isCommented

    /**
     * A study report row of the personal service; status 1 is done.
     */
    data class Report(
        @SerializedName("status")
        val status: Int? = null
    ) : Serializable
}
