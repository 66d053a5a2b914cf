/*
 * Shows an answer card as a five-column grid with one cell per AnswerGrid taken from
 * BankSession.QuestionSourceStore. Each cell marks whether its question has an answer. Outside
 * test mode, and when the host activity has no "sourceIds" extra of zero or more, it also shows
 * whether a committed answer is right. delayInit lays out the grid and then fills the lazily built
 * adapter, which needs the fragment's view because it looks up the RecyclerView. Tapping a cell
 * passes its position to navigateTo, which either switches the exam pager or returns the index
 * through AnswerCardActivity.
 */
package com.galtabex.library.qbank.answerCard.ui

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.galtabex.library.base.viewmodel.StatePageViewModel
import com.galtabex.library.base.kc.ui.AbsKcFragment
import com.galtabex.library.qbank.R
import com.galtabex.library.qbank.bean.AnswerGrid
import com.galtabex.library.qbank.exam.ui.AbsExamPagerActivity
import com.galtabex.library.qbank.constant.BankConstants
import com.galtabex.library.qbank.constant.BankSession

class SubCardFragment : AbsKcFragment<StatePageViewModel>() {

    /**
     * The first use of answerAdapter below builds it, so this must run after the view exists.
     */
    override fun delayInit(savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.bank_recyclerview)
            .layoutManager = GridLayoutManager(activity, 5)
        requireView().findViewById<RecyclerView>(R.id.bank_recyclerview).apply {
            adapter = answerAdapter
            isNestedScrollingEnabled = false
        }
        // The data is reloaded from the shared store on each run, so the cells show the store's
        // current answer state.
        answerAdapter.resetBindingDatas(BankSession.QuestionSourceStore.getAnswerGrids())
        showContentPage()
    }

    /**
     * Lazy because requireView throws IllegalStateException if it is read before the fragment's
     * view is created.
     */
    private val answerAdapter by lazy {
        var view = requireView().findViewById<RecyclerView>(R.id.bank_recyclerview)
        SimpleRecyclerViewAdapter<AnswerGrid>(
            view,
            R.layout.bank_answer_card_item_layout,
            { holder, view, data, position ->
                view.findViewById<TextView>(R.id.answer_exam_item_index_tv)
                    .text = (position + 1).toString()


                view.findViewById<TextView>(R.id.answer_exam_item_index_tv)
                    .isSelected = data.checkQuestionAnswerFinished()

                // Level 1 means answered and 0 means unanswered; the branch below may override it.
                view.findViewById<ImageView>(R.id.answer_exam_item_index_iv)
                    .setImageLevel(if (data.checkQuestionAnswerFinished()) 1 else 0)

                // The commit-based branch runs only outside test mode and when the extra is
                // missing or negative. There, committed and matching bingo gives level 2,
                // committed but wrong gives 3, and uncommitted gives 0 even when an option is
                // chosen.
                if (BankConstants.isTestMode() || sourceIdOf() >= 0) {
                    //考试模式下，或者 用户查看详情情况下
                } else {
                    view.findViewById<ImageView>(R.id.answer_exam_item_index_iv)
                        .setImageLevel(
                            if (data.isCommitted)
                                if (data.checkAnswerGridAgree())
                                    2
                                else
                                    3
                            else
                                0
                        )
                    // In this mode, selection follows commit state rather than whether an option
                    // is chosen.
                    view.findViewById<TextView>(R.id.answer_exam_item_index_tv)
                        .isSelected = data.isCommitted

                }

                (view.findViewById(R.id.answer_exam_item_index_tv) as TextView).setOnClickListener {
                    // sourceIds is not passed, so AnswerCardActivity always receives the default
                    // -1 here.
                    navigateTo(
                        requireActivity(), position
                    )
                }
            }
        )
    }

    override fun getContentId(): Int {
        return R.layout.bank_recycleview_layout
    }

    override fun createViewModel(): StatePageViewModel {
        return ViewModelProviders.of(this).get(StatePageViewModel::class.java)
    }

    private fun sourceIdOf(): Int {
        // Returns -1 when the extra is absent, which selects the commit-based display.
        return requireActivity().intent.getIntExtra("sourceIds", -1)
    }

    companion object {
        /**
         * For any other activity type the tap does nothing.
         */
        fun navigateTo(activity: Activity, index: Int, sourceIds: Int = -1) {
            if (activity is AbsExamPagerActivity) {
                activity.switchPager(position = index)
            } else if (activity is AnswerCardActivity) {
                activity.returnResult(index, sourceIds)
            }
        }
    }
}
