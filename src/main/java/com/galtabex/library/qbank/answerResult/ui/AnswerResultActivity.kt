/*
 * Shows the result screen after a question session: a five-column grid of answer cards, a list of
 * knowledge points, correct counts or a score, the time used and buttons that open question
 * analysis. Counts and filtered question lists come from ExamResultViewModel, while the card grid
 * and question total are read from BankSession.QuestionSourceStore. delayInit wires the lists and
 * buttons, and showContentPage fills the header in one of two modes picked by the "sourceIds"
 * extra. Clicks report tracker events through BankConstants.action and start
 * AnalyzeQuestionActivity with a serialized question list.
 */
package com.galtabex.library.qbank.answerResult.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.galtabex.library.base.color.dp2px
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.setTextSizeAndColor
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.galtabex.library.qbank.R
import com.galtabex.library.qbank.analyze.ui.AnalyzeQuestionActivity
import com.galtabex.library.qbank.answerResult.adapter.AnswerResultPointAdapter
import com.galtabex.library.qbank.examresult.vm.ExamResultViewModel
import com.galtabex.library.qbank.bean.AnswerGrid
import com.galtabex.library.qbank.bean.KnowledgePointBean
import com.galtabex.library.qbank.bean.Question
import com.galtabex.library.qbank.constant.BankConstants
import com.galtabex.library.qbank.constant.BankSession
import com.galtabex.library.qbank.constant.getExamName
import com.galtabex.library.qbank.constant.getSubjectName
import com.galtabex.library.qbank.guide.addMobClickAgent
import com.galtabex.library.qbank.network.BankSuperRetrofit
import com.galtabex.library.qbank.utils.tracker.buildParams
import com.galtabex.library.qbank.utils.tracker.QBankAppEvent
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.model.PageInfo

class AnswerResultActivity : AbsGaltaBexActivity<ExamResultViewModel>(), PageInfoProvider {

    private fun getPointRecyclerView(): RecyclerView {
        return findViewById<RecyclerView>(R.id.answer_result_point_rv)
    }

    private fun getCardRecyclerView(): RecyclerView {
        return findViewById<RecyclerView>(R.id.answer_result_card_rv)
    }

    /**
     * A missing extra defaults to -1, so only a positive "sourceIds" selects the scored mode; 0 or
     * no extra means the practice mode.
     */
    private fun isQuestionFromSource(): Boolean {
        return intent.getIntExtra("sourceIds", -1) > 0
    }

    /**
     * Built lazily on first access, which happens in initPointRecyclerView after the layout
     * exists; the source-mode flag is passed through, and each point click reports its node level
     * and knowledge name.
     */
    val pointAdapter: AnswerResultPointAdapter by lazy {
        AnswerResultPointAdapter(getPointRecyclerView(), isQuestionFromSource()) {
            // 知识点点击上报
            BankConstants.run {
                action?.tracker(pageInfo(), QBankAppEvent.knowledgePointClick,
                        buildParams(type = it.getNodeLevel(), title = it.knowledgeName))
            }
        }
    }

    /**
     * Each card shows its 1-based number, is selected once its question is finished, and opens
     * analysis when the number is tapped.
     */
    private val answerAdapter: SimpleRecyclerViewAdapter<AnswerGrid> by lazy {
        SimpleRecyclerViewAdapter(getCardRecyclerView(), R.layout.bank_answer_card_item_layout, bindItemEvent = { holder, rootView, data, position ->

            rootView.findViewById<TextView>(R.id.answer_exam_item_index_tv).also {
                it.text = (position + 1).toString()
                it.isSelected = data.checkQuestionAnswerFinished()
            }
            rootView.findViewById<ImageView>(R.id.answer_exam_item_index_iv).also {
                it.setImageLevel(if (data.checkQuestionAnswerFinished()) 1 else 0)
            }
            val i = when {
                // 没完成
                !data.checkQuestionAnswerFinished() -> 0
                // 答对
                data.checkAnswerGridAgree() -> 2
                // 答错
                else -> 3
            }
            rootView.findViewById<ImageView>(R.id.answer_exam_item_index_iv).also {
                // Final image level: 0 when unfinished, 2 when finished and checkAnswerGridAgree
                // holds, 3 otherwise; a finished card whose answer disagrees gets level 3.
                it.setImageLevel(i)
            }

            rootView.findViewById<TextView>(R.id.answer_exam_item_index_tv).setOnClickListener {
                // 题号点击上报
                BankConstants.run {
                    action?.tracker(pageInfo(), QBankAppEvent.numberClick,
                            buildParams(type = data.getAnswerTracker()))
                }
                // The tapped position goes to filterQuestions together with false, and the
                // returned list is what the analysis page receives.
                gotoAnalyzeQuestion(viewModel.filterQuestions(false, position))
            }
        })
    }

