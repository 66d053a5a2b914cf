/*
 * Drives a logistics list screen. getUserExpressLst builds parameters from intent extras into
 * paramsLiveData, which switchMaps to a repository request and maps each result to the loaded
 * entity while copying its state into pageLiveData. Address edits take the same path through
 * addressParamsLiveData. The click positions pick the item whose params are uploaded, and on
 * success that item is patched in place. The list must be loaded and both positions set before
 * updateList.
 */
package com.zenletia.galtabex.account.express

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.zenletia.galtabex.account.adress.Express
import com.zenletia.galtabex.account.adress.ExpressGroupEntity

class ExpressManagerViewModel : BaseViewModel() {

    private val repository = ExpressManagerRepository()
    private var paramsLiveData = MutableLiveData<Map<String, String>>()
    private var addressParamsLiveData = MutableLiveData<Express>()

    val expressEntityLiveData: LiveData<ExpressGroupEntity>

    val updateExpressAddressLiveData: LiveData<Boolean>

    /**
     * These select the group, and the item within it, that getExpressList and the address update
     * act on.
     */
    var mClickItemParentPosition: Int = 0
    var mClickItemChildPosition: Int = 0

    private var title: String? = null

    init {
        // Each new params value replaces the previous request's LiveData. The state goes to
        // pageLiveData and only the data is emitted.
        expressEntityLiveData = Transformations.map<DataWrap<ExpressGroupEntity>, ExpressGroupEntity>(Transformations.switchMap<Map<String, String>, DataWrap<ExpressGroupEntity>>(paramsLiveData,
                                                                                                                                                                                   Function<Map<String, String>, LiveData<DataWrap<ExpressGroupEntity>>> { input -> repository.getUserExpressLst(input) })) { dataWrap: DataWrap<ExpressGroupEntity> ->
            pageLiveData.value = dataWrap.state
            dataWrap.data
        }

        // 跟新物流地址接口
        updateExpressAddressLiveData = Transformations.map<DataWrap<String>, Boolean>(Transformations.switchMap<Express,
                DataWrap<String>>(
                addressParamsLiveData, Function<Express, LiveData<DataWrap<String>>> { address: Express ->
            repository.uploadExpressAddress(getExpressList()?.get(mClickItemChildPosition)?.getParams(address))
        })) { stringDataWrap: DataWrap<String> ->
            pageLiveData.value = stringDataWrap.state
            // 更新数据本地数据
            if (stringDataWrap.state === PageLiveData.NORMAL) {
                addressParamsLiveData.value?.also { address ->
                    getExpressList()?.get(mClickItemChildPosition)?.also { express ->
                        express.updateAddressInfo(address)
                        getExpressList()?.set(mClickItemChildPosition, express)
                        return@map true
                    }

                }
            }
            false
        }

    }

    val isShowParentList: Boolean
        get() = intent != null && intent!!.getBooleanExtra("express_is_show_parent_list", false)

    private fun getCourseId(): String? {
        return intent?.getStringExtra("course_id")
    }

    private fun getGoodsId(): String? {
        return intent?.getStringExtra("goods_id")
    }

    private fun getOrderId(): String? {
        return intent?.getStringExtra("order_id")
    }

    private fun getExpressList(): ArrayList<Express>? {
        // This reads the current value, so it gives null before the first load or when the group
        // has no list.
        return expressEntityLiveData.value?.list?.get(mClickItemParentPosition)?.list
    }

    fun getUserExpressLst(useNewOrderSystem: Boolean) {
        paramsLiveData.setValue(repository.createExpressParams(getGoodsId(), getOrderId(), getCourseId(), useNewOrderSystem))
    }

    fun updateList(address: Express?) {
        if (address != null) {
            addressParamsLiveData.setValue(address)
        }
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun isChildrenLast(parentPosition: Int, childPosition: Int): Boolean {
        // Example: for a group of 3 items, childPosition 2 is the last. A missing entity, group or
        // list gives false.
        return expressEntityLiveData.value?.list?.get(parentPosition)?.list?.size?.let {
            childPosition == it - 1
        } ?: false
    }
}
