/*
 * Exposes the gift repository to the UI. The prize list is driven by refreshLiveData together with
 * pageLiveData from BaseViewModel, while the other methods forward straight to MyGiftRepository
 * and return its per-call LiveData.
 */
package com.zenletia.galtabex.hole.flag.gift

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.color.transformSingleParamAndSplitLiveData
import com.galtabex.library.base.kc.loadmore.entity.CommonListEntity
import com.galtabex.library.base.viewmodel.BaseViewModel

class MyGiftViewModel : BaseViewModel() {
    val repository = MyGiftRepository()
    private val refreshLiveData = MutableLiveData<Int>()
    val myGiftLiveDate: LiveData<CommonListEntity<FlagGiftBean>> =
            transformSingleParamAndSplitLiveData(refreshLiveData, pageLiveData) {
                // The Int handed to this lambda is passed on to getMyPrizeList as its status
                // argument.
                repository.getMyPrizeList(it)
            }

    fun postDrawGift(id: String): LiveData<DrawGiftBean> {
        return repository.postDrawGift(id)
    }

    /**
     * Must run on the main thread, since it assigns LiveData.value directly.
     */
    fun refreshData(param: Int) {
        refreshLiveData.value = param
    }

    fun getGiftData(id: String): LiveData<DrawGiftBean> {
        return repository.getMyPrize(id)
    }

    fun postDrawGiftAddress(id: String, addressId: String): LiveData<Boolean> {
        return repository.postDrawGiftAddress(id, addressId)
    }
}