    override fun getContentId(): Int {
        return R.layout.bank_answer_result_activity
    }

    override fun getViewModelClazz(): Class<ExamResultViewModel> {
        return ExamResultViewModel::class.java
    }

    override fun getTitleStr(): String? = getExamName()

    private fun initPointRecyclerView() {
        getPointRecyclerView().layoutManager = LinearLayoutManager(this)
        getPointRecyclerView().adapter = pointAdapter
        getPointRecyclerView().isNestedScrollingEnabled = false
        // Points load asynchronously; on success the adapter's data is replaced with the built
        // list, and on failure nothing changes, so the list keeps whatever it held before.
        viewModel.loadKnowledgePoints(object : BankSuperRetrofit.Callback<KnowledgePointBean> {
            override fun onSuccess(data: KnowledgePointBean, total: Long) {
                pointAdapter.resetBindingDatas(data.buildData().list)
            }

            override fun onFail(code: Int, msg: String?) {
            }

        })

    }

    private fun initQuestionRecyclerView() {
        // Five cards per row.
        getCardRecyclerView().layoutManager = GridLayoutManager(this, 5)
        getCardRecyclerView().adapter = answerAdapter
        // Card data comes from the shared session store rather than the view model, so it must
        // already be filled when this screen initializes.
        answerAdapter.resetBindingDatas(BankSession.QuestionSourceStore.getAnswerGrids())
    }

    /**
     * The card grid and point list are set up first, then the two analysis buttons.
     */
    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        initQuestionRecyclerView()
        initPointRecyclerView()

