/*
 * Caches child views by id for one item view, so each id is looked up with findViewById only once.
 */
package com.galtabex.library.base.adapter

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 *如果view不存在就缓存,输出缓存的view
 *
 **/
class CacheViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val views = SparseArray<View>()

    @Suppress("UNCHECKED_CAST")
    fun <V> getView(id: Int): V {
        var view = views.get(id)
        // If findViewById finds nothing, null is stored and the lookup runs again on the next
        // call.
        if (view == null) {
            view = itemView.findViewById(id)
            views.append(id, view)
        }
        return view as V
    }
}
