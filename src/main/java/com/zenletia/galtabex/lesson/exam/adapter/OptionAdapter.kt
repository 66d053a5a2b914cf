/*
 * Binds a question's options. Each tap writes the new choice into that question's userAnswer,
 * refreshes the rows and passes the question to the callback.
 */
package com.zenletia.galtabex.lesson.exam.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.zenletia.galtabex.R
import com.zenletia.galtabex.lesson.exam.bean.Option
import com.zenletia.galtabex.lesson.exam.bean.Question

/**
 * 选择题选项列表。userAnswer 是选中选项代号按选项顺序连起来的串，如单选 "B"、多选 "AC"。
 * 点击后把题目交给 onQuestionClicked。
 */
class OptionAdapter(
    recyclerView: RecyclerView,
    private val multiMode: Boolean,
    private val onQuestionClicked: (Question) -> Unit
) : SimpleRecyclerViewAdapter<Option>(recyclerView, R.layout.exam_option_item) {

    private var question: Question? = null

    fun setQuestion(question: Question) {
        this.question = question
        resetBindingDatas(question.options)
    }

    private fun isChosen(option: Option): Boolean {
        val code = option.code ?: return false
        // Matching is by substring, so code "A" counts as chosen when userAnswer is "AC". An
        // option with a null code is never chosen.
        return question?.userAnswer?.contains(code) == true
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val option = getItem(position)
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.tv_option_code).text = option.code
        itemView.findViewById<TextView>(R.id.tv_option_content).text = option.content
        itemView.isSelected = isChosen(option)
        itemView.setOnClickListener {
            val q = question ?: return@setOnClickListener
            // Multi mode flips the tapped option and keeps the others, in list order. With options
            // A, B, C and userAnswer "AC", tapping B gives "ABC" and tapping A gives "C".
            val chosen = if (multiMode) {
                getRvDatas().filter { if (it === option) !isChosen(it) else isChosen(it) }
            } else {
                // Single mode always replaces the answer with the tapped option, even when it is
                // already chosen.
                listOf(option)
            }
            q.userAnswer = chosen.joinToString("") { it.code ?: "" }
            // Full refresh, because any row's selected state may have changed.
            notifyDataSetChanged()
            onQuestionClicked(q)
        }
    }
}
