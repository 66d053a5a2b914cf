/*
 * Turns the remind-list response into a DataWrap state on the LiveData: EMPTY with no items,
 * NORMAL with the page number set, ERROR on failure.
 */
package com.zenletia.galtabex.account.notice.detail

import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.common.PageLiveData
import com.zenletia.galtabex.account.notice.NoticeEntity
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.lesson.evaluate.CommentListEntity

class NoticeListCallback(private val liveData: MutableLiveData<DataWrap<CommentListEntity<NoticeEntity>>>,
                         private val map: Map<String, String>) : ResultCallback<CommentListEntity<NoticeEntity>> {
    override fun onSuccess(entity: CommentListEntity<NoticeEntity>?) {
        if (entity?.list.isNullOrEmpty()) {
            liveData.value = DataWrap(PageLiveData.EMPTY, entity)
        } else {
            // entity is non-null here since isNullOrEmpty was false; pageNum "3" gives 3, a
            // missing key gives 1, and a non-numeric value makes toInt throw.
            entity!!.page.pageNum = map["pageNum"]?.toInt() ?: 1
            liveData.value = DataWrap(PageLiveData.NORMAL, entity)
        }
    }

    override fun onFail(code: Int, message: String?) {
        // Code and message are dropped; observers get only ERROR.
        liveData.value = DataWrap(PageLiveData.ERROR)
    }
}
