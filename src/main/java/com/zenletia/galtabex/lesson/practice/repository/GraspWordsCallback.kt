/*
 * Turns the result of the grasped-words request into a DataWrap posted on the given LiveData. A
 * null entity or an empty list becomes empty, a non-empty list becomes success, and any failure
 * becomes error, with the code and message dropped.
 */
package com.zenletia.galtabex.lesson.practice.repository

import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.kc.loadmore.entity.CommonListEntity
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.lesson.practice.model.WrongWordItem

class GraspWordsCallback(
        private val liveData: MutableLiveData<DataWrap<CommonListEntity<WrongWordItem>>>

) : ResultCallback<CommonListEntity<WrongWordItem>> {
    override fun onSuccess(entity: CommonListEntity<WrongWordItem>?) {
        if (entity == null || entity.list.isEmpty()) {
            liveData.value = DataWrap.empty()
        } else {
            liveData.value = DataWrap.success(entity)
        }
    }

    override fun onFail(code: Int, message: String?) {
        liveData.value = DataWrap.error()
    }
}
