/*
 * Shows the exam answer sheet as a list of question groups read from ExamQuestionCache, and lets
 * the user jump to a question or submit the paper. Question clicks and submits go to the host
 * activity through AnswerSheetCallback, and only when the activity implements it. Each user action
 * also sends a tracking event tagged with the exam id. onViewCreated wires the list, sets the
 * submit button state and loads the cached groups, then redoes the button check and refreshes the
 * whole list whenever updateLiveData emits.
 */
package com.zenletia.galtabex.lesson.exam.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewGone
import com.zenletia.galtabex.R
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.lesson.afterClass.ui.CalendarUndoDialog
import com.zenletia.galtabex.lesson.exam.adapter.AnswerSheetGroupAdapter
import com.zenletia.galtabex.lesson.exam.repository.ExamQuestionCache
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams
import kotlinx.android.synthetic.main.after_class_exam_answer_sheet_layout.*

class AnswerSheetFragment : Fragment() {
    // Read once, on first access. It is false when the fragment has no arguments, so the gray
    // background is used.
    private val mTransparentBG: Boolean by lazy {
        arguments?.getBoolean(TRANSPARENT_KEY) ?: false
    }

    // Null only when the fragment has no arguments. A missing or null exam_id yields the empty
    // default, so tracking falls back to an empty id either way.
    private val examId: String? by lazy {
        arguments?.getString("exam_id", "")
    }

    private val mAdapter: AnswerSheetGroupAdapter by lazy {
        // Built lazily on first use in onViewCreated, once the synthetic recyclerView exists.
        // Clicks on questions that have no number are ignored.
        AnswerSheetGroupAdapter(recyclerView) { question ->
            question.questionNo?.let { questionNo ->
                (activity as? AnswerSheetCallback)?.selectQuestion(questionNo)
                //埋点
                val pageInfo = (activity as? PageInfoProvider)?.pageInfo()
                // A null result is tracked as unanswered, because both the analysis check and the
                // answer check treat null as absent.
                val cachedQuestion = ExamQuestionCache.findQuestionByQuestionNo(questionNo, false)
                // Answer state of the clicked question: right/wrong once analysis is shown, else answered/unanswered
                val answerState = if (cachedQuestion?.isShowAnalysis == true) {
                    if (cachedQuestion.isRight) "答对" else "答错"
                } else {
                    if (cachedQuestion?.userAnswer.isNullOrEmpty()) "未答" else "已答"
                }
                with(TrackParams.buildParams(button = answerState)) {
                    put("exam_id", examId ?: "")
                    EventTracker.trackEvent(pageInfo, AppEvent.numberClick, this)
                }
            }
        }
    }

    companion object {
        private const val TRANSPARENT_KEY = "transparent"

        /**
         * Both values go into the arguments bundle, so they survive fragment re-creation. examId
         * may be null.
         */
        fun newInstance(transparent: Boolean = false, examId: String?): AnswerSheetFragment {
            val args = Bundle()
            args.putBoolean(TRANSPARENT_KEY, transparent)
            args.putString("exam_id", examId)
            val fragment = AnswerSheetFragment()
            fragment.arguments = args
            return fragment
        }
    }


    // Hides the whole bottom bar when there are no groups, or when the first question of the first
    // group already shows analysis. Otherwise it enables submit as soon as any question or
    // sub-question has an answer. Example: one unanswered question with one answered sub-question
    // enables the button; with no answers anywhere, the loops fall through and the button is
    // disabled.
    private fun initBottomButtonState() {
        val answerSheetQuestions = ExamQuestionCache.getAnswerSheetQuestions()
        if (answerSheetQuestions.isNullOrEmpty() || answerSheetQuestions[0].questions?.firstOrNull()?.isShowAnalysis == true) {
            bottom_button_part.setViewGone()
            return
        }
        for (group in answerSheetQuestions) {
            for (question in group.questions ?: emptyList()) {
                if (!question.userAnswer.isNullOrEmpty()) {
                    btn_submit.isEnabled = true
                    return
                }
                question.subQuestion?.let {
                    for (s in it) {
                        if (!s.userAnswer.isNullOrEmpty()) {
                            btn_submit.isEnabled = true
                            return
                        }
                    }
                }
            }
        }
        btn_submit.isEnabled = false
    }

