/*
 * Fetches one page of the goods list through the common request and turns the callback result into
 * a LiveData value. That value is success, empty or error. The LiveData is handed back at once and
 * filled only when the callback runs.
 */
package com.zenletia.galtabex.mall.related

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.kc.loadmore.entity.CommonListEntity
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.KcErrorException
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.oss.RequestHelper

class KcRelatedMallRepository {

    //获取列表
    fun getRelatedList(params: Map<String, String>): LiveData<DataWrap<CommonListEntity<KcRelatedEntity>>> {
        val data = MutableLiveData<DataWrap<CommonListEntity<KcRelatedEntity>>>()
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getCommonRequest().getGoodsList(params),object : ResultCallback<CommonListEntity<KcRelatedEntity>> {
            override fun onSuccess(entity: CommonListEntity<KcRelatedEntity>?) {
                val listEntity: DataWrap<CommonListEntity<KcRelatedEntity>> =
                    if (entity != null && entity.isListNotEmpty()) {
                        // The page number comes from the request params and defaults to 1 when
                        // "pageNum" is absent. A non-numeric value makes toInt throw.
                        entity.setCurrentPageNumber(params["pageNum"]?.toInt() ?: 1)
                        DataWrap.success(entity)
                    } else {
                        // A null entity and a list with no items both end up here, so observers
                        // cannot tell them apart.
                        DataWrap.empty()
                    }
                // Assigning value uses setValue, which LiveData allows only on the main thread.
                data.value = listEntity

            }

            override fun onFail(code: Int, message: String?) {
                data.value = DataWrap.error(
                    exception = KcErrorException(code, message, null)
                )
            }
        })

        // This returns before the request finishes, so observers see nothing until onSuccess or
        // onFail sets a value.
        return data
    }
}
