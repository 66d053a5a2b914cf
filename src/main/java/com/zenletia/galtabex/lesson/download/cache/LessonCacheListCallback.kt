/*
 * Publishes a flat lesson-cache list to its SingleLiveEvent. A null or empty list gives empty, a
 * failure gives error, and anything else gives success.
 */
package com.zenletia.galtabex.lesson.download.cache

import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.common.DataWrap
import com.zenletia.galtabex.common.network.base.RequestListener
import com.zenletia.galtabex.lesson.download.model.LessonCacheDownload

class LessonCacheListCallback(private val liveData: SingleLiveEvent<DataWrap<ArrayList<LessonCacheDownload>>>) : RequestListener<ArrayList<LessonCacheDownload>> {
    override fun onSuccess(kcModel: ArrayList<LessonCacheDownload>?) {
        if (kcModel == null || kcModel.isEmpty()) {
            liveData.value = DataWrap.empty()
            return
        }
        // Every received lesson is marked enabled for download in place, and that same list is
        // then published.
        kcModel.forEach {
            it.enable = true
        }
        liveData.value = DataWrap.success(kcModel)
    }

    override fun onFail(code: Int, message: String?) {
        liveData.value = DataWrap.error()
    }
}
