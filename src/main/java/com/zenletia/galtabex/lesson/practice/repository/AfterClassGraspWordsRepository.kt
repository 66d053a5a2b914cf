/*
 * Fetches the list of words that need no more practice. getGraspWordsList sends the grasped-words
 * request with the given params and returns a new MutableLiveData, which GraspWordsCallback fills
 * with an empty, success or error wrapper.
 */
package com.zenletia.galtabex.lesson.practice.repository

import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.kc.loadmore.entity.CommonListEntity
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.lesson.practice.model.WrongWordItem

/**
 * des 无须巩固的单词列表
 */
class AfterClassGraspWordsRepository {
    fun getGraspWordsList(params: Map<String, String>): MutableLiveData<DataWrap<CommonListEntity<WrongWordItem>>> {
        val liveData = MutableLiveData<DataWrap<CommonListEntity<WrongWordItem>>>()
        val observable = RequestHelper.getTeachRequest().getGraspedWords(params)
        BaseRequestHelper.sendRequestWithListener(observable, GraspWordsCallback(liveData))
        return liveData
    }

}