        // The all-analysis button passes true to filterQuestions; the tracker event is sent after
        // the analysis activity is started and carries the answer mode and correct rate.
        findViewById<TextView>(R.id.answer_result_all_resolve_rv).setOnClickListener {
            addMobClickAgent("click_all_analysis")
            gotoAnalyzeQuestion(viewModel.filterQuestions(true))
            // 全部解析按钮点击上报
            BankConstants.run {
                action?.tracker(pageInfo(), QBankAppEvent.allAnalysisClick,
                        buildParams(type = getAnswerMode(), count = viewModel.getCorrectRate()))
            }
        }
        // When filterQuestions(false) is empty, the second button is disabled, greyed and left
        // with no click listener, so it cannot open an analysis page with no questions.
        val size = viewModel.filterQuestions(false).size
        if (size == 0) {
            findViewById<TextView>(R.id.answer_result_section_resolve_rv).also {
                it.isEnabled = false
            }
            findViewById<TextView>(R.id.answer_result_section_resolve_rv).setTextColor(getColorCompat(R.color.light_gray_cc))
            findViewById<TextView>(R.id.answer_result_section_resolve_rv).setOnClickListener(null)
        } else {
            // Otherwise it opens analysis for the filterQuestions(false) list and reports the
            // click with the same parameters as the all-analysis button.
            findViewById<TextView>(R.id.answer_result_section_resolve_rv).setOnClickListener {
                addMobClickAgent("click_wrong_analysis")
                gotoAnalyzeQuestion(viewModel.filterQuestions(false))
                // 错题解析按钮点击上报
                BankConstants.run {
                    action?.tracker(pageInfo(), QBankAppEvent.wrongAnalysisClick,
                            buildParams(type = getAnswerMode(), count = viewModel.getCorrectRate()))
                }
            }
        }

    }

    /**
     * RESULT_OK is set only when the page state is NORMAL; in any other state no result is set
     * here.
     */
    private fun closeTestPage() {
        if (viewModel.pageLiveData.value == PageLiveData.NORMAL) {
            setResult(Activity.RESULT_OK)
        }
    }

    /**
     * The back listener calls closeTestPage before finish(), which calls it again; setting the
     * same result twice has no further effect.
     */
    override fun createBackListener(): View.OnClickListener {
        return View.OnClickListener {
            closeTestPage()
            finish()

        }
    }

    override fun finish() {
        closeTestPage()
        super.finish()
    }

    /**
     * The question list is put under "extra" as a Serializable ArrayList, next to the exam name
     * and a fixed title.
     */
    private fun gotoAnalyzeQuestion(questions: ArrayList<Question>) {
        val intent = Intent(this, AnalyzeQuestionActivity::class.java)
        val bundle = Bundle()
        bundle.putString("examName", getExamName())
        bundle.putSerializable("extra", questions)
        bundle.putSerializable("title", "解析")
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Paired with onStop: both report the result page view with the same subject, answer mode,
     * correct rate and exam name, marking when the page becomes visible and when it stops.
     */
    override fun onStart() {
        super.onStart()
        BankConstants.run {
            action?.trackerOnStart(this@AnswerResultActivity, QBankAppEvent.resultPageview,
                    buildParams(content = getSubjectName(), type = getAnswerMode(), count = viewModel.getCorrectRate(), title = getExamName()))
        }
    }

    /**
     * Shared by every tracker call on this screen through pageInfo().
     */
    private val pageInfo = PageInfo(pageName = "resultPage", pageCHSName = "结果页")
    override fun pageInfo(): PageInfo? {
        return pageInfo
    }

    override fun onStop() {
        super.onStop()
        BankConstants.run {
            action?.trackerOnStop(this@AnswerResultActivity, QBankAppEvent.resultPageview,
                    buildParams(content = getSubjectName(), type = getAnswerMode(), count = viewModel.getCorrectRate(), title = getExamName()))
        }
    }

    /**
     * The question total is taken from the session store, not the view model.
     */
    override fun showContentPage() {
        super.showContentPage()
        val size = BankSession.QuestionSourceStore.getQuestions().size
        when {
            // Practice mode shows the correct count over the question total, with the exam name as
            // subtitle.
            !isQuestionFromSource() -> {
                setNewTitle("专项智能练习")
                findViewById<TextView>(R.id.answer_result_right_number_tv).text = viewModel.correctCount.toString()
                findViewById<TextView>(R.id.answer_result_total_number_tv).text = "共${size}题"
                findViewById<TextView>(R.id.answer_result_title_tv).text = getExamName()

            }
            else -> {
                // Scored mode uses the title from the intent, shows the score in 20dp white text,
                // hides the total and shows the full score plus a line of total, correct, wrong
                // and blank counts.
                setNewTitle(intent.getStringExtra("examName"))
                findViewById<TextView>(R.id.answer_result_right_number_tip).text = "得分"
                findViewById<TextView>(R.id.answer_result_total_number_tv).setViewVisibleOrGone(false)
                findViewById<TextView>(R.id.answer_result_right_number_tv).also {
                    it.setTextSizeAndColor(getColorCompat(R.color.white), dp2px(20f), viewModel.getCorrectScoreText().toString())
                }
                findViewById<TextView>(R.id.answer_result_title_tv).text = String.format("满分%s分", viewModel.getTotalScoreText())
                findViewById<TextView>(R.id.answer_result_point_result_tv).text = "共${size}道题，答对${viewModel.correctCount}道，答错${viewModel.getWrongCount()}道，未答${viewModel.blankCount}道"
            }
        }

        // Shown in both modes: total time formatted by formatDuration together with the correct
        // rate.
        findViewById<TextView>(R.id.answer_result_cost_tv).text =
                "用时${formatDuration(viewModel.totalCost)} / 正确率${viewModel.getCorrectRate()}"
        // The per-question breakdown line is visible only in scored mode.
        findViewById<TextView>(R.id.answer_result_point_result_tv).setViewVisibleOrGone(isQuestionFromSource())
    }

    companion object {

        /**
         * 格式化时间
         *
         */
        fun formatDuration(time: Long): String {
            // Takes milliseconds: under 60,000 prints truncated seconds (45,500 → "45秒"); above
            // 5,940,000 (99 minutes) prints "99+分钟"; otherwise floors to whole minutes (150,000 →
            // "2分钟", exactly 5,940,000 → "99分钟").
            return when {
                time < 60 * 1000 -> "${time / 1000}秒"

                time > 99 * 60 * 1000 -> "99+分钟"

                else -> "${(time / 1000 / 60).toInt()}分钟"

            }
        }

    }

}
