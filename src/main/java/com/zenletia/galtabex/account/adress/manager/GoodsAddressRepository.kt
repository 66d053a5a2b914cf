/*
 * Wraps the address endpoints for listing, deleting and saving. Each method gets the common
 * request service from RequestHelper and turns the call into LiveData of DataWrap through the
 * request extension with false.
 */
package com.zenletia.galtabex.account.adress.manager

import androidx.lifecycle.LiveData
import com.galtabex.library.base.common.DataWrap
import com.zenletia.galtabex.account.adress.Express
import com.zenletia.galtabex.account.model.bean.Message
import com.zenletia.galtabex.common.network.base.request
import com.zenletia.galtabex.common.oss.RequestHelper

class GoodsAddressRepository {
    fun fetchAddresses(): LiveData<DataWrap<GoodsAddressListEntity>> {
        return RequestHelper.getCommonRequest().getAddressList()
            .request(false)
    }

    fun deleteAddress(id: String): LiveData<DataWrap<Message>> {
        return RequestHelper.getCommonRequest().deleteAddress(id).request(false)
    }

    /**
     * Making an address the default reuses the save endpoint, sending express.expressParams
     * instead of only an id.
     */
    fun setDefaultAddress(express: Express): LiveData<DataWrap<Message>> {
        return RequestHelper.getCommonRequest().saveAddress(express.expressParams)
            .request(false)
    }
}
