package com.galtabex.classroom.network

import com.galtabex.classroom.exitdialog.ExitRequestBean
import com.galtabex.classroom.model.bean.AnnouncementBean
import com.galtabex.classroom.model.bean.CourseRecommendResponse
import com.galtabex.classroom.model.bean.NpsResponse
import com.galtabex.classroom.model.bean.QuestionLimitResponse
import com.zenletia.galtabex.common.network.base.bean.BaseApi
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import java.util.LinkedList

/**
 * Retrofit service of the classroom, on ClassroomManager.environment().baseUrl() (createApiService).
 */
interface ClassroomApi {

    /**
     * Whether to ask the user something on leaving the lesson, after playTime ms of play.
     */
    @GET("/teaching-live/app/lesson/recordPop")
    fun getRecordPop(
        @Query("lessonId") lessonId: String?,
        @Query("playTime") playTime: Long,
        @Query("playType") playType: Int,
        @Query("courseId") courseId: String?
    ): Observable<BaseApi<ExitRequestBean>>

    /** The question page of a lesson (the same request as the practice's ask link). */
    @GET("/teaching-plus/app/question/course/limit")
    fun getQuestionLimit(
        @Query("courseId") courseId: String,
        @Query("lessonId") lessonId: String,
        @Query("testType") testType: Int
    ): Observable<BaseApi<QuestionLimitResponse>>

    // The paths below are named after the classroom's own calls; no server document gives them.
    @GET("/teaching-live/app/lesson/recommend")
    fun getCourseRecommend(@Query("courseId") courseId: String): Observable<BaseApi<CourseRecommendResponse>>

    @GET("/teaching-live/app/room/announcements")
    fun getAnnouncements(@Query("roomId") roomId: String): Observable<BaseApi<LinkedList<AnnouncementBean>>>

    @GET("/teaching-live/app/lesson/nps")
    fun getNps(@Query("courseId") courseId: String, @Query("lessonId") lessonId: String): Observable<BaseApi<NpsResponse>>

    @GET("/teaching-live/app/lesson/nps/answer")
    fun answerNps(
        @Query("courseId") courseId: String,
        @Query("lessonId") lessonId: String,
        @Query("status") status: Int
    ): Observable<BaseApi<Any>>
}
