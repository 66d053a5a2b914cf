/*
 * MallRepository fetches mall course lists over the network and exposes each result as LiveData.
 * Every load call makes a fresh MutableLiveData and builds a request from RequestHelper. It sends
 * the request through BaseRequestHelper with a private callback that writes success, empty or
 * error into that same LiveData. Callers must observe the returned instance, because a later call
 * does not update earlier ones. Writes use value, which LiveData only accepts on the main thread.
 */
package com.zenletia.galtabex.mall.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.kc.loadmore.entity.CommonListEntity
import com.zenletia.galtabex.DataState
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.KcErrorException
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.oss.RequestHelper

class MallRepository {

    fun loadMixContent(params: Map<String, String>): LiveData<DataWrap<MixBase<Course>>> {
        return MutableLiveData<DataWrap<MixBase<Course>>>().also {
            // A missing pageNum gives 1, but a non-numeric value makes toInt throw before the
            // request is sent.
            val pageNum = params["pageNum"]?.toInt() ?: 1
            val request = RequestHelper.getCommonRequest()
                    .getMixtureList(params)
            BaseRequestHelper.sendRequestWithListener(request,
                    MixContentCallback(params, it, pageNum))
        }
    }

    fun loadCourseGroup(groupId: Int, pageNum: Int, pageSize: Int): MutableLiveData<DataState<CommonListEntity<Course>>> {
        return MutableLiveData<DataState<CommonListEntity<Course>>>().also {
            val request = RequestHelper.getCommonRequest()
                    .getCourseListByGroup(groupId, pageNum, pageSize)
            BaseRequestHelper.sendRequestWithListener(request, CourseListCallback(pageNum, it))
        }
    }

    private class CourseListCallback(
            private val pageNum: Int,
            private val liveData: MutableLiveData<DataState<CommonListEntity<Course>>>
    ) : ResultCallback<CommonListEntity<Course>> {
        override fun onSuccess(result: CommonListEntity<Course>?) {
            // A null result or an empty list both give EMPTY, with the possibly null result passed
            // along. Only a non-empty page is stamped with the requested page number.
            if (result == null || !result.isListNotEmpty()) {
                liveData.value = DataState(PageLiveData.EMPTY, result)
            } else {
                result.setCurrentPageNumber(pageNum)
                liveData.value = DataState(PageLiveData.NORMAL, result)
            }
        }

        override fun onFail(code: Int, msg: String?) {
            // The code and msg are dropped, so observers see only the ERROR state.
            liveData.value = DataState(PageLiveData.ERROR)
        }

    }

    private class MixContentCallback(
            private val params: Map<String, String>,
            private val liveData: MutableLiveData<DataWrap<MixBase<Course>>>,
            private val pageNum: Int
    ) : ResultCallback<MixBase<Course>> {

        override fun onSuccess(result: MixBase<Course>?) {
            if (result == null || !result.course.isListNotEmpty()) {
                // The first page reports an empty state. A later empty page posts a wrap of null
                // instead, which keeps these two cases apart for observers.
                if (pageNum > 1) {
                    liveData.value = DataWrap.wrap(null)
                } else {
                    liveData.value = DataWrap.empty()
                }
            } else {
                // The page number is parsed from params again rather than read from pageNum, and
                // it yields the same value.
                result.course.setCurrentPageNumber(params["pageNum"]?.toInt() ?: 1)
                // Tabs are numbered from 1, so three tabs get 1, 2 and 3.
                result.wsTypes.forEachIndexed { index, homeTab -> homeTab.index = index + 1 }
                liveData.value = DataWrap.wrap(result)
            }
        }

        override fun onFail(code: Int, msg: String?) {
            // Unlike CourseListCallback, this keeps the server code and message inside the error.
            liveData.value = DataWrap.error(exception = KcErrorException(code, msg, null))
        }

    }
}
