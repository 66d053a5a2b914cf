/*
 * Shows a question's options as rows, each with a letter from BankOptionAdapter.indexToLetter and
 * HTML content. bindQuestion stores the question and resets the rows to its options.
 * onBindViewHolder then colours each row's index box by checking whether the row position is in
 * answerGrid.answer and answerGrid.bingo. While no question is set, a row gets only its letter,
 * text and checked state.
 */
package com.galtabex.library.qbank.pager.adapter

import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.galtabex.library.base.color.fromHtml
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.qbank.R
import com.galtabex.library.qbank.bean.Question
import com.galtabex.library.qbank.exam.adapter.BankOptionAdapter
import kotlinx.android.synthetic.main.bank_exam_pager_option_item_layout.view.*

class OptionAdapter(recyclerView: RecyclerView) :
    SimpleRecyclerViewAdapter<String>(recyclerView, R.layout.bank_exam_pager_option_item_layout) {

    // This is null until bindQuestion runs; while it is null, isMultiChoice returns true and
    // answer styling is skipped.
    var currentQuestion: Question? = null

    // 未设置题目时也返回 true
    private fun isMultiChoice(): Boolean {
        return currentQuestion == null || currentQuestion?.questionType == 1
    }

    fun bindQuestion(question: Question) {
        currentQuestion = question
        // currentQuestion is set before the reset, so rows bound afterwards read the new question.
        resetBindingDatas(question.options)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = holder.itemView
        val itemData = getItem(position)
        item.pager_option_index_cb.text = BankOptionAdapter.indexToLetter(position)
        item.pager_option_content_tv.text = fromHtml(itemData)
        // Checked is true only when a question is set and its questionType is not 1.
        item.pager_option_index_cb.isChecked = !isMultiChoice()
        val question = currentQuestion ?: return
        val answerGrid = question.answerGrid
        // Exactly one branch matches, because the four cases cover every answer/bingo pair. For
        // example, with answer [2] and bingo [0], row 2 gets the wrong background with white text,
        // and row 0 gets the miss background.
        if (!answerGrid.answer.contains(position) && !answerGrid.bingo.contains(position)) {
            //该选项未答且未选为答案
            item.pager_option_index_cb.setBackgroundResource(R.drawable.bank_answer_uncheck_bg)
            item.pager_option_index_cb.setTextColor(getColorCompat(item.context, R.color.yellow_f5d220))
        } else if (answerGrid.answer.contains(position) && !answerGrid.bingo.contains(position)) {
            //该选项已选且该选项答案为错
            item.pager_option_index_cb.setBackgroundResource(R.drawable.bank_answer_wrong_bg)
            item.pager_option_index_cb.setTextColor(getColorCompat(item.context, R.color.white))

        } else if (!answerGrid.answer.contains(position) && answerGrid.bingo.contains(position)) {
            //该选项未答且为正确选项
            item.pager_option_index_cb.setBackgroundResource(R.drawable.bank_answer_miss_bg)
            // The miss text is white for questionType 1 and green for other types.
            item.pager_option_index_cb.setTextColor(
                getColorCompat(
                    item.context, if (isMultiChoice())
                        R.color.white else R.color.green_6FD321
                )
            )
        } else if (answerGrid.answer.contains(position) && answerGrid.bingo.contains(position)) {
            //该选项已选且为正确选项
            item.pager_option_index_cb.setBackgroundResource(R.drawable.bank_answer_right_bg)
            item.pager_option_index_cb.setTextColor(getColorCompat(item.context, R.color.white))
        }
    }
}
