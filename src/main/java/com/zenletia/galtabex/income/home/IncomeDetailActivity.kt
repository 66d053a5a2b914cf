/*
 * Shows the details of one income record. On creation it starts observing the view model's
 * income-detail live data, then asks the view model to load the record whose id comes from the
 * launching intent. Each non-null emission is written into the layout's views, with fallbacks for
 * a blank amount and a missing pay time, and with rows hidden when their values are blank. The
 * same load call is reused as the retry action of the error view. Page-view tracking starts in
 * onStart and stops in onStop.
 */
package com.zenletia.galtabex.income.home

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.galtabex.library.base.color.ViewUtils
import com.zenletia.common.handler.DateUtils
import com.zenletia.galtabex.R
import com.zenletia.galtabex.income.home.repository.IncomeDetail
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.model.PageInfo
import com.zenletia.galtabex.tracker.config.AppEvent
import kotlinx.android.synthetic.main.income_detail.*

class IncomeDetailActivity : AbsGaltaBexActivity<IncomeViewModel>(), PageInfoProvider {

    // The same instance is returned on every pageInfo() call.
    private val pageInfoData = PageInfo(
        "incomeDetailPage",
        "收益详情"
    )


    override fun getContentId(): Int {
        return R.layout.income_detail
    }

    override fun getTitleStr(): String? {
        return "收益详情"
    }

    override fun getViewModelClazz(): Class<IncomeViewModel> {
        return IncomeViewModel::class.java
    }

    // The incoming listener is ignored, so retrying on the error view always reloads the record
    // with the same cash id.
    override fun createErrorView(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, imgResId: Int): View {
        return super.createErrorView(View.OnClickListener { viewModel.loadIncomeDetail(getCashId()) }, errorMsgs, imgResId)
    }

    override fun pageInfo(): PageInfo {
        return pageInfoData
    }

    // Reads the "id" extra once, on first access, so the first load and every retry use the same
    // id. An intent without that extra gives 0.
    private val cashIdLazy = lazy { intent.getIntExtra("id", 0) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is tied to this activity's lifecycle and is registered before the first
        // load is requested.
        observeData()
        viewModel.loadIncomeDetail(getCashId())
    }

    override fun onStart() {
        super.onStart()
        onPageVisibleChange(true)
    }

    override fun onStop() {
        super.onStop()
        onPageVisibleChange(false)
    }

    // Both branches pass the same event, so each stretch between onStart and onStop is reported as
    // one page view.
    private fun onPageVisibleChange(isVisible: Boolean) {
        if (isVisible) {
            EventTracker.onStart(
                this,
                AppEvent.incomeDetailPageview
            )
        } else {
            EventTracker.onStop(
                this,
                AppEvent.incomeDetailPageview
            )
        }
    }

    private fun observeData() {
        viewModel.incomeDetailLiveData.observe(this, Observer {
            // A null emission is ignored and leaves the previous content on screen.
            it ?: return@Observer
            updateUI(it)
        })
    }

    private fun updateUI(bean: IncomeDetail) {
        courseNameTextView.text = bean.courseName
        // A null or empty income shows "0.00".
        sumTextView.text = if (TextUtils.isEmpty(bean.income)) {
            "0.00"
        } else {
            bean.income
        }

        // An invalid record (valid 0) always shows as expired, whatever its withdrawState.
        // Otherwise effectDay 0 means withdrawable, and any other value means pending.
        stateTextView.text = when (bean.valid) {
            0 -> "已失效"
            else -> {
                when (bean.effectDay) {
                    0 -> "可提现"
                    else -> "待生效"
                }
            }
        }

        // use ctime when payTime is not set
        val ts = if (bean.payTime == 0L) {
            bean.ctime
        } else {
            bean.payTime
        }

        payTimeTextView.text = DateUtils.formatTimestamp(ts, "yyyy.MM.dd HH:mm:ss")
        orderNoTextView.text = bean.orderNo

        val paySumText = if (!TextUtils.isEmpty(bean.payPrice)) bean.payPrice else {
            "0.00"
        }
        paySumTextView.text = paySumText

        buyerTextView.text = bean.payUserName

        // The order number and its label view are shown only when orderNo is non-null and
        // non-empty. Their text is still set when they are hidden.
        ViewUtils.setVisible(orderNoTextView, bean.orderNo?.isNotEmpty() == true)
        ViewUtils.setVisible(textView36, bean.orderNo?.isNotEmpty() == true)
        // When payPrice is null or empty, the "0.00" set above stays hidden. The value and its label
        // view are toggled together.
        ViewUtils.setVisible(paySumTextView, bean.payPrice?.isNotEmpty() == true)
        ViewUtils.setVisible(textView38, bean.payPrice?.isNotEmpty() == true)
        // The buyer name and its label view follow the same rule, based on payUserName.
        ViewUtils.setVisible(buyerTextView, bean.payUserName?.isNotEmpty() == true)
        ViewUtils.setVisible(textView40, bean.payUserName?.isNotEmpty() == true)
    }

    // Goes through the lazy value so the intent is read only on the first call, after onCreate has
    // started.
    private fun getCashId(): Int {
        return cashIdLazy.value
    }
}
