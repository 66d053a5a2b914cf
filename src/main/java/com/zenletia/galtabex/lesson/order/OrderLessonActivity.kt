/*
 * Runs the confirm-order screen: an OrderLessonViewModel holds the order as LiveData, and this
 * activity observes it to draw the price and the delivery address, while an OrderLessonFragment
 * shows the order body and is refreshed through updateInfo. The quick-pay button asks the
 * ViewModel to create the order, and the createOrderResult observer then either shows a success
 * dialog for free orders or opens the payment screen. Address and coupon picks come back through
 * onActivityResult and are applied at once, or cached while no order is loaded. On recreation the
 * saved order is put back into the ViewModel once it first emits a non-null value.
 */
package com.zenletia.galtabex.lesson.order

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.galtabex.classroom.common.isNotNullOrEmpty
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.common.autoDismissOnEvent
import com.zenletia.common.handler.AppUtils
import com.zenletia.common.handler.UserSession
import com.zenletia.common.onUmengEvent
import com.zenletia.common.ToastHelper
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.adress.Express
import com.zenletia.galtabex.buildTitleParams
import com.zenletia.galtabex.common.text.setSpannableText
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Course
import com.zenletia.galtabex.payment.PaymentActivity
import com.zenletia.galtabex.payment.PaymentResultDialog
import com.zenletia.galtabex.payment.PaymentState
import com.zenletia.galtabex.payment.model.PaymentResult
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushDispatcher
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams
import com.zenletia.galtabex.tracker.model.PageInfo
import com.zenletia.galtabex.util.PriceFormatter
import com.zenletia.galtabex.webview.WebViewActivity

class OrderLessonActivity : AbsGaltaBexActivity<OrderLessonViewModel>(), PageInfoProvider {
    /**
     * Address picked while orderInfo was still null; only the observer registered on restore in
     * delayInit reads it and then clears it.
     */
    private var addressCache: Express? = null
    /**
     * Coupon index picked while orderInfo was still null; it is read and cleared alongside
     * addressCache.
     */
    private var positionCache: Int? = null
    /**
     * Set on the first zero-amount order result and never reset, so at most one success dialog is
     * shown per activity instance.
     */
    private var paymentResultDialog: PaymentResultDialog? = null

    override fun getContentId(): Int = R.layout.acty_order_lesson

    /**
     * The given listener is ignored, so tapping retry on the error page always reloads the order
     * extra through the ViewModel.
     */
    override fun createErrorView(errorClickListener: View.OnClickListener?, errorMsgs: ArrayList<String>, errorImgRes: Int): View {
        return super.createErrorView(View.OnClickListener {
            viewModel.reloadOrderExtra()
        }, errorMsgs, errorImgRes)
    }

