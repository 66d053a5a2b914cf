/*
 * Lists practice questions and picks one of three holders for each item: word questions, questions
 * with options, and the rest, which are answered by photo. Every holder gets the bottom-button
 * callback, so clicks leave the list through onBottomButtonClicked. On bind, each holder is also
 * told whether every question in the list already has an answer.
 */
package com.zenletia.galtabex.lesson.practice.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.galtabex.library.base.color.getViewByResourceId
import com.zenletia.galtabex.R
import com.zenletia.galtabex.lesson.practice.adapter.composition.BaseQuestionViewHolder
import com.zenletia.galtabex.lesson.practice.adapter.composition.CompositionQuestionViewHolder
import com.zenletia.galtabex.lesson.practice.model.PracticeQuestion

/**
 * 课后练习题目列表：每道题一个条目（选择题、单词题或拍照作答的题），底部按钮（上一题/下一题/提交）交给页面处理
 */
class AfterClassPracticeQuestionAdapter(
    recyclerView: RecyclerView,
    private val onBottomButtonClicked: (BottomButtonType) -> Unit
) : SimpleRecyclerViewAdapter<PracticeQuestion>(recyclerView, R.layout.after_class_practice_composition_item) {

    /**
     * Reported to the page as a request to go to the previous question, go to the next one, or
     * submit.
     */
    enum class BottomButtonType {
        LAST, NEXT, COMMIT
    }

    private companion object {
        const val TYPE_COMPOSITION = 0
        const val TYPE_CHOICE = 1
        const val TYPE_WORD = 2
    }

    /** Word questions (13, 10001) and questions with options get their own holders; the rest are answered by photo. */
    override fun getItemViewType(position: Int): Int = when {
        // Types 13 and 10001 are checked before the options, so a word question that has options
        // still gets the word holder.
        getItem(position).questionType == 13 || getItem(position).questionType == 10001 -> TYPE_WORD
        getItem(position).options.isNotEmpty() -> TYPE_CHOICE
        else -> TYPE_COMPOSITION
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        // Word and choice holders share the choice layout; only composition questions use the
        // adapter's own item layout.
        TYPE_WORD -> WordQuestionViewHolder(this, recyclerView.context.getViewByResourceId(R.layout.after_class_practice_choice_item, recyclerView, false), onBottomButtonClicked)
        TYPE_CHOICE -> ChoiceQuestionViewHolder(this, recyclerView.context.getViewByResourceId(R.layout.after_class_practice_choice_item, recyclerView, false), onBottomButtonClicked)
        else -> CompositionQuestionViewHolder(this, recyclerView.context.getViewByResourceId(itemLayoutId, recyclerView, false), onBottomButtonClicked)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        // A question counts as answered once it has a user answer.
        (holder as BaseQuestionViewHolder).bindViewData(getItem(index), getRvDatas().all { !it.userAnswer.isNullOrEmpty() })
    }
}
