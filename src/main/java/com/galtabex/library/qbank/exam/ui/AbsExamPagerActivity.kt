/*
 * Runs a timed exam as a pager of question pages followed by one final page that is treated as the
 * answer sheet, with a shared title bar whose buttons change with the page. ExamPagerViewModel
 * owns the question list, the duration timer and a handler; the activity starts and stops that
 * timer around dialogs, lifecycle callbacks, page changes and the boot guide. Each page selection
 * updates the view model's position, rebuilds the title bar and, on the last page, refreshes the
 * answer card. Collect toggles go through AnalyzeViewModel and BankSession.QuestionSourceStore.
 * Results from the answer card either jump to a page, reload questions for a knowledge node, or
 * finish with the source id.
 */
package com.galtabex.library.qbank.exam.ui

import com.galtabex.library.qbank.guide.addMobClickAgent
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.galtabex.library.base.color.TagLogger
import com.galtabex.library.base.color.dismissLoadingDialog
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setImageRes
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewInVisible
import com.galtabex.library.base.color.setViewVisible
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.color.showKCLoadingDialog
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.kc.limit.BarViewInterface
import com.galtabex.library.base.kc.showError
import com.galtabex.library.base.kc.ui.AbsViewPagerActivity
import com.galtabex.library.qbank.BankConfirmDialog
import com.galtabex.library.qbank.R
import com.galtabex.library.qbank.analyze.base.AbsQuestionViewPagerActivity
import com.galtabex.library.qbank.analysis.viewmodel.AnalyzeViewModel
import com.galtabex.library.qbank.answerCard.ui.AnswerCardActivity
import com.galtabex.library.qbank.answerCard.ui.CardFragment
import com.galtabex.library.qbank.bean.NodeData
import com.galtabex.library.qbank.bean.Question
import com.galtabex.library.qbank.constant.BankConstants
import com.galtabex.library.qbank.constant.BankSession
import com.galtabex.library.qbank.constant.getExamName
import com.galtabex.library.qbank.constant.getSubjectName
import com.galtabex.library.qbank.exam.viewmodel.ExamPagerViewModel
import com.galtabex.library.qbank.guide.BootGuideHelper
import com.galtabex.library.qbank.utils.tracker.buildParams
import com.galtabex.library.qbank.utils.tracker.QBankAppEvent
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.model.PageInfo
import java.io.Serializable

/**
 * 描述: 试卷展示页面
 */

abstract class AbsExamPagerActivity : AbsQuestionViewPagerActivity<ExamPagerViewModel>(), PageInfoProvider {

    /**
     * Returned by pageInfo() and passed directly to several tracker calls, so all events from this
     * screen report the same answer page.
     */
    private val answerPageInfo: PageInfo = PageInfo("answerPage", "答题页")

    override fun pageInfo(): PageInfo? = answerPageInfo

    /**
     * 停止计时对话框
     *
     */
    protected val stopClockDialog: StopClockDialog by lazy {
        // The dialog's callback resumes the duration timer. That timer was stopped by
        // showStopClockDialog before the dialog appeared.
        StopClockDialog(this@AbsExamPagerActivity, {
            BankConstants.action?.tracker(pageInfo(), QBankAppEvent.continueClick)
            viewModel.startUpDurationRunnable()
        })
    }

    /**
     * Assigned in initBarView of createTitleBarWrapper. Every title-bar method reads it, so
     * calling one before the bar is inflated throws UninitializedPropertyAccessException.
     */
    lateinit var examTitleBarView: View
    private val collectDialog: BankConfirmDialog by lazy {
        // Confirm path for removing a collected question: close the dialog, show a loading dialog,
        // then let switchCollectBtn update the star when the delete request reports back.
        BankConfirmDialog(this@AbsExamPagerActivity, {
            collectDialog.dismiss()
            showKCLoadingDialog(R.string.bank_delete_collect_tip)
            switchCollectBtn(analyzeViewModel.deleteCollectQuestion(currentQuestion))
        })
    }

    /**
     * Resolved lazily from this activity's ViewModelProvider, so every collect and uncollect
     * action shares one AnalyzeViewModel instance.
     */
    private val analyzeViewModel: AnalyzeViewModel by lazy {
        ViewModelProviders.of(this).get(AnalyzeViewModel::class.java)
    }