    // Every top-level question and each of its sub-questions needs a non-empty answer, and the
    // check returns false at the first gap. No groups at all counts as fully answered.
    private fun isAllQuestionAnswered(): Boolean {
        ExamQuestionCache.getAnswerSheetQuestions().forEach { group ->
            (group.questions ?: emptyList()).forEach { question ->
                if (question.userAnswer.isNullOrEmpty()) {

                    return false
                }
                question.subQuestion?.let { il ->
                    for (i in il) {
                        if (i.userAnswer.isNullOrEmpty()) {

                            return false
                        }
                    }
                }
            }
        }
        return true
    }

    // Asks the user to confirm a partial submission. Confirming notifies the host; cancelling only
    // tracks the choice.
    private fun showCommitDialog() {
        CalendarUndoDialog.Builder(requireActivity())
            .setTitle("题目尚未全部作答，确认提交试卷吗？")
            .setLeftButtonText("取消")
            .setRightButtonText("确认")
            .setRightListener {
                //通知activity处理提交试卷动作
                (activity as? AnswerSheetCallback)?.onAnswerSheetChanged()
                //埋点
                val pageInfo = (activity as? PageInfoProvider)?.pageInfo()
                val answerNumber = ExamQuestionCache.countAnswered()
                val allNumber = ExamQuestionCache.countTotal()
                // The confirm is labelled as full only when the answered and total counts match
                // and are non-zero, so an empty exam is tracked as partial.
                with(TrackParams.buildParams(button = if (answerNumber == allNumber && allNumber != 0) "全部作答" else "部分作答")) {
                    put("exam_id", examId ?: "")
                    EventTracker.trackEvent(pageInfo, AppEvent.confirmClick, this)
                }
            }
            .setLeftListener {
                //埋点
                val pageInfo = (activity as? PageInfoProvider)?.pageInfo()
                with(TrackParams.buildParams()) {
                    put("exam_id", examId ?: "")
                    EventTracker.trackEvent(pageInfo, AppEvent.cancelClick, this)
                }
            }
            .create()
            .show()
        //埋点
        val pageInfo = (activity as? PageInfoProvider)?.pageInfo()
        // The card-shown event is sent right after show(), whichever button is pressed later.
        with(TrackParams.buildParams()) {
            put("exam_id", examId ?: "")
            EventTracker.trackEvent(pageInfo, AppEvent.confirmCardShow, this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.after_class_exam_answer_sheet_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setBackgroundColor(if (mTransparentBG === true) view.context.getColorCompat(R.color.transparent) else view.context.getColorCompat(R.color.gray_f8))
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        // Reads the cache directly, so it does not depend on the list having been bound yet.
        initBottomButtonState()
        mAdapter.resetBindingDatas(ExamQuestionCache.getAnswerSheetQuestions())

        // Each emission redraws the full list and recomputes the submit button.
        ExamQuestionCache.updateLiveData.observe(this, Observer {
            mAdapter.notifyDataSetChanged()
            initBottomButtonState()
        })
        btn_submit.setFilterClickListener {
            val allQuestionAnswered = isAllQuestionAnswered()
            // Either this fragment's check or the cache's own check sends the submit straight to
            // the host. The dialog appears only when both report unanswered questions.
            when {
                allQuestionAnswered -> (activity as? AnswerSheetCallback)?.onAnswerSheetChanged()
                ExamQuestionCache.isAllQuestionAnswered() -> (activity as? AnswerSheetCallback)?.onAnswerSheetChanged()
                else -> showCommitDialog()
            }
            //埋点
            val pageInfo = (activity as? PageInfoProvider)?.pageInfo()
            // The submit click is tracked in all three branches, after the submit or the dialog
            // has been triggered.
            with(TrackParams.buildParams()) {
                put("exam_id", examId ?: "")
                EventTracker.trackEvent(pageInfo, AppEvent.submitClick, this)
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Tracks the answer card as shown each time the fragment is marked visible to the user.
        if (isVisibleToUser) {
            //埋点
            val pageInfo = (activity as? PageInfoProvider)?.pageInfo()

            with(TrackParams.buildParams()) {
                put("exam_id", examId ?: "")
                EventTracker.trackEvent(pageInfo, AppEvent.answerCardShow, this)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
