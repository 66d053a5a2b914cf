/*
 * Drives an order confirmation screen. Posting a ConfirmOrderExtra to confirmOrderExtra, through
 * reloadOrderExtra or refreshOrder, calls repository.getOrderInfo. The mapped result updates
 * pageLiveData, refills the delay-time labels and preselects the first coupon. The helper methods
 * format prices, coupons and addresses from that OrderInfo. createOrder checks the address and the
 * delivery time, then posts a CreateOrder that createOrderResult sends to repository.createOrder.
 * While pageLiveData is OPEN_DIALOG a request is in progress, and createOrder returns early.
 */
package com.zenletia.galtabex.lesson.order

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.viewmodel.PageViewModel
import com.zenletia.common.isNullOrEmpty
import com.zenletia.common.orElse
import com.zenletia.galtabex.account.adress.Express
import com.zenletia.galtabex.coupon.CouponDetail
import com.zenletia.galtabex.usercenter.calendar.LessonCalendarSyncManager
import com.zenletia.galtabex.util.PriceFormatter
import kotlin.math.max

class OrderLessonViewModel : PageViewModel() {

    internal val repository = OrderLessonRepository()

    private val confirmOrderExtra = MutableLiveData<ConfirmOrderExtra>()

    /**
     * This map lambda runs only while orderInfo has an active observer. It emits it.data for every
     * state, so observers can receive null. When selectedIndex is below 0 and coupons exist, the
     * first coupon is applied automatically.
     */
    val orderInfo: LiveData<OrderInfo> = Transformations.map(Transformations.switchMap(confirmOrderExtra) {
        repository.getOrderInfo(it)
    }) {
        pageLiveData.value = it.state
        if (it.state == PageLiveData.NORMAL) {
            // Cleared before refilling so that a reload does not duplicate labels; delayIndex is
            // left unchanged here.
            delayInfoList.clear()
            it.data?.deliveryInfo?.delayInfos?.forEach { deliveryTimeInfo ->
                delayInfoList.add(deliveryTimeInfo.label)
            }
            it.data?.coupon?.let { coupon ->
                if (coupon.selectedIndex < 0) {
                    if (!isEmpty(coupon.couponList)) {
                        coupon.selectedIndex = 0
                    }
                }
            }
        }
        it.data
    }

    /*
    有的订单有延迟发货 的布局, 需要让用户选择
     */
    private val delayInfoList = arrayListOf<String>()
    /**
     * -1 means no delivery time has been chosen; createOrder rejects this when more than one delay
     * option exists.
     */
    var delayIndex = -1

    val isVisibleAddressBottom: MutableLiveData<Boolean> = MutableLiveData()


    /**
     * Examples: one label sets delayIndex to 0 and returns it, so a single option counts as
     * chosen. With three labels and delayIndex 1, the second label is returned. With an index of
     * -1 or past the end, "" is returned.
     */
    fun getDelayInfoStr(): String {
        return if (delayInfoList.isEmpty()) {
            ""
        } else if (delayInfoList.size == 1) {
            delayIndex = 0
            delayInfoList[0]
        } else if (delayInfoList.size > 1 && delayIndex >= 0 && delayInfoList.size > delayIndex) {
            delayInfoList[delayIndex]
        } else {
            ""
        }
    }


    /**
     * Null amounts count as 0, and null orderData or null discounts give 0.
     */
    private fun getDiscountAmount(orderData: OrderInfo?): Int {
        return orderData?.discounts
            ?.sumBy { it.amount.orElse(0) }
            ?: 0
    }

    /**
     * Example: goods with ids 12 and 15 give "12,15"; with no launch extra the result is "".
     */
    val goodsId: String get() {
        val list = orderExtra?.goodsDetails ?: listOf()
        val goodsIdList = list.map {
            it.goodsId
        }
        return goodsIdList.joinToString(",")
    }

    fun hasAddress(): Boolean {
        // Only realName decides whether an address counts as present.
        return !orderInfo.value?.express?.realName.isNullOrEmpty()
    }

    fun reloadOrderExtra() {
        confirmOrderExtra.value = orderExtra
    }

    fun syncLessonCalendar() {
        LessonCalendarSyncManager.syncLessonCalendarData(true, true)
    }

    private val createOrder = MutableLiveData<CreateOrder>()

    internal val createOrderResult: LiveData<CreateOrderResults> = Transformations.map(Transformations.switchMap(createOrder){
        repository.createOrder(it)
    }) {
        // This assignment replaces OPEN_DIALOG with the response state; data is emitted only for
        // NORMAL, and null otherwise.
        pageLiveData.value = it.state
        if (it.state == PageLiveData.NORMAL) {
            it.data
        } else null
    }


    /**
     * Read from the intent on first access only; null when the intent or the extra is missing.
     */
    val orderExtra: ConfirmOrderExtra? by lazy {
        intent?.getParcelableExtra<ConfirmOrderExtra>("confirmOrderExtraKey")
    }

    fun refreshOrder(params: ConfirmOrderExtra) {
        // Set before posting so that createOrder refuses to run while this load is pending.
        pageLiveData.value = PageLiveData.OPEN_DIALOG
        this.confirmOrderExtra.value = params
    }

    fun getCouponStr(coupon: Coupon): String {
        return if (!isEmpty(coupon.couponList)) {
            if (coupon.selectedIndex >= 0 && coupon.couponList.isEmpty().not()) {
                "已减 ¥ ${PriceFormatter.formatCent2Yuan(coupon.couponList[coupon.selectedIndex].amount)}"
            } else {
                "${coupon.couponList.size}张可选"
            }
        } else {
            ""
        }
    }

