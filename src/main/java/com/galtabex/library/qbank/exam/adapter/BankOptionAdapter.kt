/*
 * Shows the options of one question as lettered check boxes and turns taps into a sorted list of
 * chosen option indexes. refreshOptionChoice sets the question and seeds the selection cache from
 * its saved answer, so it must run before any row is bound. Each tap updates the cache, copies it
 * into the question's answer, reports it through the listener and then redraws every row. Once the
 * question is committed, taps are ignored and rows are coloured by comparing the given answer with
 * bingo.
 */
package com.galtabex.library.qbank.exam.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.galtabex.library.base.color.fromHtml
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.qbank.R
import com.galtabex.library.qbank.bean.Question

/**
 * addAnswerListener receives the cache list itself after each tap, so it changes as later taps
 * arrive.
 */
class BankOptionAdapter(recyclerView: RecyclerView, private val addAnswerListener: (ArrayList<Int>) -> Unit) : SimpleRecyclerViewAdapter<String>(recyclerView, R.layout.bank_exam_pager_option_item_layout) {

    /**
     * Set only by refreshOptionChoice; binding a row before that call throws.
     */
    private lateinit var question: Question
    /**
     * 选项答案缓存
     */
    private var selectedIndexCache = arrayListOf<Int>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        holder.itemView.run {
            findViewById<CheckBox>(R.id.pager_option_index_cb).text = indexToLetter(position)
            findViewById<TextView>(R.id.pager_option_content_tv).text = getItem(position).fromHtml()
            // Sets check state and colours before the listener is attached, so the click handler
            // reads the checked state shown before this tap.
            checkOption(position, this)
            setFilterClickListener {
                if (question.hasCommitted()) return@setFilterClickListener
                // An unchecked box is being selected; a single-choice question drops any earlier
                // choice first, so the cache holds one index at most.
                if (!findViewById<CheckBox>(R.id.pager_option_index_cb).isChecked) {
                    if (selectedIndexCache.contains(position).not()) {
                        if (isSingleOption()) selectedIndexCache.clear()
                        selectedIndexCache.add(position)
                    }
                } else {
                    // A checked box is being cleared; for single choice that empties the cache
                    // entirely.
                    if (isSingleOption()) {
                        selectedIndexCache.clear()
                    } else {
                        selectedIndexCache.remove(position)
                    }
                }

                // Keeps indexes ascending whatever the tap order, e.g. tapping 2 then 0 gives [0,
                // 2].
                selectedIndexCache.sort()

                question.answerGrid.answer.clear()
                question.answerGrid.answer.addAll(selectedIndexCache)
                addAnswerListener.invoke(selectedIndexCache)
                // The redraw is deferred until after this click handler returns, so every row
                // re-reads the updated cache.
                post {
                    // 通过 post 延后刷新列表
                    notifyDataSetChanged()
                }
            }
        }
    }

    private fun isSingleOption() = question.checkQuestionTypeForSingle()

    companion object {
        /**
         * 将选项序号转换为字母
         */
        fun indexToLetter(index: Int): String {
            // Adds the index to 65, the character code of 'A': index 0 gives "A", 25 gives "Z",
            // and 26 or more gives "其他".
            return 65.plus(index).run {
                if (this < 91) this.toChar().toString() else "其他"
            }
        }
    }

    fun refreshOptionChoice(question: Question) {
        this.question = question
        // The cache is replaced rather than merged, so selections from a previous question do not
        // carry over.
        selectedIndexCache.clear()
        selectedIndexCache.addAll(question.answerGrid.answer)
        resetBindingDatas(question.options)
    }

    /**
     * 选项展示
     */
    private fun checkOption(index: Int, itemView: View) = question.run {
        if (hasCommitted()) {
            // After commit, multiple-choice boxes are shown checked and single-choice boxes
            // unchecked, whatever was picked.
            itemView.findViewById<CheckBox>(R.id.pager_option_index_cb).isChecked = checkQuestionTypeForSingle().not()
            answerGrid.run {
                // Each row falls into one of four styles by membership in answer and bingo:
                // neither, answer only (wrong), bingo only (missed), or both (right).
                if (answer.contains(index).not() && bingo.contains(index).not()) {
                    itemView.findViewById<CheckBox>(R.id.pager_option_index_cb)
                        .setBackgroundResource(R.drawable.bank_answer_uncheck_bg)
                    itemView.findViewById<CheckBox>(R.id.pager_option_index_cb)
                        .setTextColor(
                            getColorCompat(
                                itemView.context,
                                R.color.yellow_f5d220
                            )
                        )
                } else if (answer.contains(index) && bingo.contains(index).not()) {
                    itemView.findViewById<CheckBox>(R.id.pager_option_index_cb)
                        .setBackgroundResource(R.drawable.bank_answer_wrong_bg)
                    itemView.findViewById<CheckBox>(R.id.pager_option_index_cb)
                        .setTextColor(getColorCompat(itemView.context, R.color.white))
                } else if (answer.contains(index).not() && bingo.contains(index)) {
                    itemView.findViewById<CheckBox>(R.id.pager_option_index_cb)
                        .setBackgroundResource(R.drawable.bank_answer_miss_bg)
                    itemView.findViewById<CheckBox>(R.id.pager_option_index_cb)
                        .setTextColor(
                            if (checkQuestionTypeForSingle()) getColorCompat(
                                itemView.context,
                                R.color.white
                            ) else getColorCompat(itemView.context, R.color.green_6FD321)
                        )
                } else if (answer.contains(index) && bingo.contains(index)) {
                    itemView.findViewById<CheckBox>(R.id.pager_option_index_cb)
                        .setBackgroundResource(R.drawable.bank_answer_right_bg)
                    itemView.findViewById<CheckBox>(R.id.pager_option_index_cb)
                        .setTextColor(getColorCompat(itemView.context, R.color.white))
                }
            }
        } else {
            // Before commit, the check state comes from the cache, not from the question's stored
            // answer.
            itemView.findViewById<CheckBox>(R.id.pager_option_index_cb).isChecked =
                    selectedIndexCache.contains(index)
            itemView.findViewById<CheckBox>(R.id.pager_option_index_cb)
                .setBackgroundResource(if (isSingleOption()) R.drawable.bank_option_single_select_bg else R.drawable.bank_option_multiple_select_bg)
        }
    }

}
