/*
 * Renders one exam question in a pager fragment and can also show its analysis section.
 * refreshQuestion fills the material and question panes through refreshExamQuestion. Once layout
 * sizes are known, it shows or hides the analysis views with startEnableAnalyze and places the
 * guideline that splits material from question. Subclasses supply the question, the option adapter
 * and the analyze flag. The drag handler, the first-layout sizing and the saved instance state all
 * share guidelinePercent and initialY.
 */
package com.galtabex.library.qbank.analyze.base

import com.galtabex.library.qbank.guide.BootGuideHelper
import com.galtabex.library.qbank.guide.addMobClickAgent
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.appendColoredText
import com.galtabex.library.base.color.dismissLoadingDialog
import com.galtabex.library.base.color.fromHtml
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewVisible
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.color.showKCLoadingDialog
import com.galtabex.library.base.kc.showError
import com.galtabex.library.base.kc.showSuccess
import com.galtabex.library.base.kc.ui.AbsFragment
import com.galtabex.library.qbank.BankConfirmDialog
import com.galtabex.library.qbank.R
import com.galtabex.library.qbank.analyze.ui.AnalyzeQuestionPointDialog
import com.galtabex.library.qbank.analysis.viewmodel.QuestionPagerViewModel
import com.galtabex.library.qbank.answerResult.ui.AnswerResultActivity
import com.galtabex.library.qbank.bean.ExamPoint
import com.galtabex.library.qbank.bean.Question
import com.galtabex.library.qbank.exam.ui.AbsExamPagerActivity
import com.galtabex.library.qbank.feedback.QuestionFeedBackActivity
import com.galtabex.library.qbank.constant.BankConstants
import com.galtabex.library.qbank.constant.BankSession
import kotlinx.android.synthetic.main.bank_exam_template_layout.*
import kotlin.math.abs

abstract class AbsQuestionFragment<V : QuestionPagerViewModel> : AbsFragment<V>() {

    /**
     * Fraction of the root height where the split guideline sits; 0 collapses the material pane.
     */
    private var guidelinePercent = 0f
    /**
     * True only after a saved state is restored, which stops the first layout from overwriting the
     * restored percent.
     */
    private var hasRecoveryGuidelinePercent = false
    /**
     * Divider position in pixels from the root top, built up by drag deltas; 0 means not yet taken
     * from the divider view.
     */
    private var initialY = 0f
    private var lastY = 0f
    private val minPercent = 0.1f
    private val maxPercent = 0.9f
    /**
     * Root height used as the base for both the drag clamp and the percent, so the two stay
     * consistent.
     */
    private val viewHeight: Int
        get() = rootViewGroup.measuredHeight

    protected val optionAdapter by lazy {
        createOptionAdapter()
    }

    abstract fun getQuestion(): Question

    abstract fun createOptionAdapter(): SimpleRecyclerViewAdapter<String>

    abstract fun getEnableAnalyze(): Boolean

    abstract fun refreshOptionChoice()

    /**
     * Built on first use, so activity must be attached then. Confirming dismisses the dialog,
     * shows a loading dialog and sends the request; the result arrives through closeSelfDialog.
     */
    private val feedBackDialog: BankConfirmDialog by lazy {
        BankConfirmDialog(
            activity!!,
            {
                feedBackDialog.dismiss()
                activity?.showKCLoadingDialog(R.string.bank_feedback_dialog_tip)
                viewModel.requestAnalysis(getQuestion())
            }
        )
    }

    private val analyzeQuestionPointDialog: AnalyzeQuestionPointDialog by lazy {
        AnalyzeQuestionPointDialog(activity!!)
    }

    /**
     * Compound only when both lists hold more than one entry; index 0 is the material, index 1 is
     * the question.
     */
    private fun isCompoundQuestion(): Boolean =
        getQuestion().questionPic.size > 1 && getQuestion().questionTxt.size > 1

