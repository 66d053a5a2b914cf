/*
 * Shows a list of strings as tappable rows, where the chosen row gets a visible check icon and its
 * name is drawn through kcText with a chosen flag. Selection lives in chooseIndex, which starts
 * from the constructor value. A tap moves the selection, redraws the affected rows and then passes
 * the position to the unit callback.
 */
package com.zenletia.galtabex.account.adress.dialog

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.text.kcText

class AddressListAdapter(
        recyclerView: RecyclerView,
        val fragment: AddressListFragment,
        initChooseIndex: Int,
        val unit: (Int) -> Unit)
    : SimpleRecyclerViewAdapter<String>(recyclerView, R.layout.item_address_dialog) {

    /**
     * A value of -1 means no row is chosen. The setter only stores the value, so assigning it from
     * outside does not redraw any row.
     */
    var chooseIndex = -1
        set(value) {
            field = value
        }

    init {
        chooseIndex = initChooseIndex
    }


    // Moves the selection and refreshes both the previously and the newly chosen rows.
    private fun choose(position: Int) {
        val itemCount = itemCount
        // An old index outside 0 until itemCount (for example -1, or a shrunken list) has no row
        // to refresh, so only the new row is redrawn.
        if (chooseIndex < 0 || itemCount <= chooseIndex) {
            chooseIndex = position
        } else {
            val oldIndex = chooseIndex
            chooseIndex = position
            notifyItemChanged(oldIndex)
        }
        notifyItemChanged(chooseIndex)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = getDefaultCacheViewHolder(holder)
        val data = getItem(position)
        val view = viewHolder.itemView
        val ivChoose = view.findViewById<ImageView>(R.id.iv_choose)
        if (chooseIndex == position) setViewVisibleOrGone(ivChoose, true) else setViewVisibleOrGone(ivChoose, false)
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        tvName.kcText(data, chooseIndex == position)
        // The listener captures the position from bind time and is replaced on every bind. The
        // callback runs only after the selection has moved.
        viewHolder.itemView.setOnClickListener {
            choose(position)
            unit(position)
        }
    }


}
