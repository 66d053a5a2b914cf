/*
 * Lists knowledge points in a dialog, one row for each point. setPoints passes the list to the
 * base dialog's data.
 */
package com.galtabex.library.qbank.analyze.ui

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.galtabex.library.qbank.AbsRecyclerViewDialog
import com.galtabex.library.qbank.R
import com.galtabex.library.qbank.bean.ExamPoint

/**
 * 考点弹窗: the knowledge points of a question, from the book down.
 */
class AnalyzeQuestionPointDialog(context: Context) : AbsRecyclerViewDialog<ExamPoint>(context) {

    /**
     * Each row binds only knowledgeName into point_name; the point's id is not shown.
     */
    override fun createRvAdapter(rv: RecyclerView): SimpleRecyclerViewAdapter<ExamPoint> =
            SimpleRecyclerViewAdapter(rv, R.layout.bank_knowledge_point_item_layout) { _, itemView, data, _ ->
                itemView.findViewById<TextView>(R.id.point_name).text = data.knowledgeName
            }

    fun setPoints(points: ArrayList<ExamPoint>) = setDatas(points)
}
