package com.galtabex.live.main.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.live.binding.LayoutAnswerItemBinding
import com.galtabex.live.model.bean.AnswerItem

/**
 * The options of the open question, labelled A, B, C...; a tap selects or unselects an option.
 */
class AnswerAdapter : RecyclerView.Adapter<AnswerAdapter.Holder>() {

    var items: List<AnswerItem> = emptyList()
        private set

    fun setItems(items: List<AnswerItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    class Holder(val binding: LayoutAnswerItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutAnswerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.setLabel(('A' + item.index).toString())
        holder.binding.setSelected(item.selected)
        holder.binding.root.setOnClickListener {
            item.selected = !item.selected
            notifyItemChanged(holder.adapterPosition)
        }
        holder.binding.executePendingBindings()
    }
}
