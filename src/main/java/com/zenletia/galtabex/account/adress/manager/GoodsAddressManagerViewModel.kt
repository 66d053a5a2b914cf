/*
 * Holds the state for an address list screen. Calling getAddressList, deleteAddressById or
 * changeDefaultAddress sets a trigger LiveData, which switchMap turns into a repository call. The
 * fetch result is mapped into a page state and the list entity, and it also refreshes
 * returnExpress. Delete and set-default results move the page state to CLOSE_DIALOG. Like any
 * LiveData transformation, these only run while their result LiveData is observed.
 */
package com.zenletia.galtabex.account.adress.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.kc.loadmore.vm.LoadMoreViewModel
import com.zenletia.galtabex.account.adress.Express

class GoodsAddressManagerViewModel : LoadMoreViewModel() {
    private val repository: GoodsAddressRepository by lazy { GoodsAddressRepository() }

    private val refreshAddressListLiveData by lazy { MutableLiveData<Boolean>() }

    val addressListLiveData: LiveData<GoodsAddressListEntity> = Transformations.map(
            Transformations.switchMap(refreshAddressListLiveData) {
                repository.fetchAddresses()
            }) {
        // A NORMAL state with an empty list becomes EMPTY. A null data or list stays NORMAL. Any
        // other state becomes ERROR.
        pageLiveData.value = when (it.state) {
            PageLiveData.NORMAL -> {
                if (it.data?.list?.isEmpty() == true) {
                    PageLiveData.EMPTY
                } else {
                    PageLiveData.NORMAL
                }
            }
            else -> {
                PageLiveData.ERROR
            }
        }
        // Keep the address that was passed in as the one to return, refreshed from the list
        it.data?.list?.forEach { express ->
            if (express.id == getAddress()?.id) {
                // If several entries match, the last one wins. With no match, returnExpress keeps
                // its previous value.
                returnExpress = express
            }
        }
        it.data
    }

    fun getAddress(): Express? {
        return intent?.getSerializableExtra("extra") as? Express
    }

    /**
     * Gives -1 when there is no intent or no KEY_SOURCE extra.
     */
    fun getFromSource() = intent?.getIntExtra("KEY_SOURCE", -1) ?: -1

    fun getAddressList() {
        // Each set starts a new fetch, even when the value is the same.
        refreshAddressListLiveData.value = true
    }


    private val deleteAddressIdLiveData by lazy { MutableLiveData<String>() }

    val deleteAddressResultLiveData: LiveData<String> =
            Transformations.switchMap(deleteAddressIdLiveData) { id ->
                Transformations.map(repository.deleteAddress(id)) {
                    pageLiveData.value = PageLiveData.CLOSE_DIALOG
                    // Emits the id held by the trigger, not data from the response.
                    deleteAddressIdLiveData.value.toString()
                }
            }

    var returnExpress = Express()

    /**
     * Gives 1 when no listed address is default, which includes an unloaded or empty list, or when
     * express is itself default. For example, a list with a default entry and a non-default
     * express gives 0.
     */
    fun isSetDefaultAddress(express: Express? = null): Int {
        var isSetDefault = true
        addressListLiveData.value?.list?.forEach {
            if (it.isDefaultAddress) {
                isSetDefault = false
            }
        }
        return if (isSetDefault || (express != null && express.isDefaultAddress)) 1 else 0
    }

    private val changeDefaultAddressLiveData by lazy { MutableLiveData<Express>() }

    val changeDefaultAddressResultLiveData: LiveData<String> =
            Transformations.switchMap(changeDefaultAddressLiveData) { express ->
                Transformations.map(repository.setDefaultAddress(express)) {
                    pageLiveData.value = PageLiveData.CLOSE_DIALOG
                    // Falls back to an empty string when the response carries no message.
                    it.data?.message?:""
                }
            }

    /**
     * 修改默认地址
     */
    fun changeDefaultAddress(data: Express) {
        changeDefaultAddressLiveData.value = data
    }

    fun deleteAddressById(id: String) {
        deleteAddressIdLiveData.value = id
    }
}