    /**
     * Layout for the last pager page: only the label in slot 0 stays visible, and the timer,
     * collect or draft, and answer-card slots are hidden.
     */
    private fun showAnswerSheetTitleBar() {
        examTitleBarView.findViewById<TextView>(R.id.exam_bar_tv0).apply {
            this.text = "答题卡"
            this.setViewVisible()
        }
        examTitleBarView.findViewById<TextView>(R.id.exam_bar_tv1).apply {
            this.setViewGone()
        }
        examTitleBarView.findViewById<TextView>(R.id.exam_bar_tv2).apply {
            this.setViewGone()
        }
        examTitleBarView.findViewById<TextView>(R.id.exam_bar_tv3).apply {
            this.setViewGone()
        }
    }

    override fun initFragments() {
        // With no questions there is nothing to page through. The activity shows an error and
        // closes, and the return prevents an empty adapter from being built.
        if (viewModel.questionLists.size == 0) {
            showError("组卷失败，请重试")
            finish()
            return
        }
        // Cleared first because studyModeSwitchNextKnowledge calls this again after rebinding
        // questions; without clearing, old fragments would remain ahead of the new ones.
        fragments.clear()
        viewModel.questionLists.forEachIndexed { index, question ->
            val fragment = createQuestionFragment()
            val bundle = Bundle()
            // Each fragment receives its index and its Question through arguments under the keys
            // "position" and "extra".
            bundle.putInt("position", index)
            bundle.putSerializable("extra", question)
            fragment.arguments = bundle
            fragments.add(fragment)
        }
    }

    private fun checkBootGuideView(): Boolean {
        // Returns true only when BootGuideHelper reports no unclicked guide view for the key
        // pattern. Timer title updates and the pause dialog are gated on this.
        return !BootGuideHelper.hasUnClickedBootGuideView(getBootGuideView(), "exam_boot_guide_%s")
    }

    override fun onBootGuideAction() {
        // The timer starts here only when the helper's check returns false for the guide view.
        if (!BootGuideHelper.checkBootGuideView(getBootGuideView(), "exam_boot_guide_%s")) {
            viewModel.startUpDurationRunnable()
        }
    }

    /**
     * Title bar for a question that has already been submitted: slot 1 (timer) is hidden, and slot
     * 2 turns into a collect toggle whose selected state is read from QuestionSourceStore.
     */
    protected fun commitSwitchAnalyzeTitleBarView() {
        examTitleBarView.findViewById<TextView>(R.id.exam_bar_tv0).apply {
            this.text = "解析"
            this.setViewVisible()
        }
        examTitleBarView.findViewById<TextView>(R.id.exam_bar_tv1).apply {
            this.setViewGone()
        }
        examTitleBarView.findViewById<TextView>(R.id.exam_bar_tv2).apply {
            this.setViewVisible()
            this.setImageRes("", R.drawable.bank_question_collection_selector)
            // The collected state is re-read from the store on each click, so the toggle follows
            // the store rather than the view's selected flag.
            this.isSelected = BankSession.QuestionSourceStore.isCollected(currentQuestion.questionId)
            this.setFilterClickListener { _ ->
                if (BankSession.QuestionSourceStore.isCollected(currentQuestion.questionId)) {
                    // Removing a collection needs confirmation through collectDialog. Adding one
                    // happens immediately behind a loading dialog.
                    collectDialog.setDialogConfig("确认取消收藏？", "确定", "取消")
                    collectDialog.show()
                    BankConstants.action?.tracker(answerPageInfo, QBankAppEvent.cancelCollectClick, buildParams(null, isBingoTracker(), null, getExamName()))
                } else {
                    BankConstants.action?.tracker(answerPageInfo, QBankAppEvent.collectClick, buildParams(null, isBingoTracker(), null, getExamName()))
                    showKCLoadingDialog(R.string.bank_add_collect_tip)
                    switchCollectBtn(analyzeViewModel.addCollectQuestion(currentQuestion))
                }
            }
        }
        // The answer-card click listener for slot 3 is set once in initBarView; this step only
        // changes its label and visibility.
        examTitleBarView.findViewById<TextView>(R.id.exam_bar_tv3).apply {
            this.setViewVisible()
            this.setImageRes("答题卡")
        }
    }