    /**
     * The scrolling material pane and the draggable divider are shown only for compound questions.
     */
    private fun refreshExamQuestion() {
        setViewVisibleOrGone(exam_template_nsv, isCompoundQuestion())
        setViewVisibleOrGone(exam_template_view, isCompoundQuestion())

        // Compound case: entry 0 goes to the material pane and entry 1 to the question pane, and
        // an empty picture hides its ImageView.
        if (isCompoundQuestion()) {
            setViewVisibleOrGone(exam_template_material_tv, getQuestion().questionTxt[0].length > 0)
            exam_template_material_tv.text = getQuestion().questionTxt[0].fromHtml()
            val pic = getQuestion().questionPic[0]
            if (pic.isNullOrEmpty()) {
                setViewGone(exam_template_iv)
            } else {
                setViewVisible(exam_template_iv)
                Glide.with(activity).load(pic).into(exam_template_iv)
                exam_template_iv.setOnClickListener {
                    activity?.startFullImageActivity(toPicList(getQuestion().questionPic[0]), 0, false)
                }
            }

            exam_template_content_tv.text = getQuestion().questionTxt[1].fromHtml()
            val pic2 = getQuestion().questionPic[1]
            if (pic2.isNullOrEmpty()) {
                setViewGone(exam_template_question_iv)
            } else {
                setViewVisible(exam_template_question_iv)
                Glide.with(activity).load(pic2).into(exam_template_question_iv)
                exam_template_question_iv.setOnClickListener {
                    activity?.startFullImageActivity(toPicList(getQuestion().questionPic[1]), 0, false)
                }
            }


        } else {
            // Single case: entry 0 is the question text and picture, and the material image stays
            // hidden.
            setViewGone(exam_template_iv)
            exam_template_content_tv.text = getQuestion().questionTxt[0].fromHtml()
            val pic = getQuestion().questionPic[0]
            if (pic.isNullOrEmpty()) {
                setViewGone(exam_template_question_iv)
            } else {
                setViewVisible(exam_template_question_iv)
                Glide.with(activity).load(pic).into(exam_template_question_iv)
                exam_template_question_iv.setOnClickListener {
                    activity?.startFullImageActivity(toPicList(getQuestion().questionPic[0]), 0, false)
                }
            }
        }
        // The label depends only on checkQuestionTypeForSingle; the option list is redrawn last,
        // through the subclass.
        val singleOption = getQuestion().checkQuestionTypeForSingle()
        exam_template_content_tip_tv.text = if (singleOption) "单选题" else "多选题"

        refreshOptionChoice()
    }

    private fun startFullImageActivity() {
        activity?.startFullImageActivity(getQuestion().questionPic, 0, false)
    }

    /**
     * The button is disabled once the question id is recorded as applied. The count adds 1 in that
     * state, so a stored requestCount of 4 shows 5.
     */
    private fun updateApplyBtn() {

        analyze_apply_tv.isEnabled =
                !BankSession.QuestionSourceStore.isAppliedQuestion(getQuestion().questionId)
        analyze_apply_tv.text =
                StringBuilder()
                    .apply {
                        if (BankSession.QuestionSourceStore.isAppliedQuestion(getQuestion().questionId)) {
                            append("已申请(")
                            append(getQuestion().requestCount + 1)
                        } else {
                            append("申请讲题(")
                            append(getQuestion().requestCount)
                        }
                        append("人)")
                    }
                    .toString()
    }

