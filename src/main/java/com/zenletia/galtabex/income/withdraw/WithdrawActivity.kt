/*
 * Withdrawal screen: reads the available balance from the launching intent, hands it to
 * WithdrawViewModel, and wires the amount field, withdraw-all button and apply button to it. The
 * view model answers through LiveData that the activity observes: button state, hint and notice
 * texts, the day text, and a final WithdrawState that chooses a success, error or bind-WeChat
 * dialog. A loading dialog covers each request. That loading dialog and the current result dialog
 * are dismissed on every state value and in onStop.
 */
package com.zenletia.galtabex.income.withdraw

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.LoadingDialog
import com.galtabex.library.base.color.showKCLoadingDialog
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.common.addTextChangedListener
import com.zenletia.common.handler.AppUtils
import com.zenletia.common.onUmengEvent
import com.zenletia.common.orElse
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.connect.ConnectWeActivity
import com.zenletia.galtabex.accountSetting.BindWechatDialog
import com.zenletia.galtabex.common.dialog.KcSingleButtonDialog
import com.zenletia.galtabex.common.text.NumberInputFilter
import com.zenletia.galtabex.common.ui.widget.dialog.CommonConfirmTipDialog
import com.zenletia.galtabex.income.withdraw.model.WithdrawState
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.model.PageInfo
import com.zenletia.galtabex.util.PriceFormatter
import kotlinx.android.synthetic.main.income_withdraw_activity.*
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * 提现台
 */
class WithdrawActivity : AbsGaltaBexActivity<WithdrawViewModel>(), PageInfoProvider {
    /**
     * Caches the base class's viewModel on first access; withdrawViewModel() and every handler
     * read through this, so they all share one instance.
     */
    private val viewModelLazy by lazy {
        viewModel
    }

    /**
     * Holds only the latest result or bind dialog. Each show replaces the reference, and
     * dismissDialogs closes only this one plus the loading dialog.
     */
    private var dialog: Dialog? = null
    private val pageInfoData = PageInfo("withdrawPage", "提现")

    override fun getContentId(): Int {
        return R.layout.income_withdraw_activity
    }

    override fun getTitleStr(): String? {
        return "提现"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The balance arrives as a string under the "extra" key, with "0" handed to orElse as the
        // fallback.
        val availableCash = intent.getStringExtra("extra").orElse("0")
        withdrawViewModel().updateAvailableCash(availableCash)
        // Shown with two decimals, so 12.5 becomes "12.50". The withdraw-all button copies this
        // exact text into the input, so the formatting also decides what gets submitted.
        availableCashTextView.text = DecimalFormat("0.00").format(withdrawViewModel().availableCash)
        initInputViews()
        observerData()
        withdrawViewModel().loadConfig()
    }

    override fun pageInfo(): PageInfo? = pageInfoData

    override fun onStart() {
        super.onStart()
        EventTracker.onStart(this, AppEvent.withdrawPageview)
    }

    override fun onStop() {
        super.onStop()
        // Closing dialogs here keeps a loading or result dialog from outliving the visible page.
        dismissDialogs()
        EventTracker.onStop(this, AppEvent.withdrawPageview)
    }

    private fun showErrorDialog() {
        onUmengEvent("MyIncome_Withdraw_Fail")
        dialog = KcSingleButtonDialog(this, R.drawable.ic_toast_warning_red, viewModelLazy.errorDialogMsg, "完成")
        dialog?.show()
    }

    private fun showSuccessDialog() {
        // The result is set before the dialog appears, so the caller sees RESULT_OK even if the
        // user leaves without pressing the button.
        setResult(Activity.RESULT_OK)
        onUmengEvent("MyIncome_Withdraw_Success")
        val msg = "正在处理你的申请，预计${viewModelLazy.getCashDay()}天内完成，可在提现记录中查看状态"
        // The button callback finishes the activity, returning to the caller with the result set
        // above.
        dialog = KcSingleButtonDialog(
            this,
            R.drawable.img_pay_success,
            "提现申请成功",
            "完成",
            { finish() },
            msg
        )
        dialog?.show()
    }

    private fun dismissDialogs() {
        LoadingDialog.dismiss()
        dialog?.dismiss()
    }

    override fun createEmptyMsgs(): ArrayList<String> {
        return super.createEmptyMsgs()
    }

