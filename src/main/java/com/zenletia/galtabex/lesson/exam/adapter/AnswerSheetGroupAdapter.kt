/*
 * Binds each question group as a title and a nested five-column grid of question numbers, built by
 * AfterClassExamAnswerSheetGroupIndexAdapter. Questions that have sub-questions are flattened so
 * that each sub-question gets its own cell. Clicks in the nested grids are passed up through this
 * adapter's onItemClick. The last group gets a larger bottom margin.
 */
package com.zenletia.galtabex.lesson.exam.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.galtabex.library.base.color.DensityUtils
import com.zenletia.galtabex.R
import com.zenletia.galtabex.lesson.exam.bean.ExamQuestionGroup
import com.zenletia.galtabex.lesson.exam.bean.Question

/**
 * 题目 组
 * */
class AnswerSheetGroupAdapter(rv: RecyclerView, private val onItemClick : (question : Question) -> Unit) :
        SimpleRecyclerViewAdapter<ExamQuestionGroup>(rv, R.layout.after_class_exam_answer_sheet_group_layout) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // 数据
        val group = getItem(position)
        // 最后一个:底栏高度
        holder.itemView.apply {
            // The item root's params must be MarginLayoutParams. Assigning them back to the view
            // makes the new margin take effect.
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).also {
                // Both branches set the margin because holders are recycled. Without the else
                // branch, a view that was once last would keep the 115dp gap.
                if( position == getRvDatas().size - 1 ){
                    it.bottomMargin = DensityUtils.dp2px(this@apply.context,115f)
                } else {
                    it.bottomMargin = DensityUtils.dp2px(this@apply.context,10f)
                }
            }
        }
        // 标题
        holder.itemView.findViewById<TextView>(R.id.title).apply {
            text = group.partName
        }
        // 子项
        holder.itemView.findViewById<RecyclerView>(R.id.rv_question_nums).apply {
            // A new layout manager and a new child adapter are created on every bind, so a reused
            // holder never keeps the previous group's cells.
            layoutManager = GridLayoutManager(recyclerView.context,5)
            val adapter = AfterClassExamAnswerSheetGroupIndexAdapter(this@apply) {
                // 点击回调
                this@AnswerSheetGroupAdapter.onItemClick.invoke(it)
            }
            this.adapter = adapter
            val questions = getAllQuestions(group.questions)
            adapter.resetBindingDatas(questions)
        }
    }

    // 有子题则取子题,否则取题目本身
    private fun getAllQuestions(qustions: MutableList<Question>?): MutableList<Question>? {
        // Example: for [A with subs a1 and a2, B with none], the result is [a1, a2, B]. A null
        // list stays null.
        return qustions?.flatMapTo(ArrayList()) {
            if( it.subQuestion.isNullOrEmpty()) listOf(it) else it.subQuestion.orEmpty()
        }
    }
}
