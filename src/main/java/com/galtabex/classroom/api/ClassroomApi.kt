/*
 * Declares what the classroom module offers other modules: playback lifecycle and state queries,
 * settings such as course, token, orientation and mute, and network requests whose results arrive
 * through callbacks. Each fetch or submit reports success with a typed response and failure with
 * an Int code plus a String message. Downloads report each File through separate progress, failure
 * or success callbacks.
 */
package com.galtabex.classroom.api

import android.graphics.Bitmap
import com.galtabex.classroom.model.bean.AnnouncementResponse
import com.galtabex.classroom.model.bean.CourseRecommendResponse
import com.galtabex.classroom.model.bean.NpsResponse
import com.galtabex.classroom.model.bean.QuestionLimitResponse
import java.io.File

/**
 * classroom and other module interfaces
 *
 */
interface ClassroomApi {

    fun release()

    fun pause()

    fun isPaused(): Boolean

    fun stop()

    fun start()

    fun getSessionId(): String

    fun isConnected(): Boolean

    fun isReady(): Boolean

    fun setCourseId(courseId: String)

    fun isPlaying(): Boolean

    fun setShowAnswer(isShowAnswer: Boolean)

    fun setLandscape(isLandscape: Boolean)

    fun setToken(token: String?)

    fun getVolume(key: String): Float

    fun resetState()

    fun setAutoPlay(isAutoPlay: Boolean)

    fun fetchCourseRecommend(courseId: String, onResponse: (CourseRecommendResponse) -> Unit, onError: (Int, String) -> Unit)

    fun fetchQuestionLimit(courseId: String, lessonId: String, testType: Int, onResponse: (QuestionLimitResponse) -> Unit, onError: (Int, String) -> Unit)

    fun hasFile(fileUrl: String?): Boolean

    fun downloadFiles(onProgress: (File) -> Unit, onFailed: (File) -> Unit, onSuccess: (File) -> Unit)

    fun setMuted(isMuted: Boolean)

    /**
     * 设置服务器时间的提供者，服务器时间不可得时提供null
     */
    fun setServerTimeProvider(provider: () -> Long?)

    fun fetchAnnouncements(roomId: String, onResponse: (AnnouncementResponse) -> Unit, onError: (Int, String) -> Unit)

    fun setScore(commitId: String, score: Float)

    fun submitNps(courseId: String, content: String, onResponse: (NpsResponse) -> Unit, onError: (Int, String) -> Unit)

    fun submitAnswer(answers: String, commitId: String, operateType: Int, onResponse: (Any) -> Unit, onError: (Int, String) -> Unit)

    /**
     * The upload result arrives in one callback that gets a File and an optional Throwable, rather
     * than in separate success and error callbacks.
     */
    fun uploadImage(bmp: Bitmap, fileName: String, onResponse: ((File, Throwable?) -> Unit))
}
