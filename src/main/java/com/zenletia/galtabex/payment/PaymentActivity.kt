/*
 * Runs the payment screen for one order: it loads the order and its allowed pay methods through
 * the view model, builds one selectable row per method, and on the pay button asks for signed pay
 * data. That data goes to the Alipay, JD or WeChat SDK, and their results return by callback,
 * onActivityResult or an in-app broadcast, all routed into the view model, which posts a result
 * shown in a dialog. Selection state is held in selectedPayType, currentSelectedInstalment and
 * currentSelectedItemView and kept in step by selectPayCheckBox and each row's checked listener.
 * payRequested is saved across recreation so the result is rechecked once order data returns.
 */
package com.zenletia.galtabex.payment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.galtabex.library.base.color.LoadingDialog
import com.galtabex.library.base.color.dismissLoadingDialog
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.showKCLoadingDialog
import com.galtabex.library.base.kc.ToastManager
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.common.onUmengEvent
import com.zenletia.common.ToastHelper
import com.zenletia.common.handler.AppUtils
import com.zenletia.common.handler.NetworkUtils
import com.zenletia.common.handler.UserSession
import com.zenletia.common.pay.PayUtil
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.buildParams
import com.zenletia.galtabex.lesson.lessondetail.model.bean.pay.WxPayEntity
import com.zenletia.galtabex.lesson.order.GroupBookOrderParams
import com.zenletia.galtabex.order.ui.MyOrderActivity
import com.zenletia.galtabex.payment.model.Instalment
import com.zenletia.galtabex.payment.model.JdPayEntity
import com.zenletia.galtabex.payment.model.PayTypeItem
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushDispatcher
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams
import com.zenletia.galtabex.tracker.model.PageInfo
import com.zenletia.galtabex.util.PriceFormatter
import com.zenletia.galtabex.util.ShareHelper
import com.zenletia.galtabex.webview.WebViewActivity
import com.zenletia.galtabex.common.text.setSpannableText
import com.zenletia.galtabex.R

class PaymentActivity : AbsGaltaBexActivity<PaymentViewModel>(), PageInfoProvider {
    companion object {
        /**
         * Server pay-type codes; they are stored as each row's checkbox tag, sent to loadPay,
         * matched against payInfo.payType to pick an SDK, and mapped to tracker codes by
         * getTrackerPayType.
         */
        const val PAY_TYPE_ALIPAY = 7
        const val PAY_TYPE_WECHAT = 8
        const val PAY_TYPE_JD = 10
        const val PAY_TYPE_CREDIT = 22
        const val PAY_TYPE_INSTALMENT = 23

        const val EXTRA_ORDER_ID = "orderId"
        const val EXTRA_FROM_MY_ORDER = "fromMyOrder"
        const val EXTRA_PAY_REQUESTED = "payRequested"

        const val EXTRA_ASSEMBLE_ACTIVITY_ID = "assembleActivityId"
        const val EXTRA_ASSEMBLE_ORDER_ID = "assembleOrderId"
        const val EXTRA_ORDER_MONEY = "orderMoney"
        const val EXTRA_GOODS_IDS = "goodsIds"

        /**
         * Packs the order parameters into extras; the assemble activity id is read back with
         * getIntExtra, where 0 counts as absent.
         */
        fun start(context: Context, params: GroupBookOrderParams, fromMyOrder: Boolean) {
            val intent = Intent(context, PaymentActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID, params.getOrderIdParam())
            intent.putExtra(EXTRA_ASSEMBLE_ACTIVITY_ID, params.getAssembleActivityIdParam())
            intent.putExtra(EXTRA_ORDER_MONEY, params.getOrderMoneyParam())
            intent.putExtra(EXTRA_GOODS_IDS, params.getGoodsIdsParams())
            intent.putExtra(EXTRA_ASSEMBLE_ORDER_ID, params.getAssembleOrderIdParam())
            intent.putExtra(EXTRA_FROM_MY_ORDER, fromMyOrder)
            context.startActivity(intent)
        }
    }

