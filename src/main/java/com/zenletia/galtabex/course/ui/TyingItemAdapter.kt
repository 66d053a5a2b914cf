/*
 * Each row is bound from its TyingItem, and a tap flips selected on the item object itself, so the
 * choice survives rebinds; the callback gets the new state.
 */
package com.zenletia.galtabex.course.ui

import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.zenletia.galtabex.R
import com.zenletia.galtabex.lesson.lessondetail.model.bean.TyingItem
import com.zenletia.galtabex.tracker.model.PageInfo
import com.zenletia.galtabex.util.PriceFormatter

/**
 * 搭购商品列表：点一项切换它的 selected（不可用的项不响应），再交给 action
 */
class TyingItemAdapter(
    recyclerView: RecyclerView,
    val pageInfo: PageInfo?,
    private val action: ((isAdd: Boolean, item: TyingItem) -> Unit)? = null
) : SimpleRecyclerViewAdapter<TyingItem>(recyclerView, R.layout.course_tying_item) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        val item = getItem(index)
        val view = holder.itemView
        val checkBox = view.findViewById<CheckBox>(R.id.tying_item_cb)
        checkBox.isChecked = item.selected
        checkBox.isEnabled = item.isItemEnable
        view.findViewById<TextView>(R.id.tying_item_title_tv).text = item.goodsName
        view.findViewById<TextView>(R.id.tying_item_price_tv).text = " ¥ ${PriceFormatter.format(item.tyingPrice)}"
        // The listener is set again on every bind and captures this item and checkBox, so a
        // recycled row acts only on its current item.
        view.setOnClickListener {
            if (!item.isItemEnable) return@setOnClickListener
            item.selected = !item.selected
            checkBox.isChecked = item.selected
            action?.invoke(item.selected, item)
        }
    }

    /**
     * JvmName keeps this List overload from sharing a JVM signature with the MutableList one it
     * calls, since both erase to List.
     */
    @JvmName("resetTyingItems")
    fun resetBindingDatas(newDatas: List<TyingItem>?) = resetBindingDatas(newDatas?.toMutableList())
}
