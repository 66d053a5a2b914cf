/*
 * Lets the user apply for a refund on one order, whose id arrives as the "order_id" extra. Once
 * the base class calls delayInit, the view model loads the refund data; the observer then fills
 * the amount, the goods rows and the click handlers. A reason picked in the choice dialog is
 * stored in currentOption and enables submit. Confirming in the tip dialog sends the order id and
 * reason to the view model. A status with code 1 shows a success dialog, and when that dialog
 * emits, the status is returned to the caller as RESULT_OK.
 */
package com.zenletia.galtabex.order.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.common.handler.NetworkUtils
import com.zenletia.common.onUmengEvent
import com.zenletia.common.setTextColorRes
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.R
import com.zenletia.galtabex.buildPageParams
import com.zenletia.galtabex.common.ChooseItemDialogFragment
import com.zenletia.galtabex.common.ui.widget.dialog.CommonConfirmTipDialog
import com.zenletia.galtabex.order.bean.OrderDetail
import com.zenletia.galtabex.order.bean.RefundCommitData
import com.zenletia.galtabex.order.bean.RefundData
import com.zenletia.galtabex.order.bean.RefundReason
import com.zenletia.galtabex.order.bean.SwitchOrderStatus
import com.zenletia.galtabex.order.vm.RefundViewModel
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.model.PageInfo
import com.zenletia.galtabex.usercenter.UserCenterFragment
import kotlinx.android.synthetic.main.activity_refund_detail_layout.*

class RefundActivity : AbsGaltaBexActivity<RefundViewModel>(), PageInfoProvider {

    var pageInfo: PageInfo = PageInfo()
    // Reason picked in the dialog; it stays empty until a choice is made, and submit is ignored
    // while it is empty.
    var currentOption: String = ""
    // Created once on first use, so every reason click reshows the same dialog instance with fresh
    // arguments.
    private val chooseItemDialogFragmentDelegate by lazy { ChooseItemDialogFragment() }

    companion object {
        /**
         * Callers started through start() get this code back in onActivityResult, with the
         * SwitchOrderStatus under "extra" on success.
         */
        const val REQUEST_CODE = 8559
        fun start(orderId: String) {
            // If no activity is current, nothing is launched.
            ActivityHolder.currentActivity()?.let {
                val intent = Intent(it, RefundActivity::class.java)
                intent.putExtra("order_id", orderId)
                it.startActivityForResult(intent, REQUEST_CODE)
            }
        }
    }

    private fun getChooseItemDialogFragment(): ChooseItemDialogFragment {
        return chooseItemDialogFragmentDelegate
    }

    override fun getContentId(): Int {
        return R.layout.activity_refund_detail_layout
    }

    override fun getTitleStr(): String? {
        return "申请退款"
    }

    override fun getViewModelClazz(): Class<RefundViewModel> {
        return RefundViewModel::class.java
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // Registered before the fetch below so the result is delivered here; a null emission
        // neither fills the page nor shows the content.
        viewModel.refundDetailLiveData.observe(this, Observer { refundData ->
            refundData?.apply {
                refreshRefundData(this)
                showContentPage()
            }
        })
        // An intent with no order id makes this request with an empty string.
        viewModel.getOrderDetailById(getOrderId())
    }

    override fun onStart() {
        super.onStart()
        EventTracker.onStart(this, AppEvent.requestRefundPageView)
    }

    override fun onStop() {
        super.onStop()
        EventTracker.onStop(this, AppEvent.requestRefundPageView)
    }

    private fun refreshRefundData(data: RefundData) {
        initView(data)
        initClick(data)
    }

    override fun pageInfo(): PageInfo? {
        pageInfo.pageName = PageNameRegistry.getPageName(RefundActivity::class.java)
        pageInfo.pageCHSName = "申请退款页"
        return pageInfo
    }

    private fun initView(data: RefundData) {
        // The amount is held in hundredths, so 1999 gives 19.99. The float is printed as is, so
        // 1000 shows as 10.0.
        var amount = data.refundAmount / 100f
        refund_amount.text = "退款总金额:" + amount
        initRefundDetailView(data.details)
        initReason(data.refundReason)
    }

    private fun getItemView(detail: OrderDetail): View {
        val view = View.inflate(this, R.layout.item_refund_detail_layout, null)
        view.findViewById<TextView>(R.id.order_title).text = detail.goodsName
        view.findViewById<TextView>(R.id.order_count).text = "X" + detail.sellCount
        return view
    }

    private fun initRefundDetailView(detailList: List<OrderDetail>) {
        // One inflated row is appended per order line, in list order.
        detailList.forEach { orderDetail ->
            val itemView = getItemView(orderDetail)
            refund_detail_goods_ll.addView(itemView)
        }
    }