    /**
     * The timer stops while the quit dialog shows. The dialog's "continue" callback restarts it.
     */
    private fun showQuitDialog() {
        dialog.apply {
            this.setDialogConfig(quitTipMsgs, "继续答题", "离开")
            this.show()
        }
        viewModel.stopDurationRunnable()
    }

    /**
     * 显示停止计时dialog
     *
     */
    private fun showStopClockDialog() {
        // Skipped if the dialog is already up or the boot guide still has unclicked views, so
        // repeated taps or onStop do not stop the timer twice.
        if (!stopClockDialog.isShowing && checkBootGuideView()) {
            BankConstants.action?.tracker(pageInfo(), QBankAppEvent.pauseCardClick)
            viewModel.stopDurationRunnable()
            // 显示停止计时Dialog的同时刷新题目数据
            stopClockDialog.refreshQuestionStatistics(viewModel.questionLists, true)
        }
    }

    fun trackerApplyExplainClick(status: String) {
        BankConstants.action?.tracker(answerPageInfo, QBankAppEvent.applyExplainClick, buildParams(getSubjectName(), isBingoTracker(), null, getExamName(), status))
    }

    fun trackerKnowledgePoint4Click(name: String) {
        BankConstants.action?.tracker(answerPageInfo, QBankAppEvent.knowledgePoint4Click, buildParams(null, null, null, name))
    }

    /**
     * Compares the chosen answers with answerGrid.bingo element by element. For example, bingo
     * [A,B] and answer [A,B] give "对"; [A] against [A,B] gives "错" because the sizes differ; [A,C]
     * against [A,B] gives "错" at index 1.
     */
    fun isBingoTracker(): String {
        val bingo = currentQuestion.answerGrid.bingo
        val answer = currentQuestion.answerGrid.answer
        if (bingo.size != answer.size) {
            return "错"
        }

        for (index in 0 until answer.size) {
            if (answer[index] != bingo[index]) {
                return "错"
            }
        }
        return "对"
    }

    fun trackerCorrectClick() {
        BankConstants.action?.tracker(answerPageInfo, QBankAppEvent.correctClick, buildParams(null, null, null, getExamName()))
    }

    /**
     * The first callback resumes timing and closes the dialog. The second leaves: it sets
     * RESULT_CANCELED with the source id, but only when the id from the intent is positive, and
     * then finishes.
     */
    val dialog: BankConfirmDialog by lazy {
        BankConfirmDialog(this@AbsExamPagerActivity, {
            // 继续计时
            this.viewModel.startUpDurationRunnable()
            this.dialog.dismiss()
        }, {
            if (realQuestionSourceId > 0) {
                val i = Intent()
                i.putExtra("sourceIds", realQuestionSourceId)
                setResult(Activity.RESULT_CANCELED, i)
            }
            finish()
        })
    }

    /**
     * Open so subclasses can replace the quit prompt shown by showQuitDialog.
     */
    open val quitTipMsgs: String
        get() = "试卷未交卷，请确定交卷？"

    /**
     * The same listener backs the title-bar back button and onBackPressed, so both paths go
     * through the quit dialog.
     */
    override fun createBackListener(): View.OnClickListener? {
        return View.OnClickListener { showQuitDialog() }
    }

