/*
 * Renders each answer-sheet cell as a numbered TextView whose selected state and background level
 * show whether the question was answered and, once analysis is shown, whether the answer was
 * right. A click hands the bound question to the caller's lambda.
 */
package com.zenletia.galtabex.lesson.exam.adapter

import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.galtabex.library.base.color.getColorCompat
import com.zenletia.galtabex.R
import com.zenletia.galtabex.lesson.exam.bean.Question

class AfterClassExamAnswerSheetGroupIndexAdapter(
        recyclerView: RecyclerView,
        private val onItemClick : (question : Question) -> Unit
) : SimpleRecyclerViewAdapter<Question>(recyclerView = recyclerView, itemLayoutId = R.layout.after_class_exam_answer_sheet_item_layout) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        // The item view itself is cast, so the root of the item layout must be a TextView or
        // binding throws.
        val tvIndex = holder.itemView as TextView
        tvIndex.text = "${data.index}"
        // 已答选中,未答不选中
        val hasAnswer = data.userAnswer.isNullOrEmpty().not()
        tvIndex.isSelected = hasAnswer
        // 是否显示解析,显示则判断对错
        if( true == data.isShowAnalysis ) {
            if( data.isRight ){
                // The background levels chosen here are 0 for unanswered, 1 for answered, 2 for
                // right and 3 for wrong.
                tvIndex.background.level = 2
                tvIndex.setTextColor(getColorCompat( tvIndex.context, R.color.practice_right ))
            } else {
                tvIndex.background.level = 3
                tvIndex.setTextColor(getColorCompat( tvIndex.context, R.color.practice_wrong ))
            }
        } else {
            if(hasAnswer){//已答
                tvIndex.background.level = 1
            } else {//未答
                tvIndex.background.level = 0
            }
        }
        // The listener is set again on every bind so that a recycled view reports the question it
        // currently shows.
        tvIndex.setOnClickListener {
            onItemClick.invoke(data)
        }
    }
}