    private fun initQuickPayClick() {
        findViewById<TextView>(R.id.tv_quickPay).setOnClickListener {
            // A non-empty return means the order was refused locally; the click is tracked below
            // whether or not this fails.
            val errorMsg = viewModel.createOrder()
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastHelper.showMessage(R.drawable.ic_kc_toast_warn, errorMsg)
            }
            EventTracker.trackEvent(
                    pageInfo(),
                    event = AppEvent.orderBtnClick,
                    map = TrackParams.buildParams(courseId = viewModel.goodsId, orderMoney = viewModel.getFinalPayAmount(viewModel.orderInfo.value, false))
            )
            onUmengEvent("Pay_Click", buildTitleParams())
        }
    }

    /**
     * Observers are registered before the fragment is attached, so they catch the first order
     * emission.
     */
    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        initObserve()
        initQuickPayClick()
        // On a fresh start the fragment is added under its class name as tag. After recreation the
        // FragmentManager has already restored it, so it is looked up by that tag instead, because
        // adding it again would create a duplicate.
        if (savedInstanceState == null) {
            orderLessonFragment = OrderLessonFragment()
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.tab_fragment_content, orderLessonFragment!!, OrderLessonFragment::class.java.name)
                    .commit()
        } else {
            val fragments = supportFragmentManager.fragments
            // The hard cast throws if no fragment is registered under that tag.
            orderLessonFragment = supportFragmentManager.findFragmentByTag(OrderLessonFragment::class.java.name) as OrderLessonFragment
            val restoredOrderInfo: OrderInfo? = savedInstanceState.getParcelable(ORDER_INFO_KEY)
            if (restoredOrderInfo != null) {
                // Waits for a non-null order from the ViewModel and replaces it with the saved
                // one. Any address or coupon picked while the order was null is applied to the
                // saved copy first.
                viewModel.orderInfo.observe(this, Observer {
                    if (it != null) {
                        addressCache?.let { address ->
                            restoredOrderInfo.express = address
                            updateAddress(address)
                        }
                        positionCache?.let { index ->
                            restoredOrderInfo.coupon.selectedIndex = index
                            updatePrice(restoredOrderInfo)
                        }
                        addressCache = null
                        positionCache = null
                        // Falls back to -1 when no delay index was saved.
                        viewModel.delayIndex = savedInstanceState.getInt(DELAY_INDEX_KEY, -1)
                        viewModel.updateOrderInfo(restoredOrderInfo)
                        orderLessonFragment?.updateInfo(restoredOrderInfo)
                    }
                })
            }
            showContentPage()
        }
    }

    private fun initObserve() {
        viewModel.orderInfo.observe(this, Observer {
            // This Umeng event fires on every emission, including null ones.
            val builder = buildTitleParams()
            builder["Source_page_name"] = "课程详情页（${viewModel.goodsId}）"
            onUmengEvent("Confirm_order_View", builder)
            if (it != null) {
                updatePrice(it)
            }
            it?.express?.let { express ->
                updateAddress(express)
            }
        })

        viewModel.createOrderResult.observe(this, Observer {
            it?.let { orderResult ->
                trackerCreateOrderSuccess(orderResult)
                // A zero payAmount means nothing is left to pay, so the cashier screen is skipped.
                if (orderResult.payAmount == 0) {
                    // 无需支付的订单直接显示支付结果Dialog
                    if (paymentResultDialog != null) {
                        return@Observer
                    }
                    UserSession.postLoginStatus(true)
                    // Set only when the order holds exactly one goods item; with two items it
                    // stays null and the callback opens the plain course tab.
                    var hasOneCourse: GoodsDetail? = null
                    viewModel.orderInfo.value?.let {
                        if (it.goods.goodsList.size == 1) {
                            hasOneCourse = it.goods.goodsList[0]
                        }
                    }
                    paymentResultDialog = PaymentResultDialog(
                            this@OrderLessonActivity,
                            PaymentResult(PaymentState.SUCCESS, "")
                    ) {
                        // The dialog callback tries its targets in order: the push action JSON,
                        // then jumpUrl in a web view, then the single course, then the course tab.
                        // In every branch the screen is finished afterwards.
                        val pushAction = orderResult.action
                        if (pushAction != null && isNotNullOrEmpty(pushAction)) {
                            PushDispatcher.pushFromJson(
                                    orderResult.action,
                                    PushDelegate(this@OrderLessonActivity)
                            )
                        } else if (!TextUtils.isEmpty(orderResult.jumpUrl)) {
                            startActivity(Intent(this@OrderLessonActivity, WebViewActivity::class.java).apply {
                                putExtra("url", orderResult.jumpUrl)
                            })
                        } else if (hasOneCourse != null) { // 只购买一门课程时带上该课程跳转
                            // Only the id, converted to a string, and the title are filled in on
                            // the Course passed to the main tab.
                            val course = Course()
                            hasOneCourse?.let { goods ->
                                course.courseId = goods.courseId.toString()
                                course.title = goods.title
                            }
                            AppUtils.openMainTabWithCourse(
                                    this@OrderLessonActivity,
                                    R.id.myCourseTab,
                                    course
                            )
                        } else { // 跳转已有课程tab
                            AppUtils.showMainTab(this@OrderLessonActivity, R.id.myCourseTab)
                        }
                        finish()
                    }.also { paymentResultDialog ->
                        paymentResultDialog?.autoDismissOnEvent(this@OrderLessonActivity.lifecycle)
                    }
                    paymentResultDialog?.show()
                    // The order extra is reloaded while the success dialog stays open.
                    viewModel.reloadOrderExtra()
                } else {
                    // 需支付的订单跳转收银台
                    PaymentActivity.start(this@OrderLessonActivity, orderResult, false)
                    // Finishing removes the confirm page from the back stack once the cashier
                    // screen is opened.
                    finish()
                }
            }
        })
        // The ViewModel decides whether the bottom address bar is shown; null values are ignored.
        viewModel.isVisibleAddressBottom.observe(this@OrderLessonActivity, Observer {
            it?.let { visible ->
                val tvBottomAddress = findViewById<TextView>(R.id.tv_address_bottom)
                tvBottomAddress.setViewVisibleOrGone(visible)
            }
        })
    }

    override fun getViewModelClazz(): Class<OrderLessonViewModel> = OrderLessonViewModel::class.java

    override fun showSelfDialog() {
    }

    override fun closeSelfDialog() {
    }

    override fun getTitleStr(): String? {
        return this.resources.getString(R.string.acty_buy_lesson_title)
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled pick leaves the order unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val orderInfo = viewModel.orderInfo.value
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Both request codes share the same address handling.
                REQUEST_ADDRESS, 52653 -> {
                    // The safe cast gives null when the extra is missing or of another type, and
                    // then nothing is applied.
                    val address = data?.getSerializableExtra("order_address") as? Express
                    if (address != null) {
                        if (orderInfo != null) {
                            updateAddressCallback(orderInfo, address)
                        } else {
                            addressCache = address
                        }
                    }
                }
                REQUEST_COUPON -> {
                    // Gives -1 when data is present but the key is absent, and that -1 is still
                    // applied. It gives null only when data itself is null.
                    val selectedIndex = data?.getIntExtra("KEY_COUPON_SELECTED_POSITION", -1)
                    if (selectedIndex != null) {
                        if (orderInfo != null) {
                            viewModel.orderInfo.value?.let {
                                updateCouponCallback(it, selectedIndex)
                            }
                        } else {
                            positionCache = selectedIndex
                        }
                    }
                }
            }
        }
    }

    private fun trackerCreateOrderSuccess(it: CreateOrderResults) {
        EventTracker.trackEvent(
                pageInfo(),
                event = AppEvent.orderCreateSuccess,
                map = TrackParams.buildParams(orderId = it.orderId)
        )
    }

    companion object {
        /**
         * Stores the confirm-order extra under CONFIRM_ORDER_EXTRA_KEY on the intent.
         */
        fun launch(context: Context, confirmOrderExtra: ConfirmOrderExtra) {
            val intent = Intent(context, OrderLessonActivity::class.java)
            intent.putExtra(CONFIRM_ORDER_EXTRA_KEY, confirmOrderExtra)
            context.startActivity(intent)
        }

        const val CONFIRM_ORDER_EXTRA_KEY = "confirmOrderExtraKey"
        const val REQUEST_ADDRESS = 1
        const val REQUEST_COUPON = 2
        const val ORDER_INFO_KEY = "order_info"
        const val DELAY_INDEX_KEY = "delay_index"
    }

    private var orderLessonFragment: OrderLessonFragment? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The saved order may be null. delayInit skips restoring it in that case, but still reads
        // the delay index.
        outState.putParcelable(ORDER_INFO_KEY, viewModel.orderInfo.value)
        outState.putInt(DELAY_INDEX_KEY, viewModel.delayIndex)
    }

    override fun onStart() {
        super.onStart()
        // This is paired with the onStop call using the same event and params, so the two calls
        // bracket each visible period of the page.
        EventTracker.onStart(this, AppEvent.orderConfirmPageView,
                params = TrackParams.buildParams(viewModel.goodsId))
    }

    override fun onStop() {
        super.onStop()
        EventTracker.onStop(this, AppEvent.orderConfirmPageView,
                params = TrackParams.buildParams(viewModel.goodsId))
    }

    /**
     * This is the tracking context passed with each EventTracker call on this screen.
     */
    private val pageInfoData: PageInfo = PageInfo("orderConfirmPage", "确认订单")

    override fun pageInfo(): PageInfo? {
        return pageInfoData
    }

    private fun updatePrice(orderInfo: OrderInfo) {
        // The discount and the final amount are both computed by the ViewModel from the same
        // OrderInfo, so they match the coupon currently selected.
        val totalDiscount = viewModel.getTotalDiscount(orderInfo)
        findViewById<TextView>(R.id.tv_saleAmount).text = "订单原价 ¥ ${PriceFormatter.getPriceStr(orderInfo.goods.totalAmount)}，共优惠 ¥ ${PriceFormatter.getPriceStr(totalDiscount)}"
        findViewById<TextView>(R.id.tv_realAmount).setSpannableText {
            // The currency sign is drawn at 14 px, ahead of the final amount at normal size.
            appendSizeInPixels(14,"¥ ")
            append("${viewModel.getFinalPayAmount(orderInfo)}")
        }
    }

    private fun updateAddress(address: Express) {
        // The address detail comes first, followed by a space and the address string.
        findViewById<TextView>(R.id.tv_address_bottom).text =
                "${viewModel.getAddressDetailStr(address)} ${viewModel.getAddressStr(address)}"
    }

    /**
     * The ViewModel is updated first, then the fragment is refreshed with the order, then the
     * bottom bar text is set.
     */
    private fun updateAddressCallback(orderInfo: OrderInfo, address: Express) {
        viewModel.updateAddress(address)
        orderLessonFragment?.updateInfo(orderInfo)
        updateAddress(address)
    }

    private fun updateCouponCallback(orderInfo: OrderInfo, selectedIndex: Int) {
        // The coupon index is changed in place on the order object, with no ViewModel call. The
        // fragment and the price are then redrawn from that changed object.
        orderInfo.coupon.selectedIndex = selectedIndex
        orderLessonFragment?.updateInfo(orderInfo)
        updatePrice(orderInfo)
    }

}