    override fun createTitleBarWrapper(): BarViewInterface {
        return object : BarViewInterface {
            override fun initBarView(view: View) {
                examTitleBarView = view
                examTitleBarView.findViewById<ImageView>(R.id.exam_bar_back_btn).setImageResource(R.drawable.ic_public_back)
                examTitleBarView.findViewById<ImageView>(R.id.exam_bar_back_btn).setOnClickListener(createBackListener())
                // Tapping the timer text sends the last formatted elapsed time, then opens the
                // pause dialog.
                examTitleBarView.findViewById<TextView>(R.id.exam_bar_tv1).setFilterClickListener {
                    BankConstants.action?.tracker(pageInfo(), QBankAppEvent.timeClick, buildParams(null, null, timeTracer))
                    showStopClockDialog()
                }
                examTitleBarView.findViewById<TextView>(R.id.exam_bar_tv3).setOnClickListener {
                    this@AbsExamPagerActivity.addMobClickAgent("click_answer_sheet")
                    // Opens AnswerCardActivity for REQUEST_CODE_1002. onActivityResult handles
                    // what it returns.
                    startAnswerCard(this@AbsExamPagerActivity, getExamName(), serializableExtra, realQuestionSourceId)
                    BankConstants.action?.tracker(pageInfo(), QBankAppEvent.answerSheetClick)
                }
            }

            override fun getBarLayoutId(): Int {
                return R.layout.bank_exam_title_bar_layout
            }
        }
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // The displayed total is fragments.size - 1 because the last page is treated as the answer
        // sheet. For example, 11 fragments give "/10".
        totalCountTextView.text = "/${fragments.size - 1}"
    }

    override fun getViewModelClazz(): Class<ExamPagerViewModel> = ExamPagerViewModel::class.java
    /**
     * Rebinds the view model's questions and rebuilds fragments and the adapter. Work that needs
     * the updated pager is posted to the view model's handler. The title takes the node's name for
     * the current knowledgeId, and the page switch happens only if questions exist.
     */
    fun studyModeSwitchNextKnowledge(position: Int = 0) {
        viewModel.bindQuestions()
        initFragments()
        viewPager.adapter?.notifyDataSetChanged()
        showContentPage()
        viewModel.handler.post {
            val serializable = serializableExtra
            if (serializable is NodeData) {
                typeNameTextView.text = serializable.getSelfOrChildName(BankConstants.knowledgeId)
            } else {
                TagLogger.error("error", "ClassCastException $this")
            }

            if(viewModel.questionLists.isNotEmpty()){
                switchPager(position)
            }
        }
    }

    /**
     * Every emission dismisses the loading dialog. Only CLOSE_DIALOG refreshes the star from the
     * store. Each call registers another observer tied to this activity's lifecycle.
     */
    private fun switchCollectBtn(liveData: MutableLiveData<PageLiveData>) {
        liveData.observe(this, Observer {
            this@AbsExamPagerActivity.dismissLoadingDialog()
            if (it == PageLiveData.CLOSE_DIALOG) {
                examTitleBarView.findViewById<TextView>(R.id.exam_bar_tv2).apply {
                    this.setImageRes("", R.drawable.bank_question_collection_selector)
                    this.isSelected = BankSession.QuestionSourceStore.isCollected(currentQuestion.questionId)
                }
            }
        })
    }

    /**
     * Indexes questionLists by the pager's current item, so it assumes the current page is a
     * question page.
     */
    private val currentQuestion: Question
        get() = viewModel.questionLists[viewPager.currentItem]

    /**
     * Reads "sourceIds" from the launching intent and returns -1 when it is absent. Finishing
     * paths echo it back to the caller.
     */
    protected val realQuestionSourceId: Int
        get() = intent.getIntExtra("sourceIds", -1)

    /**
     * Title bar for an unanswered question: slot 0 is blanked, slot 1 shows the running time, and
     * slot 2 becomes the draft button.
     */
    private fun unCommitTitleBarView() {
        examTitleBarView.findViewById<TextView>(R.id.exam_bar_tv0).apply {
            this.text = ""
            this.setViewInVisible()
        }
        examTitleBarView.findViewById<TextView>(R.id.exam_bar_tv1).apply {
            this.setViewVisible()
        }
        examTitleBarView.findViewById<TextView>(R.id.exam_bar_tv2).apply {
            this.setViewVisible()
            this.setImageRes("", R.drawable.bank_draft_paint)
            // Replaces any collect listener that commitSwitchAnalyzeTitleBarView left on this
            // view, because slot 2 serves both roles.
            setOnClickListener {
                this@AbsExamPagerActivity.addMobClickAgent("click_scratch_paper")
                val intent = Intent(this@AbsExamPagerActivity, DraftPageActivity::class.java)
                intent.putExtra("position", viewPager.currentItem)
                intent.putExtra("examName", getExamName())
                startActivity(intent)
                BankConstants.action?.tracker(pageInfo(), QBankAppEvent.draftClick, buildParams(null, currentQuestion.questionTypeName))
            }
        }
        examTitleBarView.findViewById<TextView>(R.id.exam_bar_tv3).apply {
            this.setViewVisible()
            this.setImageRes("答题卡")
        }
    }