    private fun initClick(data: RefundData) {
        // Each handler reads data and the order id at click time through getOrderId.
        refund_detail_reason.setFilterClickListener {
            showChooseItemDialog(data)
            EventTracker.trackEvent(pageInfo, AppEvent.refundReasonClick, mapOf("orderid" to getOrderId()))
        }
        cancel_refund_tv.setFilterClickListener {
            this.finish()
            EventTracker.trackEvent(pageInfo, AppEvent.cancelApplicationClick, mapOf("orderid" to getOrderId()))
        }
        commit_refund_tv.setFilterClickListener {
            // Submit does nothing until a reason has been chosen in the dialog.
            if (currentOption.isEmpty()) return@setFilterClickListener
            refundClick()
        }
        refund_connect_tv.setFilterClickListener {
            UserCenterFragment.launchCustomerService(this)
            EventTracker.trackEvent(pageInfo, AppEvent.connectServerClick, mapOf("orderid" to getOrderId()))
        }
    }

    private fun initReason(refundReason: List<RefundReason>) {
    }

    private fun showChooseItemDialog(data: RefundData) {
        val bundle = Bundle()
        // The view model turns the reasons into display strings. The current choice is passed too,
        // so the dialog knows what was picked last.
        bundle.putStringArrayList("options", viewModel.converOptionsData(data.refundReason))
        bundle.putString("currentOption", currentOption)
        val chooseItemDialogFragment = getChooseItemDialogFragment()
        chooseItemDialogFragment.arguments = bundle
        // When the dialog has no live data, a choice is neither stored nor shown.
        chooseItemDialogFragment.getDialogLiveData()?.observe(this, Observer {
            currentOption = it.toString()
            refund_detail_reason_tv.text = it
            // The submit button is enabled and restyled only once a reason exists.
            commit_refund_tv.isEnabled = true
            commit_refund_tv.setBackgroundResource(R.drawable.rectangle_ffffff_30)
            commit_refund_tv.setTextColorRes(R.color.black_323232)
            EventTracker.trackEvent(pageInfo, AppEvent.confirmClick, mapOf("content" to currentOption, "orderid" to getOrderId()))
        })
        chooseItemDialogFragment.show(supportFragmentManager, ChooseItemDialogFragment::class.java.name)
    }

    private fun getOrderId(): String {
        // Returns an empty string when the extra is absent rather than null.
        return intent.getStringExtra("order_id") ?: ""
    }

    private fun refundClick() {
        val dialog = CommonConfirmTipDialog(this)
        dialog.show()
        // The title and button texts are set after show().
        dialog.setTitle(R.color.black, R.string.refund_money_content)
        dialog.setConfirmTxt(R.color.dialog_cancle_bule, R.string.sure)
        dialog.setCancleTxt(R.color.dialog_cancle_bule, R.string.cancel)
        dialog.setClickListener(object : CommonConfirmTipDialog.OnDialogClickListener {

            override fun confirmClick() {
                // The click is tracked before the network check, so it is recorded even when
                // nothing is sent.
                EventTracker.trackEvent(pageInfo, AppEvent.submitApplicationClick, mapOf("orderid" to getOrderId()))
                onUmengEvent("Reimburse_Click", buildPageParams())
                // Without a network the dialog's confirm ends here and no request is made.
                if (!NetworkUtils.isNetworkAvailable(this@RefundActivity)) {
                    return
                }
                val data = RefundCommitData(getOrderId(), currentOption)
                // The order id and chosen reason reach the view model only through this live data
                // value.
                viewModel.commitParamsLiveData.value = data
                // Dropping earlier observers keeps repeated confirms from stacking handlers that
                // would each react to the same status.
                viewModel.refundCommitLiveData.removeObservers(this@RefundActivity)
                viewModel.refundCommitLiveData.observe(this@RefundActivity, Observer<SwitchOrderStatus> { status ->
                    if (status != null){
                        // Only code 1 counts as success; a null status or any other code leaves
                        // the page open with no feedback here.
                        if (status.code == 1){
                            val successUtil = ReturnSuccessDialogUtils()
                            // The result is set and the page closed only after the success dialog
                            // emits.
                            successUtil.showReturnSuccessDialog().observe(this@RefundActivity, Observer {
                                val intent = Intent()
                                val bundle = Bundle().apply {
                                    putSerializable("extra", status)
                                }
                                intent.putExtras(bundle)
                                setResult(Activity.RESULT_OK, intent)
                                this@RefundActivity.finish()
                            })
                        }
                    }
                })
            }

            override fun cancleClick() {

            }
        })
    }
}
