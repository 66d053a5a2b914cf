/*
 * Writes the result of a task punch into the supplied LiveData: a non-null result gives success,
 * and a null result or any failure gives error.
 */
package com.zenletia.galtabex.calendar.repository

import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.lesson.afterClass.model.AfterClassShareResult

internal class ShareResultCallback(private val liveData: MutableLiveData<DataWrap<AfterClassShareResult>>): ResultCallback<AfterClassShareResult> {
    override fun onSuccess(result: AfterClassShareResult?) {
        // A null body counts as a failure, so observers never see success carrying null data.
        if (result != null) {
            liveData.value = DataWrap.success(result)
        } else {
            liveData.value = DataWrap.error()
        }
    }

    override fun onFail(code: Int, message: String?) {
        liveData.value = DataWrap.error()
    }

}