    /**
     * Runs after the explanation request started from feedBackDialog. isApplied on the view model
     * chooses success or failure, and the host activity of either kind gets the matching tracking
     * call. The loading dialog is dismissed in both branches.
     */
    override fun closeSelfDialog() {
        super.closeSelfDialog()
        if ((viewModel as QuestionPagerViewModel).isApplied) {
            analyze_apply_tv.isEnabled = false
            // Records this page's position as applied in the pager activity's view model, not only
            // in this fragment.
            getViewpagerActivityViewModel().addAppliedQuestion(getPosition())
            updateApplyBtn()
            activity?.showSuccess(getString(R.string.bank_feedback_dialog_result))
            if (activity is AbsAnalyzeQuestionActivity<*>) {
                (activity as AbsAnalyzeQuestionActivity<*>)?.trackApplyExplainClick("成功")
            }
            if (activity is AbsExamPagerActivity) {
                (activity as AbsExamPagerActivity)?.trackerApplyExplainClick("成功")
            }
        } else {
            if (activity is AbsAnalyzeQuestionActivity<*>) {
                (activity as AbsAnalyzeQuestionActivity<*>)?.trackApplyExplainClick("失败")
            }

            if (activity is AbsExamPagerActivity) {
                (activity as AbsExamPagerActivity)?.trackerApplyExplainClick("失败")
            }

            activity?.showError("申请失败")
        }
        activity?.dismissLoadingDialog()
    }

