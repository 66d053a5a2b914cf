/*
 * Reads the local user's lesson status map from LessonCacheProvider inside an RxUtils task and
 * forwards it to a RequestListener.
 */
package com.zenletia.galtabex.lesson.download.cache

import com.zenletia.common.handler.UserSession
import com.zenletia.galtabex.common.network.base.RequestListener
import com.zenletia.galtabex.lesson.lessondetail.cache.LessonCache.LessonCacheProvider
import com.zenletia.galtabex.util.RxUtils

class LessonStatusTask(private val listener: RequestListener<Map<String, Int>>) : RxUtils.EmptyResultCallback<Map<String, Int>>() {
    override fun provide(): Map<String, Int>? = LessonCacheProvider.getInstance().getLessonStatusMap(UserSession.getLocalUid())

    /**
     * A null map and a thrown error both reach the listener the same way: onFail with code -1 and
     * this one message.
     */
    private fun notifyFailure() {
        listener.onFail(-1, "检索已下载课次失败")
    }

    override fun onError(throwable: Throwable) {
        // The base handling runs first, and only then does the listener hear of the failure.
        super.onError(throwable)
        notifyFailure()
    }

    override fun onSuccess(map: Map<String, Int>?) {
        if (map != null) {
            listener.onSuccess(map)
        } else {
            notifyFailure()
        }
    }
}
