/*
 * Routes a practice list result into the supplied LiveData as success, or as a plain error on
 * failure; the failure code and message are not kept.
 */
package com.zenletia.galtabex.calendar.repository

import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.lesson.afterClass.model.Exe

internal class ExeResultCallback(private val liveData: MutableLiveData<DataWrap<Exe>>) : ResultCallback<Exe> {
    override fun onSuccess(data: Exe) {
        liveData.value = DataWrap.success(data)
    }

    override fun onFail(code: Int, message: String?) {
        liveData.value = DataWrap.error()
    }

}
