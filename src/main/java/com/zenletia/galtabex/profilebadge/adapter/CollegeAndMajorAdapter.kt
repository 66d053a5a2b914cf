/*
 * Adapter for choosing a college or major from IdNameHolder entries, with an OtherOption row
 * always added after the supplied data. Rows reuse views through a ViewHolder stored in the view
 * tag.
 */
package com.zenletia.galtabex.profilebadge.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.zenletia.common.getLayoutLayoutInflater
import com.zenletia.galtabex.R
import com.zenletia.galtabex.profile.model.IdNameHolder

class CollegeAndMajorAdapter : BaseAdapter() {

    private val items: ArrayList<IdNameHolder> = ArrayList()

    /**
     * For the added OtherOption row this returns an empty code.
     */
    fun getItemCode(position: Int): String {
        return items[position].code
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): IdNameHolder {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return items[position].id
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        // Only new views are inflated and tagged, so recycled views keep their existing
        // ViewHolder.
        if (view == null) {
            view = parent.getLayoutLayoutInflater()
                .inflate(R.layout.profile_name_holder_item, parent, false)!!
            view.tag = ViewHolder(view)
        }

        val holder = view.tag as ViewHolder
        holder.nameView.text = items[position].name
        return view
    }

    fun setDataAndNotify(collection: Collection<IdNameHolder>?) {
        // A null collection leaves a single OtherOption row, so getCount is never zero after this
        // call.
        items.clear()
        if (collection != null)
            items.addAll(collection)
        items.add(OtherOption())
        notifyDataSetChanged()
    }


    class ViewHolder (view: View) {
         val nameView: TextView = view.findViewById(R.id.nameTextView)
    }
}
