/*
 * Shares one Boolean status through LiveData with whatever observes this view model.
 */
package com.zenletia.galtabex.dataPacket.packet.cache

import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.viewmodel.BaseViewModel

class CacheStatus : BaseViewModel() {
    val statusLiveData = MutableLiveData<Boolean>()
}
