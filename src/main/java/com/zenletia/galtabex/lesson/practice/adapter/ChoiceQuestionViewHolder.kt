package com.zenletia.galtabex.lesson.practice.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.galtabex.library.base.color.fromHtml
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.getViewByResourceId
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.zenletia.galtabex.R
import com.zenletia.galtabex.lesson.practice.adapter.composition.BaseQuestionViewHolder
import com.zenletia.galtabex.lesson.practice.model.PracticeOption
import com.zenletia.galtabex.lesson.practice.model.PracticeQuestion

/**
 * Binds a choice question: multiple choice (type 2) keeps the chosen codes in option order (e.g. "AC") and is sent
 * with its 提交 button; any other is answered with one option and sent at once. A part of a group question (type
 * 11) only keeps its answer: the group is sent from its last part. Once sent, the options show the right ones and
 * the user's, the analysis opens and the judging sound plays.
 */
open class ChoiceQuestionViewHolder(
    private val adapter: SimpleRecyclerViewAdapter<PracticeQuestion>,
    itemView: View,
    private val onBottomButtonClicked: (AfterClassPracticeQuestionAdapter.BottomButtonType) -> Unit
) : BaseQuestionViewHolder(adapter.getRvDatas(), itemView, onBottomButtonClicked) {

    override fun bindOtherViewData(data: PracticeQuestion, isAllQuestionAnswered: Boolean) {
        itemView.findViewById<TextView>(R.id.exam_template_content_tv).text = data.title.txt?.fromHtml()
        val multiple = data.questionType == 2
        // A question gone back to shows the answer first given; one just sent shows the answer sent.
        val shown = if (data.isShowFirstUserAnswer) data.firstUserAnswer ?: data.userAnswer else data.userAnswer
        val options = itemView.findViewById<LinearLayout>(R.id.practice_options)
        options.removeAllViews()
        data.options.forEach { option ->
            val row = itemView.context.getViewByResourceId(R.layout.exam_option_item, options, false)
            val code = option.code ?: ""
            row.findViewById<TextView>(R.id.tv_option_code).text = label(option)
            val content = row.findViewById<TextView>(R.id.tv_option_content)
            content.text = option.content?.fromHtml()
            row.isSelected = code.isNotEmpty() && shown?.contains(code) == true
            if (data.isShowAnalysis) {
                when {
                    data.answer?.contains(code) == true -> content.setTextColor(itemView.context.getColorCompat(R.color.practice_right))
                    row.isSelected -> content.setTextColor(itemView.context.getColorCompat(R.color.practice_wrong))
                }
            } else {
                row.setOnClickListener { choose(data, code, multiple) }
            }
            options.addView(row)
        }
        itemView.findViewById<TextView>(R.id.btn_commit).run {
            setViewVisibleOrGone(multiple && data.father == null && !data.isShowAnalysis)
            isEnabled = !data.userAnswer.isNullOrEmpty() && !data.isCommitting
            setOnClickListener { onBottomButtonClicked(AfterClassPracticeQuestionAdapter.BottomButtonType.COMMIT) }
        }
        itemView.findViewById<View>(R.id.analyze_part).setViewVisibleOrGone(data.isShowAnalysis)
        if (data.isShowAnalysis) {
            itemView.findViewById<TextView>(R.id.analyze_answer).text = itemView.context.getString(
                R.string.practice_answer_line, labels(data, data.answer), labels(data, shown))
            itemView.findViewById<TextView>(R.id.analyze_answer_analysis_answer).text = data.analysis?.txt?.fromHtml()
            itemView.findViewById<View>(R.id.analyze_title).setViewVisibleOrGone(!data.analysis?.txt.isNullOrEmpty())
        }
        // Once, right after the answer was sent (the scroll to the analysis that follows marks it).
        if (data.commitSuccess && !data.isScrollToBottom) {
            playJudgeSound(data.userAnswer == data.answer)
        }
    }

    private fun choose(data: PracticeQuestion, code: String, multiple: Boolean) {
        if (data.isCommitting || code.isEmpty()) return
        data.userAnswer = if (multiple) {
            val chosen = data.userAnswer ?: ""
            data.options.mapNotNull { it.code }
                .filter { if (it == code) !chosen.contains(it) else chosen.contains(it) }
                .joinToString("").ifEmpty { null }
        } else {
            code
        }
        if (!multiple && data.father == null) {
            onBottomButtonClicked(AfterClassPracticeQuestionAdapter.BottomButtonType.COMMIT)
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    /** An option's letter as shown: the shuffled one of a word question, else its code. */
    private fun label(option: PracticeOption) = option.randomCode ?: option.code ?: ""

    private fun labels(data: PracticeQuestion, codes: String?): String =
        codes?.map { c -> data.options.firstOrNull { it.code == c.toString() }?.let { label(it) } ?: c.toString() }
            ?.joinToString("") ?: "-"
}
