/*
 * Binds each income record into an income_item row, showing its description, its creation time
 * formatted to seconds, its amount after a yuan sign, and a status label chosen from the valid
 * flag and the days left until it takes effect. A row reacts to taps only while the record is
 * valid, and it then passes the record to the callback the fragment supplies. The base adapter
 * uses the fragment's RecyclerView and view model, and it requests further pages through the
 * fragment's loadMoreCallBack.
 */
package com.zenletia.galtabex.income.home

import android.view.View
import com.galtabex.library.base.adapter.CacheViewHolder
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreAdapter
import com.zenletia.common.handler.DateUtils
import com.zenletia.galtabex.R
import com.zenletia.galtabex.income.home.repository.IncomeRecord
import kotlinx.android.synthetic.main.income_item.view.*

class IncomeRecordAdapter(
        private val fragment: IncomeRecordFragment,
        private val onClickEvent: (IncomeRecord) -> Unit)
    : AbsLoadMoreAdapter<IncomeRecord, String, String>(
        fragment.getRecyclerView(),
        R.layout.income_item,
        fragment.viewModel,
        { fragment.loadMoreCallBack() }) {

    override fun onBindItemEvent(holder: CacheViewHolder, view: View, data: IncomeRecord, position: Int) {
        val item = getItem(position)

        // Only valid == 0 disables a row, so any other value, negative ones included, counts as
        // enabled.
        val enable = item.valid != 0

        holder.apply {
            itemView.classNameTextView.text = item.desc
            itemView.timeTextView.text = DateUtils.formatTimestamp(item.ctime, "yyyy.MM.dd HH:mm:ss")
            itemView.incomeTextView.text = "¥ ${item.income}"
            itemView.stateTextView.isEnabled = enable
            // The branch order matters because validity is checked first: valid 0 with effectDay 0
            // shows the invalid label, valid 1 with effectDay 0 shows the credited label, and
            // valid 1 with effectDay 3 shows the three-days-left text.
            itemView.stateTextView.text = when {
                item.valid == 0 -> "已失效"
                item.effectDay == 0 -> "已到账"
                else -> "还剩${item.effectDay}天生效"
            }

            // The listener is set on every bind, including for disabled rows, so a recycled view
            // never keeps an earlier row's click behaviour.
            itemView.setOnClickListener { if (enable) onClickEvent.invoke(item) }
        }
    }

    override fun onBindHeaderEvent(headerHolder: CacheViewHolder, view: View, data: String, position: Int) {

    }
}