    /**
     * Restores the split state first, so that refreshQuestion and the drag handler see the saved
     * values.
     */
    override fun delayInit(savedInstanceState: Bundle?) {

        val persent = savedInstanceState?.getString(KEY_PERCENT)
        // The percent is stored as a string, see onSaveInstanceState, and parsed back here; a
        // missing value gives 0.
        guidelinePercent = persent?.toFloat() ?: 0f
        hasRecoveryGuidelinePercent = savedInstanceState?.getBoolean(KEY_HAS_RECOVERY) ?: false
        initialY = savedInstanceState?.getFloat(KEY_INITIAL_Y, 0f) ?: 0f

        bank_recyclerview.layoutManager = LinearLayoutManager(activity)
        bank_recyclerview.adapter = optionAdapter
        // Nested scrolling is off so the options scroll with the surrounding content and not on
        // their own.
        bank_recyclerview.isNestedScrollingEnabled = false

        analyze_feedback_tv.setOnClickListener {
            if (activity is AbsAnalyzeQuestionActivity<*>) {
                (activity as AbsAnalyzeQuestionActivity<*>)?.trackCorrectClick()
            }

            if (activity is AbsExamPagerActivity) {
                (activity as AbsExamPagerActivity)?.trackerCorrectClick()
            }
            // The question goes as a Serializable under "extra". The result returns to the
            // activity with REQUEST_CODE_1009, not to this fragment.
            activity?.let {
                val intent = Intent(activity, QuestionFeedBackActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("extra", getQuestion())
                intent.putExtras(bundle)
                it.startActivityForResult(intent, BankConstants.RequestCode.REQUEST_CODE_1009)

            }
        }
        analyze_apply_tv.setOnClickListener {
            feedBackDialog.setDialogConfig("申请讲题", "您的申请将影响老师讲课内容，\n确定申请吗？", "确定", "取消")
            feedBackDialog.show()
        }
        // Dragging the divider moves the guideline between the material and the question
        exam_template_view.setOnTouchListener { _, event ->

            when (event.action) {
                // Records the start point, and seeds initialY from the divider's top on the first
                // drag only.
                MotionEvent.ACTION_DOWN -> {
                    lastY = event.rawY
                    if (initialY == 0f) {
                        initialY = exam_template_view.top.toFloat()
                    }
                }
                // Moves smaller than the touch slop are ignored without updating lastY, so small
                // steps add up until they pass the slop. Example: with root height 2000 and
                // initialY 600, a 300px drag gives 900 and a percent of 0.45. A drag to 1950 is
                // clamped to 1800, giving 0.9.
                MotionEvent.ACTION_MOVE -> {
                    val dy = event.rawY - lastY
                    if (abs(dy) > ViewConfiguration.get(activity).scaledTouchSlop) {

                        initialY += dy
                        if (initialY < viewHeight * minPercent) {
                            initialY = viewHeight * minPercent
                        } else if (initialY >= viewHeight * maxPercent) {
                            initialY = viewHeight * maxPercent
                        }

                        // The percent is taken against the root view height, as the clamp above
                        // is.
                        guidelinePercent = initialY / viewHeight
                        exam_template_half_line.setGuidelinePercent(guidelinePercent)
                        lastY = event.rawY
                    }
                }
            }
            // Returning true consumes every touch on the divider, so the DOWN is kept and later
            // MOVE events reach this listener.
            true
        }
    }


    override fun getContentId() = R.layout.bank_exam_template_layout

    /**
     * Toggles every child of the main view from analyze_answer_view1 to the end, so views added
     * after it in the layout follow the same flag. The text is filled only when enabled.
     */
    protected fun startEnableAnalyze(enable: Boolean) {
        val startIndex = exam_template_main_view.indexOfChild(analyze_answer_view1)
        val len = exam_template_main_view.childCount
        (startIndex until len).forEach {
            setViewVisibleOrGone(exam_template_main_view.getChildAt(it), enable)
        }
        if (enable) {
            analyze_answer_tv.text =
                    "正确答案" + (viewModel as QuestionPagerViewModel).concatLabels(getQuestion().answerGrid.bingo) +
                            "/你的答案" + (viewModel as QuestionPagerViewModel).concatLabels(getQuestion().answerGrid.answer)
            analyze_answer_cost_tv.text = "用时\n"
            // Cost is divided by 1000 before secToTime formats it, and the value is appended in
            // black at 20dp.
            analyze_answer_cost_tv.appendColoredText(
                requireActivity().getColorCompat(R.color.black),
                DensityUtils.dp2px(activity, 20f),
                BootGuideHelper.secToTime(getQuestion().answerGrid.cost / 1000))
            analyze_answer_difficulty_tv.text = "难度\n"
            analyze_answer_difficulty_tv.appendColoredText(
                requireActivity().getColorCompat(R.color.black),
                DensityUtils.dp2px(activity, 20f),
                getQuestion().difficultStr)
            analyze_answer_analysis_tv.text = getQuestion().analysisTxt.fromHtml()
            if (getQuestion().analysisPic.isNotEmpty()) {

                setViewVisibleOrGone(analyze_answer_analysis_iv)

                Glide.with(activity).load(getQuestion().analysisPic).into(analyze_answer_analysis_iv)
                analyze_answer_analysis_iv.setOnClickListener {
                    activity?.startFullImageActivity(toPicList(getQuestion().analysisPic), 0, false)
                }
            } else {
                // With no analysis picture the old click listener is cleared, so a reused view
                // can't open a stale image.
                analyze_answer_analysis_iv.setOnClickListener(null)
            }

            (0 until analyze_answer_view6.childCount).forEach { index ->
                val pointTv = analyze_answer_view6.getChildAt(index) as TextView
                // Each point TextView takes the knowledge list at its own index. Slots past the
                // list size get an empty list, which hides them in setPointByIndex.
                val point = if (index < getQuestion().knowledge.size) getQuestion().knowledge[index] else ArrayList()
                setPointByIndex(pointTv, point)
            }
            setViewVisibleOrGone(analyze_answer_paper_tip_tv, getQuestion().sourceTxt.isNotEmpty())
            setViewVisibleOrGone(analyze_answer_paper_tv, getQuestion().sourceTxt.isNotEmpty())
            analyze_answer_paper_tv.text = getQuestion().sourceTxt
            updateApplyBtn()
        }
    }

    /**
     * Pager position from the arguments, 0 when missing. It indexes questionLists and the applied
     * set.
     */
    protected fun getPosition(): Int = arguments?.getInt("position", 0) ?: 0

    /**
     * Always saves hasRecovery as true, so any restored fragment keeps its saved percent instead
     * of recomputing it at first layout.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(KEY_PERCENT, guidelinePercent.toString())
        outState.putBoolean(KEY_HAS_RECOVERY, true)
        outState.putFloat(KEY_INITIAL_Y, initialY)
        super.onSaveInstanceState(outState)
    }

    protected fun getViewpagerActivityViewModel(): QuestionPagerViewModel =
        (activity as AbsQuestionViewPagerActivity<QuestionPagerViewModel>).viewModel

    /**
     * Does nothing while the activity is finishing or when this position is past the question
     * list.
     */
    protected fun refreshQuestion() {
        if (requireActivity().isFinishing || getPosition() >= (viewModel as QuestionPagerViewModel).questionLists
                .size
        ) {
            return
        }
        refreshExamQuestion()
        if (isCompoundQuestion()) {
            // Compound questions wait for a layout pass that gives the material pane a real height
            // before sizing the split. The listener removes itself after the first such pass.
            exam_template_nsv.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (activity == null || activity!!.isFinishing) {
                        return
                    }
                    val width = exam_template_nsv.measuredHeight
                    if (width > 0) {
                        startEnableAnalyze(getEnableAnalyze())

                        exam_template_nsv.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        if (!hasRecoveryGuidelinePercent) {
                            // First showing only: the split starts at the material pane's share of
                            // the root height, limited by revisePercent.
                            revisePercent(exam_template_nsv.measuredHeight * 1f / rootViewGroup.measuredHeight)
                        }
                        exam_template_half_line.setGuidelinePercent(if (isCompoundQuestion()) guidelinePercent else 0f)
                        showContentPage()
                    }
                }

            })
        } else {
            startEnableAnalyze(getEnableAnalyze())
            // Non-compound questions collapse the split to 0 and show the content right away.
            exam_template_half_line.setGuidelinePercent(0f)
            showContentPage()
        }
    }

    /**
     * Bounds the initial split to 0.1..0.5, tighter than the 0.9 drag limit. Example: 1200/2000 =
     * 0.6 becomes 0.5, and 100/2000 = 0.05 becomes 0.1.
     */
    private fun revisePercent(percent: Float): Float {
        var newPercent = percent
        if (newPercent < minPercent) {
            newPercent = minPercent
        } else if (newPercent > 0.5f) {
            newPercent = 0.5f
        }
        guidelinePercent = newPercent
        return newPercent
    }


    /**
     * An empty list hides the view. Otherwise the view shows a knowledge name, and a click reports
     * it to the host activity and opens the point dialog with the full list.
     */
    private fun setPointByIndex(tv: TextView, point: ArrayList<ExamPoint>) {
        setViewVisibleOrGone(tv, point.isNotEmpty())
        if (point.isNotEmpty()) {

            tv.text = point[3].knowledgeName
            tv.setOnClickListener {
                if (activity is AbsAnalyzeQuestionActivity<*>) {
                    (activity as AbsAnalyzeQuestionActivity<*>)?.trackKnowledgePoint4Click(point[3].knowledgeName)
                }
                if (activity is AbsExamPagerActivity) {
                    (activity as AbsExamPagerActivity)?.trackerKnowledgePoint4Click(point[3].knowledgeName)
                }

                requireActivity().addMobClickAgent("click_test_point")
                analyzeQuestionPointDialog.show()
                analyzeQuestionPointDialog.setPoints(point)
            }
        }
    }

    companion object {
        /**
         * Bundle keys for the split state written in onSaveInstanceState and read in delayInit.
         */
        const val KEY_PERCENT = "percent"
        const val KEY_HAS_RECOVERY = "hasRecovery"
        const val KEY_INITIAL_Y = "initialY"



        /**
         * Wraps one picture URL in a list for the full-image viewer, which takes a list and a
         * start index.
         */
        fun toPicList(pic:String):ArrayList<String>{
            val list = ArrayList<String>()
            list.add(pic)
            return list
        }
    }
}
