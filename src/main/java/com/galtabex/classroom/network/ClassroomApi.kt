package com.galtabex.classroom.network

import com.galtabex.classroom.exitdialog.ExitRequestBean
import com.zenletia.galtabex.common.network.base.bean.BaseApi
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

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
}