    /**
     * Puts the customer-service label on the supplied view and returns a listener that logs two
     * tracking events and opens ConnectWeActivity.
     */
    override fun createTxtListener(txtText: TextView): View.OnClickListener? {
        txtText.text = "联系客服"
        return View.OnClickListener {
            onUmengEvent("MyIncome_Withdraw_clickCustomerService")
            EventTracker.trackEvent(pageInfoData, AppEvent.connectServerClick, null)
            AppUtils.startActivity(this, ConnectWeActivity::class.java)
        }
    }

    private fun initInputViews() {
        editText.filters += NumberInputFilter(2)
        editText.addTextChangedListener {
            viewModelLazy.handleInput(it)
        }

        withdrawAllTextView.setOnClickListener {
            onUmengEvent("MyIncome_Withdraw_clickWithdrawAll")
            EventTracker.trackEvent(pageInfoData, AppEvent.allWithdrawClick, null)
            val availableMoney = availableCashTextView.text.toString()
            editText.setText(availableMoney, TextView.BufferType.NORMAL)
            // compareTo ignores scale, so "0.00" counts as zero, which BigDecimal.equals would not
            // do. A zero amount is fully selected so that typing replaces it; otherwise the cursor
            // moves to the end.
            if (BigDecimal(availableMoney).compareTo(BigDecimal.ZERO) == 0) {
                editText.setSelection(0, editText.text.length)
            } else {
                editText.setSelection(editText.text.length)
            }
        }

        withdrawButton.setOnClickListener {
            val money = editText.text.toString()
            onUmengEvent("MyIncome_Withdraw_clickApply")
            // Tracking fires before validation, so a click on an empty field is still logged.
            EventTracker.trackEvent(pageInfoData, AppEvent.applyWithdrawClick, mapOf("count" to PriceFormatter.formatDoubleStr(money)))
            // An empty field disables the button and sends no request. Enabling it again is left
            // to withdrawButtonStateLiveData.
            if (money.isEmpty()) {
                withdrawButton.isEnabled = false
                return@setOnClickListener
            }
            // The loading dialog stays up until the next withdrawStateLiveData value or onStop
            // dismisses it.
            showKCLoadingDialog()
            viewModelLazy.withdraw(money)
        }
    }

    private fun observerData() {
        withdrawViewModel().withdrawButtonStateLiveData.observe(this, Observer { enable ->
            enable ?: return@Observer
            withdrawButton.isEnabled = enable
        })

        withdrawViewModel().noticeHintText.observe(this, Observer {
            noticeTextView.hint = it
        })

        withdrawViewModel().errorNoticeText.observe(this, Observer {
            noticeTextView.text = it
        })

        withdrawViewModel().withDrawDayLiveData.observe(this, Observer {
            textView48.text = it
        })

        withdrawViewModel().withdrawStateLiveData.observe(this, Observer {
            // Every emission, null included, first clears the loading dialog and any earlier
            // result dialog. States other than the three handled below do only that.
            dismissDialogs()
            when (it ?: return@Observer) {
                WithdrawState.SUCCESS -> showSuccessDialog()
                WithdrawState.SYSTEM_ERROR -> showErrorDialog()
                WithdrawState.UNBIND -> showBindDialog()
                else -> {
                }
            }
        })
    }

    private fun showBindDialog() {
        val bindingDialog = CommonConfirmTipDialog(this)
        bindingDialog.show()
        bindingDialog.setContent("请您绑定微信账号后申请提现，否\n则提现将无法存入您的微信钱包")
        bindingDialog.setCancleTxt(R.color.dialog_cancle_bule, R.string.cancel)
        bindingDialog.setConfirmTxt(R.color.dialog_cancle_bule, R.string.go_to_bind)
        bindingDialog.setClickListener(object : CommonConfirmTipDialog.OnDialogClickListener {
            override fun cancleClick() {
                this@WithdrawActivity.onUmengEvent("MyIncome_Withdraw_clickCancel")
            }

            override fun confirmClick() {
                // The tip dialog closes before BindWechatDialog opens, so only the binding dialog
                // stays on screen.
                bindingDialog.dismiss()
                this@WithdrawActivity.onUmengEvent("MyIncome_Withdraw_clickBinding")
                // 去绑定
                BindWechatDialog(this@WithdrawActivity).show()
            }
        })
        // Stored so that onStop or the next withdraw state dismisses it like the other result
        // dialogs.
        dialog = bindingDialog
    }


    private fun withdrawViewModel(): WithdrawViewModel {
        return viewModelLazy
    }

    override fun getViewModelClazz(): Class<WithdrawViewModel> {
        return WithdrawViewModel::class.java
    }

}
