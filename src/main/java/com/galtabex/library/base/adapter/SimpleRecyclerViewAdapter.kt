/*
 * A single-layout RecyclerView adapter keeps its own mutable item list, builds every row from one
 * layout id into a CacheViewHolder, and passes each holder, its item view, the item and its
 * position to an optional callback. Items arrive through setBindingDatas, which appends, or
 * resetBindingDatas, which replaces; both end in a full notifyDataSetChanged.
 */
package com.galtabex.library.base.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.color.getViewByResourceId

/** 简单的Adapter */
open class SimpleRecyclerViewAdapter<D>(protected val recyclerView: RecyclerView, protected val itemLayoutId: Int,
                                   private val bindItemEvent: ((cacheViewHolder: CacheViewHolder, itemView: View, data: D, position: Int) -> Unit)? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    companion object {
        const val VIEWTYPE_HEADER = 1
        const val VIEWTYPE_BODY   = 2
        const val VIEWTYPE_FOOTER = 4
    }

    protected val datas  : MutableList<D> = mutableListOf()

    /**
     * Returns the live list, not a copy, so edits made through it show only after a notify call.
     */
    fun getRvDatas(): MutableList<D> = datas

    /** 判断数据是否为空 */
    fun isDataEmpty(): Boolean = datas.size == 0

    /** 强转默认的View得到缓存ViewHolder  */
    fun getDefaultCacheViewHolder(viewHolder: RecyclerView.ViewHolder): CacheViewHolder = viewHolder as CacheViewHolder

    /** 这个方法显露ItemView的引用 */
    fun getItemView(holder: RecyclerView.ViewHolder) : View = holder.itemView

    /** 重置数据集  */
    open fun resetBindingDatas(newDatas: MutableList<D>?) {
        // A null list keeps the current items and triggers no refresh.
        if (null != newDatas) {
            datas.clear()
            setBindingDatas(newDatas)
        }
    }

    /** 只添加数据  */
    open fun setBindingDatas(newDatas: MutableList<D>?) {
        newDatas?.let {
            datas.addAll(newDatas)
        }
        // Runs even when newDatas is null, so such a call still redraws every row.
        notifyDataSetChanged()
    }

    fun getItem(index: Int): D = datas[index]

    override fun getItemCount(): Int = datas.size

    /**
     * Without a callback, rows are created but left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) = bindItemEvent?.invoke(holder as CacheViewHolder, getItemView(holder), getItem(index), index) ?: Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder = CacheViewHolder(this.recyclerView.context.getViewByResourceId(this.itemLayoutId, this.recyclerView, false))
}
