/*
 * Builds a SimpleRecyclerViewAdapter from one item layout and a bind callback, then installs and
 * returns it.
 */
package com.galtabex.library.base.adapter

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/** 绑定SimpleRecyclerViewAdapter */
fun <D> RecyclerView.bindSimpleAdapter(@LayoutRes id: Int, bindEvent: (cacheViewHolder: CacheViewHolder, itemView: View, data: D, position: Int) -> Unit): SimpleRecyclerViewAdapter<D> = SimpleRecyclerViewAdapter(this, id, bindEvent).also {
    // Assigning here means the returned adapter is the one already shown, ready to receive data.
    adapter = it
}
