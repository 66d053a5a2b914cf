/*
 * Declares Retrofit suspend calls that return BaseApi-wrapped results: one fetches the started
 * courses, the other posts a lesson-cache body.
 */
package com.zenletia.galtabex.common.network.base

import com.zenletia.galtabex.common.network.base.bean.BaseApi
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Course
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface CourseApi {

    @GET("teaching-course/app/mycourse/start/courses")
    suspend fun getStartCourses(): BaseApi<List<Course>>

    /**
     * The body is nullable, and the reply is a list of integers.
     */
    @POST("teaching-extension/app/mycourse/offline/sync/lesson/cache")
    suspend fun syncLessonCache(@Body body: RequestBody?): BaseApi<ArrayList<Int>>
}
