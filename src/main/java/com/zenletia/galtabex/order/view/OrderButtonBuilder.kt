/*
 * Fills a bottom LinearLayout with action buttons for one order, choosing which buttons appear,
 * and in what order, from the order's payment, address, plus and refund flags. Each button is
 * inflated from one shared layout and given a yellow or white background. When clicked, a button
 * passes its title to the callback given in the constructor. addBottomButton clears both the
 * layout and the internal list first, so it can be called again to rebuild. When more than three
 * buttons result, every one of them is shrunk.
 */
package com.zenletia.galtabex.order.view

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.getViewByResourceId
import com.galtabex.library.base.color.setFilterClickListener
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.text.kcText
import com.zenletia.galtabex.order.bean.OrderItem
import java.util.ArrayList

class OrderButtonBuilder(
    private val orderItem: OrderItem,
    private val ll_bottom: LinearLayout,
    private val unit: (isClickBottomPayBtn: String) -> Unit
) {
    /**
     * These are the titles of the eight possible buttons; each is used both as the button text and
     * as the value handed to the click callback.
     */
    companion object {
        const val emptyText1 = ""
        const val emptyText2 = ""
        const val emptyText3 = ""
        const val emptyText4 = ""
        const val emptyText5 = ""
        const val emptyText6 = ""
        const val emptyText7 = ""
        const val emptyText8 = ""
    }

    private val yellowBackgroundRes = R.drawable.rectangle_ffdd00_30
    private val whiteBackgroundRes = R.drawable.rectangle_ffffff_30

    private val context = ll_bottom.context

    /**
     * Buttons are only collected here and appended to the layout at the end, so the full count is
     * known before deciding whether to shrink them.
     */
    private val buttonViews = ArrayList<TextView>()

    private val buttonLayoutRes = R.layout.view_order_detail_bottom_text

    /**
     * Example: an unpaid order on the detail screen gets two buttons plus the final one, three in
     * all, so none shrink. A paid order with an editable address, plus and refund support gets
     * four buttons on the detail screen, and all four shrink.
     */
    fun addBottomButton(isOrderDetail: Boolean = true) {
        ll_bottom.removeAllViews()
        buttonViews.clear()
        if (orderItem.isNoPay) {
            addView(emptyText1, yellowBackgroundRes)
            addView(emptyText2, whiteBackgroundRes)
        } else {
            // A paid order always gets exactly one address-related button, chosen in this order:
            // address not needed, address editable, otherwise.
            when {
                // 不需要地址
                !orderItem.needAddress -> {
                    addView(emptyText3, whiteBackgroundRes)
                }
                orderItem.isEditAddress -> {
                    addView(emptyText4, yellowBackgroundRes)
                }
                else -> {
                    addView(emptyText5, yellowBackgroundRes)
                }
            }
            if (orderItem.hasPlus()) {
                addView(emptyText6, yellowBackgroundRes)
            }

            if (isOrderDetail) {
                if (orderItem.isSupportRefundMoney || orderItem.isSupportRelatedRefundMoney) {
                    addView(emptyText7, yellowBackgroundRes)
                }
            }
        }
        if (isOrderDetail) {
            addView(emptyText8, whiteBackgroundRes)
        }
        // The size is checked against the whole list, so every button shrinks, not only those
        // after the third.
        buttonViews.toList().forEach {
            ll_bottom.addView(it)
            if (buttonViews.size > 3) {
                shrinkButton(it)
            }
        }
    }

    private fun addView(title: String, bgId: Int) {
        (context.getViewByResourceId(buttonLayoutRes, ll_bottom, false) as? TextView)?.apply {
            kcText(title, true)
            setBackgroundResource(bgId)
            setFilterClickListener {
                unit(title)
            }
            buttonViews.add(this)
        }
    }

    //按钮超过三个时：缩小按钮和间距
    private fun shrinkButton(textView: TextView) {
        // This replaces the layout's own params with a fixed 70×30 dp size and a 10 dp end margin.
        // Four shrunk buttons therefore take 4 × (70 + 10) = 320 dp of width. The text size of 13
        // is in sp.
        val lp = LinearLayout.LayoutParams(
            DensityUtils.dp(context, 70.0f),
            DensityUtils.dp(context, 30.0f))
        lp.gravity = Gravity.CENTER
        lp.marginEnd = DensityUtils.dp(context, 10.0f)
        textView.textSize = 13f
        textView.layoutParams = lp
    }
}
