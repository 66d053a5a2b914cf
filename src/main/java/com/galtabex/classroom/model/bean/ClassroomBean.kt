package com.galtabex.classroom.model.bean

import com.galtabex.discuss.common.bean.LiveType
import java.io.Serializable

/**
 * What a classroom is opened with: the user, the room's sign data and the lesson. PlayUtils builds
 * it; ClassroomActivity gets it as the extra "extras_classroom".
 */
data class ClassroomBean(
        var userId: String?,
        var userName: String?,
        var title: String?,
        var teacherName: String?,
        var avatarUrl: String?,
        var sign: String?,
        var ts: Long?,
        var ver: Int?,
        var roomId: String,
        var filePath: String?,
        var lessonId: String?,
        var courseId: String,
        var subClassId: Int,
        var subClassName: String?,
        var downloadAble: Boolean,
        var questions: Int?,
        var hasNps: Int?,
        var lessonRecordPop: Int?,
        var md5: String?,
        var videoRecordInfo: List<VideoRecordBean>,
        var videoType: VideoType?,
        var backgroundPlay: Boolean?,
        var classId: String?,
        var liveType: LiveType = LiveType.LIVE
) : Serializable
