/*
 * Starts a remind-list request with the given query map and immediately returns a new LiveData
 * that NoticeListCallback fills when the result arrives; the same map goes to the callback so it
 * can stamp pageNum onto the page.
 */
package com.zenletia.galtabex.account.notice.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.zenletia.galtabex.account.notice.NoticeEntity
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.lesson.evaluate.CommentListEntity

class NoticeDetailRepository {

    fun getNotice(map: Map<String, String>): LiveData<DataWrap<CommentListEntity<NoticeEntity>>> {
        val liveData = MutableLiveData<DataWrap<CommentListEntity<NoticeEntity>>>()
        BaseRequestHelper.sendRequestWithListener(RequestHelper.commonRequest.getRemindList(map), NoticeListCallback(liveData, map))
        return liveData
    }
}