    /**
     * Page identity returned by pageInfo() and passed to the tracking events this screen sends.
     */
    private val pageInfoData = PageInfo(pageName = "payCenterPage", pageCHSName = "支付中心")

    private val orderId by lazy {
        intent.getStringExtra(EXTRA_ORDER_ID)
    }

    /**
     * Turns the int extra into a string only when it is non-zero, so 42 becomes "42" while a
     * missing extra or 0 becomes null; closePage treats null as a plain, non group-buy order.
     */
    private val assembleActivityId: String? by lazy {
        intent?.getIntExtra(EXTRA_ASSEMBLE_ACTIVITY_ID, 0).let {
            if (it == 0) {
                return@let null
            }
            it.toString()
        }
    }

    private val assembleOrderId: String? by lazy {
        intent?.getStringExtra(EXTRA_ASSEMBLE_ORDER_ID)
    }

    private val fromMyOrder: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_FROM_MY_ORDER, false)
    }

    /**
     * Set just before an SDK is launched and saved in onSaveInstanceState, so a recreated activity
     * knows a payment was started and calls checkPayResult when order data arrives.
     */
    private var payRequested = false

    /**
     * Row whose click asked the view model for instalment options; the instalment dialog writes
     * its choice into this row. Reset to null on every row click.
     */
    private var currentSelectedItemView: View? = null
    private var currentSelectedInstalment: Instalment? = null
    /**
     * Defaults to Alipay, but is overwritten by the checked listener as soon as the first row is
     * selected after the pay types load.
     */
    private var selectedPayType = PAY_TYPE_ALIPAY
    /**
     * Kept so a newer result, or onDestroy, can dismiss the dialog already on screen.
     */
    private var paymentResultDialog: Dialog? = null

    // Alipay answers on its pay thread; the view model takes results on the main thread.
    private val payResultListener: (PayUtil.PAY_STATE, String?) -> Unit =
        { state, orderId -> runOnUiThread { viewModel.onPayResult(state, orderId) } }

    /**
     * Receives the WeChat result broadcast registered in onCreate; the "pay_result" extra is cast
     * to PAY_STATE and sent, with this screen's orderId, down the same path as Alipay results.
     */
    private val wxPayReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val payResult = intent.getSerializableExtra("pay_result") as PayUtil.PAY_STATE
            payResultListener.invoke(payResult, orderId)
        }
    }

    override fun getViewModelClazz(): Class<PaymentViewModel> {
        return PaymentViewModel::class.java
    }

    override fun pageInfo(): PageInfo? {
        return pageInfoData
    }

    override fun getTitleStr(): String? {
        return "支付中心"
    }

    override fun getContentId(): Int {
        return R.layout.payment_activity
    }

    /**
     * The toolbar back button and the system back press both go through closePage, so they
     * navigate the same way.
     */
    override fun createBackListener(): View.OnClickListener {
        return View.OnClickListener {
            closePage()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val params = buildParams(
            title = "支付中心",
            pageName = "Pay_center"
        )
        // Tells the analytics event whether the user came from the order list or from order
        // confirmation.
        params["Source_page_name"] = if (fromMyOrder) "我的订单" else "确认订单"
        onUmengEvent("Pay_center_View", params)

        // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action; the matching
        // unregister is in onDestroy.
        registerReceiver(
            wxPayReceiver,
            IntentFilter("com.duozhi.galtabex.ACTION_WEIXIN_PAY"),
            Context.RECEIVER_NOT_EXPORTED
        )

        val button = findViewById<Button>(R.id.payNowButton)
        // Checks run in order: tracking first, then WeChat installed (only when WeChat is
        // selected), then network; either failed check shows a toast and skips loadPay.
        button.setFilterClickListener {
            trackPayBtnClick()
            if (selectedPayType == PAY_TYPE_WECHAT && !ShareHelper.isWeixinInstalled(this@PaymentActivity)) {
                ToastManager.showResource(resId = R.string.warning_not_install_wechat)
                return@setFilterClickListener
            }

            if (!NetworkUtils.isNetworkConnected(KcApplicationDelegate.sApp.appContext)) {
                ToastHelper.showMessage(
                    R.drawable.ic_kc_toast_warn,
                    R.string.net_error
                )
                return@setFilterClickListener
            }
            // The instalment count is null unless an instalment was picked in the dialog.
            viewModel.loadPay(
                orderId,
                assembleOrderId,
                assembleActivityId,
                selectedPayType,
                currentSelectedInstalment?.count
            )
        }
        viewModel.payTypeLiveData.observe(this, ToastObserver)

        viewModel.supportPayTypes.observe(this, Observer { data ->
            if (data != null) {
                // Rebuilds every row on each emission, dropping the old rows and any previous
                // selection.
                initPayTypeLayout(data.payList)
                findViewById<TextView>(R.id.priceTextView).setSpannableText {
                    // The currency prefix is set at size 12 ahead of the formatted total, e.g. "
                    // ¥ " followed by the formatted totalMoney.
                    appendSize(12, "  ¥ ")
                    append(PriceFormatter.format(data.totalMoney).toString())
                }
                findViewById<TextView>(R.id.priceTextView).paint.isFakeBoldText = true
                // An empty or null pay list leaves the button disabled, so no pay request can be
                // made.
                findViewById<Button>(R.id.payNowButton).isEnabled = !data.payList.isNullOrEmpty()
                if (!data.payList.isNullOrEmpty()) {
                    // Checking the first row's box fires its checked listener, which sets
                    // selectedPayType from that row's tag and logs a pay-method click.
                    selectPayCheckBox(findViewById<LinearLayout>(R.id.pay_type_layout).getChildAt(
                        0
                    )?.findViewById(R.id.pay_CheckBox))

                    findViewById<Button>(R.id.payNowButton).isEnabled = true
                }

                // After recreation following an SDK launch, asks the view model to query the order
                // result instead of waiting for an SDK callback.
                if (payRequested) {
                    viewModel.checkPayResult(orderId)
                }
            }
        })

        viewModel.payInfoLiveData.observe(this, Observer { payInfo ->
            if (payInfo == null) {
                return@Observer
            }

            // Null or empty pay data launches nothing and leaves payRequested unchanged.
            if (payInfo.payInfo.isNullOrEmpty()) {
                return@Observer
            }
            payRequested = true
            when (payInfo.payType) {
                // Alipay and the credit type share the Alipay SDK; its result comes back through
                // payResultListener.
                PAY_TYPE_ALIPAY, PAY_TYPE_CREDIT -> {
                    PayUtil.payWithAlipay(
                        this,
                        payInfo.payInfo, orderId,
                        PayStateCallback(payResultListener)
                    )
                }

                // Both JD types expect payInfo to be JSON for JdPayEntity; the result returns
                // through onActivityResult.
                PAY_TYPE_INSTALMENT, PAY_TYPE_JD -> {
                    val jdPayEntity = Gson().fromJson(payInfo.payInfo, JdPayEntity::class.java)
                    PayUtil.payWithJd(this, jdPayEntity.signData, jdPayEntity.orderId)
                }

                // The result of the WeChat SDK returns as the broadcast caught by wxPayReceiver.
                PAY_TYPE_WECHAT -> {
                    val info = Gson().fromJson(payInfo.payInfo, WxPayEntity.PayInfoBean::class.java)
                    PayUtil.payWithWechat(this, info)
                }
            }

        })

        viewModel.paymentResultLiveData.observe(this, Observer { result ->
            paymentResultDialog?.dismiss()
            if (result != null) {
                // A successful payment posts true to UserSession's login status before the dialog
                // is shown.
                if (PaymentState.SUCCESS == result.status) {
                    UserSession.postLoginStatus(true)
                }
                PaymentResultDialog(
                    this,
                    result,
                    onDismiss = when (result.status) {
                        PaymentState.CHECKING -> {
                            {}
                        }
                        PaymentState.SUCCESS -> {
                            {
                                trackBuySuccess()
                                // On success the target is chosen in order: a push action if
                                // present, else a non-empty jumpUrl page, else the guide page with
                                // the order's course ids (an empty list if order data is gone).
                                if (!result.action.isNullOrEmpty()) {
                                    PushDispatcher.pushFromJson(result.action, PushDelegate(this))
                                } else if (result.jumpUrl != null && !TextUtils.isEmpty(result.jumpUrl)) {
                                    WebViewActivity.start(this, result.jumpUrl)
                                } else {
                                    PersonalNumPageGuideActivity.launch(viewModel.supportPayTypes.value?.courseIdList ?: listOf())
                                }
                                finish()
                            }
                        }
                        else -> {
                            { closePage() }
                        }
                    }
                ).also {
                    it.show()
                    paymentResultDialog = it
                    // Tells the view model the dialog for this result is on screen.
                    viewModel.onPaymentResultShown()
                }
            }
        })

        viewModel.instalmentLiveData.observe(this, Observer { instalments ->
            if (instalments != null) {
                // Passes the current instalment so the dialog can show it; the callback stores the
                // new choice, writes its title into the remembered row and selects that row's
                // checkbox.
                InstalmentSelectDialog(this, instalments, currentSelectedInstalment) {
                    currentSelectedInstalment = it
                    currentSelectedItemView?.findViewById<TextView>(R.id.item_detail)?.text =
                        it.title
                    selectPayCheckBox(currentSelectedItemView?.findViewById(R.id.pay_CheckBox))
                    EventTracker.trackEvent(
                        pageInfoData,
                        AppEvent.instalmentClick,
                        TrackParams.buildParams(
                            getCourseIds(),
                            orderId = orderId,
                            payType = getTrackerPayType(
                                currentSelectedItemView?.findViewById<CheckBox>(R.id.pay_CheckBox)?.tag as? Int
                            ),
                            installmentNumber = it.count.toString()
                        )
                    )
                }.show()
            }
        })

        viewModel.loadOrder(orderId)
        // Restored after loadOrder is started; the supportPayTypes observer reads it when the
        // order data is delivered.
        payRequested = savedInstanceState?.getBoolean(EXTRA_PAY_REQUESTED) ?: false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(EXTRA_PAY_REQUESTED, payRequested)
    }

    override fun showSelfDialog() {
        showKCLoadingDialog(R.string.jumping_payment)
    }

    override fun closeSelfDialog() {
        // Both loading-dialog helpers are dismissed so a dialog from either showSelfDialog or a
        // row click is closed.
        LoadingDialog.dismiss()
        dismissLoadingDialog()
    }

    override fun onDestroy() {
        // Dismissed before the window goes away so the dialog is not left attached to a destroyed
        // activity.
        paymentResultDialog?.dismiss()
        super.onDestroy()
        unregisterReceiver(wxPayReceiver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // JD Pay delivers its result through this request/result code pair
        if (data != null && requestCode == 100 && 1024 == resultCode) {
            // The same listener is passed on so JD results can reach onPayResult like the other
            // SDKs.
            viewModel.onJdPayResult(payResultListener, data.getStringExtra("jdpay_Result"), orderId)
        }
    }

    private fun initPayTypeLayout(payTypeList: List<PayTypeItem>?) {
        findViewById<LinearLayout>(R.id.pay_type_layout).removeAllViews()
        payTypeList?.let {
            // Each row keeps its pay type in the checkbox tag; an unknown code still adds a row,
            // but without an icon or name.
            for (item: PayTypeItem in payTypeList) {
                val mLayout = View.inflate(this, R.layout.payment_pay_item, null)
                val mPayCheckBox = mLayout.findViewById<CheckBox>(R.id.pay_CheckBox)
                mPayCheckBox.tag = item.payType
                when (item.code) {
                    "wxPay" -> {
                        mLayout.findViewById<ImageView>(R.id.item_ic_img)
                            .setImageResource(R.drawable.payment_wechat)
                        mLayout.findViewById<TextView>(R.id.item_name).text = "微信支付"

                    }
                    "aliPay" -> {
                        mLayout.findViewById<ImageView>(R.id.item_ic_img)
                            .setImageResource(R.drawable.payment_alipay)
                        mLayout.findViewById<TextView>(R.id.item_name).text = "支付宝"
                    }
                    "jdPay" -> {
                        mLayout.findViewById<ImageView>(R.id.item_ic_img)
                            .setImageResource(R.drawable.ic_payment_jingdong)
                        mLayout.findViewById<TextView>(R.id.item_name).text = "京东支付"


                    }
                    "baiTiao" -> {
                        mLayout.findViewById<ImageView>(R.id.item_ic_img)
                            .setImageResource(R.drawable.payment_jd)
                        mLayout.findViewById<TextView>(R.id.item_name).text = "白条分期"
                    }
                    "creditPay" -> {
                        mLayout.findViewById<ImageView>(R.id.item_ic_img)
                            .setImageResource(R.drawable.ic_payment_huabei)
                        mLayout.findViewById<TextView>(R.id.item_name).text = "花呗分期"
                    }

                }
                // Rows that need no extra data are selected at once and clear any earlier
                // instalment; the others show a loading dialog, request instalment options, and
                // remember the row so the dialog choice can select it.
                mLayout.setOnClickListener {
                    currentSelectedItemView = null
                    if (!item.needPayment) {
                        currentSelectedInstalment = null
                        selectPayCheckBox(mLayout.findViewById(R.id.pay_CheckBox))
                    } else {
                        showKCLoadingDialog(R.string.request_net_loading)
                        viewModel.loadPayInfo(item.payType)
                        currentSelectedItemView = mLayout
                    }
                }
                // Only a box becoming checked updates selectedPayType; unchecking other rows
                // changes nothing here.
                mLayout.findViewById<CheckBox>(R.id.pay_CheckBox)
                    .setOnCheckedChangeListener { _, bool ->
                        if (bool) {
                            selectedPayType = mLayout.findViewById<CheckBox>(R.id.pay_CheckBox).tag as Int
                            trackPayMethodClick(getTrackerPayType(selectedPayType))
                        }
                    }
                findViewById<LinearLayout>(R.id.pay_type_layout).addView(mLayout)
            }
        }
    }

    /**
     * Maps pay types to tracker codes, e.g. 23 (instalment) gives "5" and 22 (credit) gives "4";
     * null or any other value gives "".
     */
    private fun getTrackerPayType(payType: Int?) = when (payType) {
        PAY_TYPE_ALIPAY -> "0"
        PAY_TYPE_WECHAT -> "1"
        PAY_TYPE_JD -> "2"
        PAY_TYPE_INSTALMENT -> "5"
        PAY_TYPE_CREDIT -> "4"
        else -> ""
    }

    /**
     * Unchecks and clears the detail text of every other row, then checks the target; a null
     * target leaves every box unchecked. Checking fires the listener only when the state changes.
     */
    private fun selectPayCheckBox(targetBox: CheckBox?) {
        for (i in 0 until findViewById<LinearLayout>(R.id.pay_type_layout).childCount) {
            val viewGroup = findViewById<LinearLayout>(R.id.pay_type_layout).getChildAt(i)
            if (viewGroup != null) {
                val checkBox = viewGroup.findViewById<CheckBox>(R.id.pay_CheckBox) ?: continue
                if (checkBox != targetBox) {
                    checkBox.isChecked = false
                    viewGroup.findViewById<TextView>(R.id.item_detail)?.text = ""
                }
            }
        }
        targetBox?.isChecked = true
    }

    private fun closePage() {
        // Only a plain order opened from order confirmation, with neither assemble id set, opens
        // the user-center tab and order list first; every path finishes.
        if (!fromMyOrder) {
            if (assembleActivityId.isNullOrEmpty() && assembleOrderId.isNullOrEmpty()) {
                AppUtils.showMainTab(this@PaymentActivity, R.id.ucenterTab)
                MyOrderActivity.start(this@PaymentActivity)
            }
        }
        finish()
    }

    override fun onBackPressed() {
        closePage()
    }

    override fun onStart() {
        super.onStart()
        trackPageVisible(true)
    }

    override fun onStop() {
        super.onStop()
        trackPageVisible(false)
    }

    /**
     * Sends nothing when order data has not loaded; the event uses a bare PageInfo and buychannel
     * "0".
     */
    private fun trackBuySuccess() {
        viewModel.supportPayTypes.value?.let {
            val params = TrackParams.buildParams(
                it.courseIdList.orEmpty().joinToString(),
                orderId = orderId,
                pay = it.totalMoney.toString()
            )
            params["buychannel"] = "0"
            EventTracker.trackEvent(
                PageInfo(), AppEvent.buySuccess,
                params
            )
        }
    }

    /**
     * Start and stop events are paired through onStart and onStop; before the order loads, the
     * course id is an empty string.
     */
    private fun trackPageVisible(show: Boolean) {
        val params = hashMapOf<String, String>(
            "orderid" to orderId.orEmpty(),
            "courseid" to getCourseIds()
        )
        if (show) {
            EventTracker.onStart(this,
                AppEvent.payCenterPageView, params)
        } else {
            EventTracker.onStop(this,
                AppEvent.payCenterPageView, params)
        }
    }

    /**
     * Uses Kotlin's default ", " separator, so course ids [3, 7] become "3, 7"; with no order data
     * the result is "".
     */
    private fun getCourseIds() = viewModel.supportPayTypes.value?.courseIdList.orEmpty().joinToString()

    private fun trackPayMethodClick(type: String?) {
        val data = viewModel.supportPayTypes.value
        val params = hashMapOf<String, String>(
            "orderid" to orderId.orEmpty(),
            "type" to type.orEmpty()
        )
        if (null != data) {
            // courseid is added only when the list has items, so an empty list leaves the key out.
            if (!data.courseIdList.isNullOrEmpty()) {
                params["courseid"] = data.courseIdList.joinToString()
            }
        }
        EventTracker.trackEvent(
            pageInfoData, AppEvent.payMethodClick, params
        )
    }

    private fun trackPayBtnClick() {
        val data = viewModel.supportPayTypes.value
        val params = hashMapOf<String, String>(
            "orderid" to orderId.orEmpty()
        )
        // Price and course ids are sent only once order data has loaded; otherwise only the order
        // id is tracked.
        if (null != data) {
            params["payprice"] = data.totalMoney.toString()
            if (!data.courseIdList.isNullOrEmpty()) {
                params["courseid"] = data.courseIdList.joinToString()
            }
        }
        EventTracker.trackEvent(
            pageInfoData, AppEvent.payBtnClick, params
        )
    }

    override fun showErrorPage(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, errorImgRes: Int) {
        // The listener passed in is ignored; retrying always reloads this order.
        super.showErrorPage(View.OnClickListener {
            viewModel.loadOrder(orderId)
        }, errorMsgs, errorImgRes)
    }

    /**
     * Shows each message posted to payTypeLiveData as a yellow warning toast; one shared instance
     * serves every activity.
     */
    private object ToastObserver : Observer<String> {
        override fun onChanged(message: String?) {
            ToastManager.showToast(R.drawable.ic_toast_warning_yellow, message)
        }
    }
}
