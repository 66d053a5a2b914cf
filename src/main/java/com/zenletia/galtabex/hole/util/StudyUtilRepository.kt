/*
 * Fetches the study tool channel list and delivers it through LiveData. The caller gets the
 * LiveData back at once, before the request finishes, and the callback fills it in later.
 */
package com.zenletia.galtabex.hole.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.kc.loadmore.entity.CommonListEntity
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.KcErrorException
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.hole.entity.StudyUtilEntity

class StudyUtilRepository {

    fun reloadStudyUtilList(params: Map<String, String>): LiveData<DataWrap<ArrayList<StudyUtilEntity>>> {
        val liveData = MutableLiveData<DataWrap<ArrayList<StudyUtilEntity>>>()
        val request = RequestHelper.getWormHoleRequest().getChannelList(params)
        BaseRequestHelper.sendRequestWithListener(request,
            ReloadCallback(
                liveData
            )
        )
        return liveData
    }

    /**
     * The callback assigns value directly, which LiveData allows only on the main thread.
     */
    class ReloadCallback(private val liveData: MutableLiveData<DataWrap<ArrayList<StudyUtilEntity>>>) : ResultCallback<CommonListEntity<StudyUtilEntity>> {
        override fun onSuccess(entity: CommonListEntity<StudyUtilEntity>?) {
            // A null entity or null list leaves the LiveData unset, so observers get nothing. A
            // non-empty list gives success and an empty list gives the empty state.
            if (entity != null) {
                entity.list?.let {
                    liveData.value = (if (it.isNotEmpty()) DataWrap.success(it as ArrayList<StudyUtilEntity>) else DataWrap.empty())
                }
            }
        }

        override fun onFail(code: Int, message: String?) {
            notifyError(code, message)
        }

        private fun notifyError(code: Int, message: String?) {
            // The failure code and message are wrapped in a KcErrorException inside an error
            // DataWrap.
            liveData.value = (DataWrap.error(exception = KcErrorException(code, message, null)))
        }
    }
}
