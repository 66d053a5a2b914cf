/*
 * Shows coupons as a single-choice list in which tapping a row toggles its checkbox and passes the
 * coupon and its new checked state to onSelectedChange. selectedPosition holds the one checked
 * row, or -1 when none is checked. A click updates it and sends a payload-only change to the row
 * that was selected before. The three-argument onBindViewHolder handles that change by resetting
 * only the checkbox, not by rebinding the whole row.
 */
package com.zenletia.galtabex.coupon

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenletia.common.getLayoutLayoutInflater
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.text.kcText
import com.zenletia.galtabex.util.PriceFormatter

class CouponAdapter(
    mData: ArrayList<CouponDetail>,
    initSelected: Int,
    private val onSelectedChange: (CouponDetail, Boolean) -> Unit
) : RecyclerView.Adapter<CouponAdapter.CouponViewHolder>() {

    private val data = mData
    /**
     * This caps the start index at the last index, so 5 with three coupons becomes 2. An empty
     * list gives -1, and a negative initSelected is kept as given.
     */
    internal var selectedPosition =
        initSelected.coerceAtMost(mData.size - 1)

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        val view = parent.getLayoutLayoutInflater().inflate(R.layout.coupon_item, parent, false)
        return CouponViewHolder(view)
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        val couponDetail = data[position]
        holder.bind(couponDetail, position)
    }

    override fun onBindViewHolder(
        holder: CouponViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payloads, super runs a full rebind through the two-argument onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            holder.setChecked(selectedPosition == position)
        }
    }

    inner class CouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val priceInYuanTextView: TextView =
            itemView.findViewById(R.id.priceInYuanTextView)
        private val nameTextView: TextView =
            itemView.findViewById(R.id.nameTextView)
        private val timeTextView: TextView =
            itemView.findViewById(R.id.timeTextView)
        private val scopeTextView: TextView =
            itemView.findViewById(R.id.scopeTextView)
        private val checkBox: CheckBox =
            itemView.findViewById(R.id.checkBox)
        private val priceTextView: TextView =
            itemView.findViewById(R.id.priceTextView)

        fun bind(item: CouponDetail, position: Int) {
            priceInYuanTextView.kcText(PriceFormatter.format(item.price), true)

            nameTextView.kcText(item.name, true)
            priceTextView.kcText("¥", true)
            // With seven days or fewer, the countdown is shown as a hint with the text cleared, so
            // daysLeft 3 shows "还剩3天到期". Otherwise the date range is shown as text.
            if (item.daysLeft <= 7) {
                timeTextView.text = null
                timeTextView.hint = "还剩${item.daysLeft}天到期"
            } else {
                timeTextView.text = "${item.startTime} - ${item.endTime}"
                timeTextView.hint = null
            }
            scopeTextView.text = "适用范围：${item.scope}"
            checkBox.isChecked = selectedPosition == position

            itemView.setOnClickListener {
                val previousPosition = selectedPosition
                checkBox.toggle()
                onSelectedChange(item, checkBox.isChecked)
                selectedPosition = if (checkBox.isChecked) position else -1
                // 取消之前选中项的勾选状态
                if (previousPosition >= 0 && itemCount > previousPosition) {
                    notifyItemChanged(previousPosition, false)
                }
            }
        }

        fun setChecked(checked: Boolean) {
            checkBox.isChecked = checked
        }
    }
}
