/*
 * Forwards a KcListenSystemEntity request result into the LiveData it was given: success wraps the
 * data, and any failure becomes a bare error that drops the code and message.
 */
package com.zenletia.galtabex.calendar.repository

import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.lesson.afterClass.KcListenSystemEntity

internal class CalendarResultCallback(private val liveData: MutableLiveData<DataWrap<KcListenSystemEntity>>):ResultCallback<KcListenSystemEntity> {
    override fun onSuccess(data: KcListenSystemEntity) {
        liveData.value = DataWrap.success(data)
    }

    override fun onFail(code: Int, message: String?) {
        liveData.value = DataWrap.error()
    }

}
