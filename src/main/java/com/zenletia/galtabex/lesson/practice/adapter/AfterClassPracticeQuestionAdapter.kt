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
 * 课后练习题目列表：每道题一个条目，底部按钮（上一题/下一题/提交）交给页面处理
 */
class AfterClassPracticeQuestionAdapter(
    recyclerView: RecyclerView,
    private val onBottomButtonClicked: (BottomButtonType) -> Unit
) : SimpleRecyclerViewAdapter<PracticeQuestion>(recyclerView, R.layout.after_class_practice_composition_item) {

    enum class BottomButtonType {
        LAST, NEXT, COMMIT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CompositionQuestionViewHolder(this, recyclerView.context.getViewByResourceId(itemLayoutId, recyclerView, false), onBottomButtonClicked)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        // A question counts as answered once it has a user answer.
        (holder as BaseQuestionViewHolder).bindViewData(getItem(index), getRvDatas().all { !it.userAnswer.isNullOrEmpty() })
    }
}
