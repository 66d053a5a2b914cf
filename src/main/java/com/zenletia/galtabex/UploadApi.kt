/*
 * Retrofit interface that posts tracked events as form fields and returns an RxJava Observable of
 * the upload status wrapped in BaseApi.
 */
package com.zenletia.galtabex

import com.zenletia.galtabex.common.network.base.bean.BaseApi
import com.zenletia.galtabex.tracker.model.UploadStatus
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Upload of the tracked events.
 */
interface UploadApi {

    /**
     * Each map entry becomes one form field.
     */
    @FormUrlEncoded
    @POST("/api/tracker/upload")
    fun upload(@FieldMap params: Map<String, String>): Observable<BaseApi<UploadStatus>>
}
