/*
 * Chooses which logistics or address list request to send, and turns both list loading and address
 * edits into LiveData of DataWrap page states. Each public call creates its own MutableLiveData
 * and hands it to a callback class through BaseRequestHelper.sendRequestWithListener. The callback
 * then sets EMPTY, NORMAL, ERROR or CLOSE_DIALOG on it. Maps built by createExpressParams are read
 * back by the private getters, so both must use the same keys.
 */
package com.zenletia.galtabex.account.express

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.common.PageLiveData
import com.zenletia.common.ToastHelper
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.adress.ExpressGroupEntity
import com.zenletia.galtabex.account.model.bean.Message
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.oss.RequestHelper

class ExpressManagerRepository {

    private val useNewOrderSystemKey = "useNewOrderSystem"

    private fun getCourseId(params: Map<String, String>?): String {
        return params?.get("course_id") ?: ""
    }

    private fun getGoodsId(params: Map<String, String>?): String {
        return params?.get("goods_id") ?: ""
    }

    private fun getOrderId(params: Map<String, String>?): String? {
        return params?.get("order_id")
    }

    private fun isUseNewOrderSystemKey(params: Map<String, String>?): Boolean {
        // String.toBoolean is true only for "true", ignoring case, so null params, a missing flag
        // or any other text select the older request path.
        return params?.get(useNewOrderSystemKey)?.toBoolean() ?: false
    }


    fun getUserExpressLst(params: Map<String, String>?): LiveData<DataWrap<ExpressGroupEntity>> {
        val liveData = MutableLiveData<DataWrap<ExpressGroupEntity>>()
        // LOADING is set before sending so observers show loading until the callback replaces it.
        liveData.value =
            DataWrap(PageLiveData.LOADING)
        // The new-order-system flag wins. Otherwise a non-empty course_id asks for that course's
        // list. Example: {goods_id=7, useNewOrderSystem=false} has no course_id, so
        // getAllAddresses is used.
        val stringObservable =
            if (isUseNewOrderSystemKey(params)) {
                RequestHelper.getCommonRequest().getExpressList(getOrderId(params),getGoodsId(params))
            } else {
                if (getCourseId(params).isNotEmpty()) {
                    RequestHelper.getCommonRequest().getMyAddressList(getCourseId(params))
                } else {
                    RequestHelper.getCommonRequest().getAllAddresses()
                }
            }
        BaseRequestHelper.sendRequestWithListener(stringObservable, ExpressListCallback(liveData))

        return liveData
    }

    /**
     * 修改地址
     */
    fun uploadExpressAddress(params: Map<String, String>?): LiveData<DataWrap<String>> {
        val result = MutableLiveData<DataWrap<String>>()

        // Null params fail locally with a warning toast and CLOSE_DIALOG, and no request is sent.
        if (params == null) {
            ToastHelper.showMessage(R.drawable.ic_kc_toast_warn, "修改失败")
            result.value = DataWrap(PageLiveData.CLOSE_DIALOG)
            return result
        }
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getCommonRequest().modifyExpressInfo(params), AddressUpdateCallback((result as MutableLiveData<DataWrap<String?>>)))
        return result
    }


    class ExpressListCallback(
        private val liveData: MutableLiveData<DataWrap<ExpressGroupEntity>>) :
        ResultCallback<ExpressGroupEntity?> {

        override fun onSuccess(expressEntity: ExpressGroupEntity?) {
            // A null entity and a null or empty list both become EMPTY, so NORMAL always carries a
            // non-empty list.
            if (expressEntity == null || expressEntity.list.isNullOrEmpty() ) {
                liveData.setValue(DataWrap(PageLiveData.EMPTY))
            } else {
                liveData.setValue(DataWrap(PageLiveData.NORMAL, expressEntity))
            }
        }

        override fun onFail(code: Int, message: String?) {
            liveData.setValue(DataWrap(PageLiveData.ERROR))
        }
    }

    class AddressUpdateCallback(
        private val liveData: MutableLiveData<DataWrap<String?>>) :
        ResultCallback<Message?> {
        override fun onSuccess(message: Message?) {
            // 更新成功，要刷新物流信息
            ToastHelper.showToast("修改成功")
            // CLOSE_DIALOG is set before NORMAL, so observers dismiss the dialog first and then
            // see the success state the view model uses to patch its local list.
            liveData.value = DataWrap(PageLiveData.CLOSE_DIALOG)
            liveData.value = DataWrap(PageLiveData.NORMAL)
        }

        override fun onFail(code: Int, message: String?) {
            ToastHelper.showMessage(R.drawable.ic_kc_toast_warn, "修改失败")
            liveData.value = DataWrap(PageLiveData.CLOSE_DIALOG)
        }
    }

    /**
     * 创建获取物流列表信息的参数
     * @param goodsId 商品id
     * @param orderId 订单id
     * @param courseId 课程id
     */
    fun createExpressParams(goodsId: String?, orderId: String?, courseId: String?, useNewOrderSystem: Boolean): HashMap<String, String>? {
        // Null is returned only when both ids are null. Empty strings still give a map and are
        // just left out, so goodsId="" with orderId=null gives a map holding only the flag.
        if (goodsId == null && orderId == null) {
            return null
        }
        val params = HashMap<String, String>()
        if (goodsId != null && goodsId.length > 0) {
            params["goods_id"] = goodsId
        }
        if (orderId != null && orderId.length > 0) {
            params["order_id"] = orderId
        }
        if (courseId != null && courseId.length > 0) {
            params["course_id"] = courseId
        }
        // The flag is always written, so a returned map is never empty.
        params[useNewOrderSystemKey] = useNewOrderSystem.toString()
        return params
    }
}