    fun switchTitleBarView(position: Int) {
        // 先校验空数组
        if (viewModel.questionLists.isEmpty()) {
            return
        }
        // Pages below the last index pick the analysis bar or the working bar depending on whether
        // the current question has been committed. The last index gets the answer-sheet bar. For
        // example, with 11 fragments, positions 0–9 are questions and 10 is the sheet.
        if (position < fragments.size - 1) {
            if (currentQuestion.hasCommitted()) {
                commitSwitchAnalyzeTitleBarView()
            } else {
                unCommitTitleBarView()
            }
        } else {
            showAnswerSheetTitleBar()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            BankConstants.RequestCode.REQUEST_CODE_1002 -> {
                // The pause dialog is dismissed for any result from the answer card.
                stopClockDialog.dismiss()
                when (resultCode) {
                    BankConstants.ResultCode.RESULT_CODE_1000 -> {
                        // RESULT_CODE_1000 carries a target position, defaulting to 0. When
                        // "extra" is true, the questions are reloaded before jumping; otherwise
                        // the pager just jumps.
                        val position = data?.getIntExtra("position", 0) ?: 0
                        if (data != null && data.getBooleanExtra("extra", false)) {
                            studyModeSwitchNextKnowledge(position)
                        } else {
                            switchPager(position)
                        }
                    }
                    BankConstants.ResultCode.RESULT_CODE_1001 -> {
                        val serializable = serializableExtra
                        if (serializable is NodeData) {
                            // RESULT_CODE_1001 moves the global knowledgeId to the next node after
                            // the current one, then reloads from page 0.
                            val nextNodeData = serializable.getNextNodeData(BankConstants.knowledgeId)
                            BankConstants.knowledgeId = nextNodeData!!.knowledgeId.toString()
                        }
                        studyModeSwitchNextKnowledge()
                    }
                    // Both this branch and REQUEST_CODE_1004 with RESULT_OK finish with RESULT_OK
                    // and the source id.
                    Activity.RESULT_OK -> {
                        val intent = Intent()
                        intent.putExtra("sourceIds", realQuestionSourceId)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            }
            BankConstants.RequestCode.REQUEST_CODE_1004 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val intent = Intent()
                    intent.putExtra("sourceIds", realQuestionSourceId)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    /**
     * Holds the last formatted elapsed time, set by the duration observer and sent with the
     * timeClick event. It stays empty until the first tick.
     */
    var timeTracer: String = "" // 时间埋点

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.totalDurationTimeLiveData.observe(this, Observer {
            // The elapsed time arrives in milliseconds and is shown in seconds, for example 125000
            // becomes secToTime(125). It is shown only on question pages once the guide is done.
            if (viewPager.currentItem < fragments.size - 1 && checkBootGuideView()) {
                timeTracer = it?.let { BootGuideHelper.secToTime(it / 1000) } ?: ""
                setNewTitle(timeTracer)
            }
        })

        // The saved index is restored only when getPrePosition finds no position from saved state.
        // The timer is stopped around the switch so the page change does not disturb it, then
        // restarted.
        viewModel.recoveryPreIndexLiveData.observe(this, Observer { index ->
            if (getPrePosition(savedInstanceState) < 0) {
                viewModel.handler.post {
                    viewModel.stopDurationRunnable()
                    switchPager(index ?: 0)
                    viewModel.startUpDurationRunnable()
                }
            }
        })

        // The title is refreshed only on a fresh start, not on recreation.
        if (savedInstanceState == null && getTitles()) {
            refreshTitle()
        }

        // What an earlier paper left beside its questions (draft strokes, applied ids) is cleared
        // before progress is loaded; this paper's questions stay for its pages.
        BankSession.QuestionSourceStore.clear()

        // Calls the base delayInit directly, skipping this class's override; showContentPage below
        // sets the total count text instead.
        super.delayInit(savedInstanceState)
        // The loaded progress feeds recoveryPreIndexLiveData, whose observer above moves the
        // pager.
        viewModel.loadRealQuestionProgress(this.getSourceType(), this.realQuestionSourceId)

        // Shows the bar for page 0 before any page selection event arrives.
        switchTitleBarView(0)
        showContentPage()
    }

    override fun onBackPressed() {
        showQuitDialog()
    }

    override fun onDestroy() {
        stopClockDialog.dismiss()
        // Drops every posted page switch and title update so none runs after the activity is gone.
        viewModel.handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // The view model learns the position before the title bar reads currentQuestion.
        viewModel.updateCurrentPosition(position)
        switchTitleBarView(position)

        // Cleared right away, then set inside the post once page visibility is decided. Counts are
        // 1-based, so position 0 shows "1".
        currentCountTextView.text = ""
        viewModel.handler.post {
            // Every page before the last is a question page. The last page stops the timer,
            // refreshes the answer card from the current answers, and redraws the adapter
            // so the sheet shows the latest state.
            val hasNext = position < fragments.size - 1
            currentCountTextView.setViewVisibleOrGone(hasNext)
            totalCountTextView.setViewVisibleOrGone(hasNext)

            if (hasNext) {
                viewModel.startUpDurationRunnable()
                setNewTitle(BootGuideHelper.secToTime(viewModel.totalDurationTime / 1000))
                currentCountTextView.text = "${position + 1}"
            } else {
                viewModel.stopDurationRunnable()
                for (f in supportFragmentManager.fragments) {
                    if (f is CardFragment) {
                        viewModel.refreshAnswerCard(f.viewModel)
                    }
                }
                viewPager.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Timing resumes only if getTitles() is true and the pause dialog is not open. Because
        // onStop opens that dialog, coming back to the screen leaves it paused until the user
        // continues.
        if (getTitles() && !stopClockDialog.isShowing) {
            viewModel.startUpDurationRunnable()
        }
    }

    override fun setNewTitle(newTitle: String?) {
        examTitleBarView.findViewById<TextView>(R.id.exam_bar_tv1).text = newTitle
    }

    override fun showContentPage() {
        super.showContentPage()
        totalCountTextView.text = "/${fragments.size - 1}"
    }

    override fun onStart() {
        super.onStart()
        BankConstants.action?.trackerOnStart(this@AbsExamPagerActivity, QBankAppEvent.answerPageview, buildParams(getSubjectName(), BankConstants.getAnswerMode(), null, getExamName()))
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen stops the timer through the pause dialog, under the same guide and
        // showing checks.
        showStopClockDialog()
        BankConstants.action?.trackerOnStop(this@AbsExamPagerActivity, QBankAppEvent.answerPageview, buildParams(getSubjectName(), BankConstants.getAnswerMode(), null, getExamName()))
    }

    override fun moveEvent(event: Int) {
        super.moveEvent(event)
        when (event) {
            // Forward and backward scrolls are reported as left and right slides.
            AbsViewPagerActivity.forwardScrollTarget -> {
                BankConstants.action?.tracker(pageInfo(), QBankAppEvent.leftSlide)
            }
            AbsViewPagerActivity.backwardScrollTarget -> {
                BankConstants.action?.tracker(pageInfo(), QBankAppEvent.rightSlide)
            }
        }
    }

    /**
     * The launching intent's "extra" value, used as NodeData for knowledge navigation and passed
     * on to the answer card.
     */
    val serializableExtra: Serializable
        get() = intent.getSerializableExtra("extra")

    companion object {
        // Packs the exam name, source id and extra into a bundle and starts the answer card for
        // REQUEST_CODE_1002.
        fun startAnswerCard(activity: Activity, examName: String, serializable: Serializable, sourceIds: Int) {
            val intent = Intent(activity, AnswerCardActivity::class.java)
            val bundle = Bundle()
            bundle.putString("examName", examName)
            bundle.putInt("sourceIds", sourceIds)
            bundle.putSerializable("extra", serializable)
            intent.putExtras(bundle)
            ActivityCompat.startActivityForResult(activity, intent, BankConstants.RequestCode.REQUEST_CODE_1002, Bundle())
        }

        const val MODE_ONE = 1
        const val MODE_TWO = 2
        const val MODE_THREE = 3
        const val MODE_FOUR = 4
    }
}
