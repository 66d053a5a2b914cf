/*
 * Starts lesson-cache loads and hands back their results. Each list method creates a fresh
 * SingleLiveEvent and wraps it in the callback that converts the response. It then sends the
 * teaching request through BaseRequestHelper and returns the event at once, so the value arrives
 * later, when the callback writes it. The status lookup instead runs a LessonStatusTask through
 * RxUtils and reports through the caller's listener.
 */
package com.zenletia.galtabex.lesson.download.cache

import androidx.lifecycle.LiveData
import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.common.DataWrap
import com.qmuiteam.qmui.widget.section.QMUISection
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.RequestListener
import com.zenletia.galtabex.common.oss.RequestHelper.getTeachingRequest
import com.zenletia.galtabex.lesson.download.model.IGroupBean
import com.zenletia.galtabex.lesson.download.model.LessonCacheDownload
import com.zenletia.galtabex.util.RxUtils

class LessonCacheRepository {
    /**
     * 获取缓存列表
     */
    fun getAllLessonCache(params: Map<String, String>): LiveData<DataWrap<ArrayList<LessonCacheDownload>>> {
        // A new event per call means observers of an earlier call's event never see this call's
        // result.
        val liveData = SingleLiveEvent<DataWrap<ArrayList<LessonCacheDownload>>>()
        val callback = LessonCacheListCallback(liveData)
        val request = getTeachingRequest().getOfflineLiveList(params)
        BaseRequestHelper.sendRequestWithListener(request, callback)
        return liveData
    }

    /**
     * 获取已缓存列表
     */
    fun getLessonStatus(listener: RequestListener<Map<String, Int>>) {
        // The map is read for the local user and passed to the listener; a null map or a thrown
        // error reaches its onFail instead.
        RxUtils.subscribeCallback(LessonStatusTask(listener))
    }


    /**
     * 获取离线下载分组列表
     */
    fun getOfflineDownloadGroupList(params: Map<String, String>): LiveData<DataWrap<ArrayList<QMUISection<IGroupBean<LessonCacheDownload>, LessonCacheDownload>>>> {
        val result = SingleLiveEvent<DataWrap<ArrayList<QMUISection<IGroupBean<LessonCacheDownload>, LessonCacheDownload>>>>()
        val callback = DownloadGroupCallback(result)
        val request = getTeachingRequest().getOfflineLiveGroupList(params)
        BaseRequestHelper.sendRequestWithListener(request, callback)
        return result
    }

    /**
     * 获取个人服务的离线下载分组列表
     */
    fun getPersonalServiceOfflineDownloadGroupList(params: Map<String, String>): LiveData<DataWrap<ArrayList<QMUISection<IGroupBean<LessonCacheDownload>, LessonCacheDownload>>>> {
        val result = SingleLiveEvent<DataWrap<ArrayList<QMUISection<IGroupBean<LessonCacheDownload>, LessonCacheDownload>>>>()
        val callback = PersonalDownloadGroupCallback(result)
        // Unlike the plain group list, this response goes to PersonalDownloadGroupCallback, which
        // also copies stage data onto each lesson.
        val request = getTeachingRequest().getOfflineAssistService(params)
        BaseRequestHelper.sendRequestWithListener(request, callback)
        return result
    }
}
