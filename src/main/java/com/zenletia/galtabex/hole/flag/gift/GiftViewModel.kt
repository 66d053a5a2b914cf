/*
 * Passes a gift id and a picked address id to MyGiftRepository.postDrawGiftAddress and returns its
 * LiveData<Boolean> unchanged.
 */
package com.zenletia.galtabex.hole.flag.gift

import androidx.lifecycle.LiveData
import com.galtabex.library.base.viewmodel.BaseViewModel

/**
 * 打卡奖品：提交收货地址
 */
class GiftViewModel : BaseViewModel() {

    private val repository = MyGiftRepository()

    fun submitGiftAddress(giftId: String, addressId: String): LiveData<Boolean> =
            repository.postDrawGiftAddress(giftId, addressId)
}
