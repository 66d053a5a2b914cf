/*
 * Shows one group title row by writing a CourseGroupTitle's typeName into the row's text view.
 */
package com.zenletia.galtabex.mall.view.viewHolder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.text.kcText
import com.zenletia.galtabex.home.CourseGroupTitle

class GroupTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val titleView: TextView = itemView.findViewById(R.id.group_title_tv)
    fun bind(obj: Any?) {
        // Any other object, null included, leaves the view as it was, so a reused row keeps its
        // earlier title.
        if (obj !is CourseGroupTitle) {
            return
        }

        titleView.kcText(obj.typeName, true)
    }
}
