/*
 * Lists the user's withdrawal records in a vertical RecyclerView. delayInit builds the list and
 * its WithdrawRecordAdapter and observes the view model's record LiveData, then loadRecords starts
 * the fetch.
 */
package com.zenletia.galtabex.income.withdraw

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.galtabex.R

/**
 * My withdrawals, newest as the server sends them.
 */
class WithdrawRecordActivity : AbsGaltaBexActivity<WithdrawViewModel>() {

    override fun getContentId(): Int = R.layout.default_recycleview_layout

    override fun getTitleStr(): String? = "提现记录"

    override fun getViewModelClazz(): Class<WithdrawViewModel> = WithdrawViewModel::class.java

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        val recyclerView = findViewById<RecyclerView>(R.id.common_recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = WithdrawRecordAdapter(recyclerView)
        recyclerView.adapter = adapter
        viewModel.cashRecordLiveData.observe(this, Observer {
            // Each value replaces the whole list with a new mutable copy rather than appending to
            // it. A null value is passed through as null.
            adapter.resetBindingDatas(it?.toMutableList())
        })
        viewModel.loadRecords()
    }
}
