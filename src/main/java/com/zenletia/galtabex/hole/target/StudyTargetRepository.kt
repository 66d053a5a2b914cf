/*
 * Sends a new study target through the request from getWormHoleRequest and returns a LiveData that
 * SaveCallback fills once the request completes. Each call creates its own LiveData, so results
 * from separate saves never mix.
 */
package com.zenletia.galtabex.hole.target

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.oss.RequestHelper

class StudyTargetRepository {

    fun saveNewStudyTarget(newStudyTarget: String): LiveData<DataWrap<String>>{
        val liveData = MutableLiveData<DataWrap<String>>()
        RequestHelper.getWormHoleRequest().saveStudyTarget(newStudyTarget).also {
            BaseRequestHelper.sendRequestWithListener(it, SaveCallback(liveData))
        }
        return liveData
    }

    class SaveCallback(private val liveData: MutableLiveData<DataWrap<String>>): ResultCallback<String> {
        override fun onSuccess(data: String?) {
            liveData.value = DataWrap.of(data)
        }

        override fun onFail(code: Int, message: String?) {
            // A failure still posts a value, wrapping an empty string and discarding the code and
            // message, so observers get an update either way.
            liveData.value = DataWrap.of("")
        }

    }

}
