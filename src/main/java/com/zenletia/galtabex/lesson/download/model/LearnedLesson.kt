package com.zenletia.galtabex.lesson.download.model

import com.google.gson.annotations.SerializedName

/**
 * 已学习的课程
 */
data class LearnedLesson(
    /**
     * 课程id
     */
    @SerializedName("courseId")
    var courseId: Int?,
    /**
     * 观看到的时间
     */
    @SerializedName("currentProcess")
    var currentProcess: Int?,
    @SerializedName("id")
    var id: Int?,
    @SerializedName("lessonId")
    var lessonId: String?,
    /**
     * 是否是直播
     */
    @SerializedName("liveTag")
    var liveTag: Int?,
    /**
     * 视频时长
     */
    @SerializedName("totalTime")
    var totalTime: Int?,
    /**
     * 用户id
     */
    @SerializedName("uid")
    var uid: Int?,
    /**
     * 是否最后一次学习的课程
     */
    @SerializedName("lastLearn")
    var lastLearn: Int?,
    /**
     * 观看状态，1 表示已看完
     */
    @SerializedName("status")
    var status: Int?
)
