/*
 * Requests the cash-back behaviour for a course through the shared request helper and publishes
 * the result on one LiveData. Every call returns that same instance, so a later load replaces the
 * value that earlier observers see.
 */
package com.zenletia.galtabex.lesson.lessondetail.cashback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.common.PageLiveData
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.lesson.lessondetail.model.bean.CashBackBehaveBean

class CashBackRepository {
    private val cashBackWrapLiveData = MutableLiveData<DataWrap<CashBackBehaveBean>>()
    fun loadCashBackActivityByCourseId(courseId: String): LiveData<DataWrap<CashBackBehaveBean>> {
        // The LiveData is returned before this request finishes, and its value arrives later
        // through the callback.
        BaseRequestHelper.sendRequestWithListener(
            RequestHelper.getCommonRequest().getCashBackBehavior(courseId),
            object : ResultCallback<CashBackBehaveBean> {
                override fun onSuccess(bean: CashBackBehaveBean?) {
                    // A null bean leaves the previous value in place.
                    bean?.let {
                        // The requested id is stamped onto the bean, so it carries the course it
                        // was loaded for.
                        it.courseId = courseId
                        cashBackWrapLiveData.value = DataWrap(PageLiveData.NORMAL, it)
                    }
                }

                // On failure nothing is posted, so observers keep the last value, or none at all.
                override fun onFail(code: Int, message: String?) {

                }
            })
        return cashBackWrapLiveData
    }


}