    fun getPhone(address: Express?): String? {
        return address?.phoneTel
    }

    fun getName(address: Express?): String? {
        return address?.name
    }

    fun getAddressDetailStr(address: Express): String? {
        return if (!TextUtils.isEmpty(address.address)) {
            address.address
        } else {
            ""
        }
    }

    fun getAddressStr(address: Express): String {
        return if (!TextUtils.isEmpty(address.provinceName) &&
            !TextUtils.isEmpty(address.cityName) &&
            !TextUtils.isEmpty(address.areaName)
        ) {
            "${address.provinceName} ${address.cityName} ${address.areaName}"
        } else {
            ""
        }
    }

    fun getGoodsAmount(goods: Goods): String {
        return PriceFormatter.formatCent2Yuan(goods.totalAmount)
    }

    fun getCouponAmount(coupon: Coupon): String {
        return if (coupon.selectedIndex >= 0 && coupon.couponList.isEmpty().not()) {
            // Returns a display string in yuan; the private overload below returns raw cents for
            // arithmetic.
            PriceFormatter.formatCent2Yuan(coupon.couponList[coupon.selectedIndex].amount).toString()
        } else {
            "0"
        }
    }

    fun updateOrderInfo(tempOrderInfo: OrderInfo) {
        // Changes the current value in place without assigning orderInfo.value, so observers are
        // not notified.
        orderInfo.value?.apply {
            this.express = tempOrderInfo.express
            this.coupon = tempOrderInfo.coupon
            this.goods = tempOrderInfo.goods
            this.deliveryInfo = tempOrderInfo.deliveryInfo
            this.extraInfo = tempOrderInfo.extraInfo
        }
    }

    fun updateAddress(address: Express) {
        orderInfo.value?.also {
            it.express = address
        }
    }

    /**
     * Example: totalAmount 5000 with discounts 500 and coupon 1000 gives 3500, formatted in yuan.
     * With isYuan false the raw cents are returned without the max(0) floor, so 300 - 500 gives
     * "-200".
     */
    fun getFinalPayAmount(info: OrderInfo?, isYuan: Boolean = true): String {
        return info?.goods?.let {
            val finalPayAmount = it.totalAmount - getTotalDiscount(info)
            if (isYuan) {
                PriceFormatter.formatCent2Yuan(max(0, finalPayAmount))
            } else {
                finalPayAmount.toString()
            }
        } ?: "0"
    }

    fun getTotalDiscount(info: OrderInfo?): Int {
        if (info == null) {
            return 0
        }
        return getDiscountAmount(info) + getCouponAmount(info)
    }

    private fun getCouponAmount(orderData: OrderInfo): Int {
        return if (orderData.coupon.selectedIndex >= 0 && !orderData.coupon.couponList.isNullOrEmpty()) {
            orderData.coupon.couponList[orderData.coupon.selectedIndex].amount
        } else {
            0
        }
    }

    fun createOrder(): String {
        // Returns "" while a request is pending, the same value as a successful post.
        if (pageLiveData.value == PageLiveData.OPEN_DIALOG) {
            return ""
        }
        // A non-empty return is a message for the user. If orderInfo has no value, nothing is
        // posted.
        orderInfo.value?.apply {
            val deliveryTime = if (deliveryInfo?.deliveryEnabled == true) {
                if (express == null) {
                    return "请填写收货信息"
                } else {
                    if (express?.isAddressEmpty() == true) {
                        return "请填写收货信息"
                    }
                }
                // 有延迟发货的info,且有多个时, 必须选择一个,才可以进行下面的流程
                if(delayIndex==-1&&(deliveryInfo!!.delayInfos?.size ?: 0)>1){
                     return "请选择发货时间"
                }
                // The chosen option's delayTime is sent; an out-of-range index falls back to 0L.
                if (delayIndex >= 0 && deliveryInfo!!.delayInfos!!.size > delayIndex) {
                    deliveryInfo!!.delayInfos!![delayIndex].delayTime
                } else {
                    0L
                }
            } else {
                0L
            }
            val list = arrayListOf<String>()

            // At most one coupon code is sent: the selected coupon's code.
            if (!isEmpty(coupon.couponList) && coupon.selectedIndex >= 0 && coupon.couponList.size > coupon.selectedIndex) {
                list.add(coupon.couponList[coupon.selectedIndex].code)
            }
            pageLiveData.value = PageLiveData.OPEN_DIALOG
            // addBookIds is split on commas and non-numeric parts are dropped: "3,x,7" gives [3,
            // 7], and null gives an empty list. This value reaches the repository only while
            // createOrderResult is observed.
            createOrder.value = CreateOrder(
                express?.let { Address(it) },
                (orderExtra?.addBookIds ?: "").split(",").mapNotNull { it.toIntOrNull() },
                list,
                deliveryTime,
                goods.goodsList,
                0,
                orderExtra?.assembleActivityId,
                orderExtra?.assembleOrderId
            )
        }

        return ""
    }

    private fun isEmpty(list: ArrayList<CouponDetail>): Boolean {
        return list.isNullOrEmpty()
    }

    /**
     * 是否展开或只是显示头
     */
    fun setVisibleAddressBottomValue(visible: Boolean) {
        this.isVisibleAddressBottom.value = visible
    }


}
