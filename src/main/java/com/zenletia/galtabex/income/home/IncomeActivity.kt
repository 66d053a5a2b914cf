/*
 * Shows the user's income totals and hosts the record list and the entry to withdrawing. On first
 * creation it adds IncomeRecordFragment into its container. delayInit binds three TextViews to the
 * view model's income LiveData, wires the withdraw button and then asks the view model to load the
 * income.
 */
package com.zenletia.galtabex.income.home

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.common.handler.AppUtils
import com.zenletia.galtabex.R
import com.zenletia.galtabex.income.withdraw.WithdrawActivity

/**
 * My income: the sums on top, the records below (IncomeRecordFragment), and withdrawing.
 */
class IncomeActivity : AbsGaltaBexActivity<IncomeViewModel>() {

    override fun getContentId(): Int = R.layout.income_activity

    override fun getTitleStr(): String? = "我的收入"

    override fun getViewModelClazz(): Class<IncomeViewModel> = IncomeViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped after a restore, so the fragment that the fragment manager brings back is not
        // replaced by a second instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.income_record_container, IncomeRecordFragment()).commit()
        }
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        viewModel.incomeLiveData.observe(this, Observer {
            // A null value leaves the sums that are already shown in place.
            it ?: return@Observer
            findViewById<TextView>(R.id.income_total_tv).text = it.totalIncome
            findViewById<TextView>(R.id.income_withdraw_tv).text = it.withdrawIncome
            findViewById<TextView>(R.id.income_uneffect_tv).text = it.unEffectIncome
        })
        findViewById<TextView>(R.id.income_withdraw_btn).setFilterClickListener {
            AppUtils.startActivityWithBundle(this, WithdrawActivity::class.java, Bundle().apply {
                // The withdrawable sum held when the button is clicked is passed on. It is null if
                // the income has not loaded yet.
                putString("extra", viewModel.incomeLiveData.value?.withdrawIncome)
            })
        }
        viewModel.loadIncome()
    }
}
