/*
 * Binds each WithdrawRecord into one row of the cash-record list, showing its date, amount and a
 * status label. Row views are looked up through the base adapter's cached view holder.
 */
package com.zenletia.galtabex.income.withdraw

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.zenletia.common.handler.DateUtils
import com.zenletia.galtabex.R
import com.zenletia.galtabex.income.withdraw.model.WithdrawRecord

/**
 * 提现记录数据适配器。
 */
class WithdrawRecordAdapter(recyclerView: RecyclerView) : SimpleRecyclerViewAdapter<WithdrawRecord>(recyclerView, R.layout.income_cash_record_item) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cacheViewHolder = getDefaultCacheViewHolder(holder)
        // 单个数据
        val singleData = getItem(position)
        //日期
        val dateTextView = cacheViewHolder.getView<TextView>(R.id.dateTextView)
        // The pattern yyyy.MM.dd gives day precision: year, month and day separated by dots.
        dateTextView.text = DateUtils.formatTimestamp(singleData.ctime, "yyyy.MM.dd")
        // 金额
        val sumTextView = cacheViewHolder.getView<TextView>(com.galtabex.shell.R.id.sumTextView)
        sumTextView.text = "¥ ${singleData.withdrawMoney}"
        val stateTextView = cacheViewHolder.getView<TextView>(com.galtabex.shell.R.id.stateTextView)
        // Status 0 shows as in progress, 1 as withdrawn and 2 as failed. Any other code clears the
        // label, so a recycled row never keeps an earlier row's status.
        when (singleData.status) {
            0 -> stateTextView.text = "提现中"
            1 -> stateTextView.text = "已提现"
            2 -> stateTextView.text = "提现失败"
            else -> stateTextView.text = ""
        }
    }
}
