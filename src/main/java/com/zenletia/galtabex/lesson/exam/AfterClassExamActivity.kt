/*
 * Runs an after-class exam, or a review of one, as a ViewPager of questions with a title bar that
 * shows a countdown and an answer-card counter. The mode extra picks the path: in MODE_DEFAULT the
 * view model loads the questions, first-run guide overlays hold the timer back until dismissed,
 * and the timer delegate syncs with the server while answers go through the view model and
 * ExamQuestionCache. Otherwise the page becomes a read-only analysis view with no timer and no
 * counter. Results come back through LiveData observers registered in delayInit, and the exit,
 * result and answer-sheet paths set flags that keep onPause from pausing the timer.
 */
package com.zenletia.galtabex.lesson.exam

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewVisible
import com.galtabex.library.base.kc.limit.BarViewInitializer
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.text.setSpannableText
import com.zenletia.galtabex.lesson.afterClass.ui.CalendarUndoDialog
import com.zenletia.galtabex.lesson.exam.adapter.AfterClassExamAdapter
import com.zenletia.galtabex.lesson.exam.bean.Question
import com.zenletia.galtabex.lesson.exam.delegate.AfterClassTimerDelegate
import com.zenletia.galtabex.lesson.exam.question.ExamAnswerSheetView
import com.zenletia.galtabex.lesson.exam.repository.ExamCommitFailManager
import com.zenletia.galtabex.lesson.exam.repository.ExamQuestionCache
import com.zenletia.galtabex.lesson.exam.viewmodel.AfterClassExamViewModel
import com.zenletia.galtabex.lesson.purchased.bean.StageTest
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.config.TrackParams
import com.zenletia.galtabex.tracker.model.PageInfo
import com.zenletia.galtabex.util.AppPrefs

class AfterClassExamActivity : AbsGaltaBexActivity<AfterClassExamViewModel>(),
        ExamAnswerSheetView,
        PageInfoProvider {
    /**
     * Lazy, so viewModel.examId is read on first use rather than at construction, when the view
     * model may not exist yet.
     */
    private val mAdapter by lazy {
        AfterClassExamAdapter(
                supportFragmentManager,
                viewModel.examId
        )
    }
    private val questionNo: String by lazy {
        // Question to jump to once questions load; it stays empty when the extra is missing, and
        // then no jump happens.
        intent?.getStringExtra(QUESTION_NO_KEY) ?: ""
    }
    private val pageInfo by lazy {
        PageInfo().apply {
            pageName = PageNameRegistry.getPageName(this@AfterClassExamActivity.javaClass)
        }
    }
    /**
     * Shares pageInfo and the view model with the timer, so its events and server syncs use the
     * same page and exam.
     */
    private val mTimerDelegate by lazy {
        AfterClassTimerDelegate(this, pageInfo, viewModel)
    }
    private val mExitDialog: Dialog by lazy {
        CalendarUndoDialog.Builder(this)
                .setTitle("答题还未结束，确认退出嘛？")
                .setLeftButtonText("放弃答题")
                .setRightButtonText("继续答题")
                .setLeftListener {
                    viewModel.timingExam()
                    // Set before leaving so that onPause skips pausing the timer and dismissing
                    // this dialog.
                    isLaunchAnswerSheetActivity = true
                    ExamQuestionCache.release()
                    mTimerDelegate.releaseTimer()
                    viewModel.saveFailQuestions()
                    super.onBackPressed()
                }
                .create()
    }
    /**
     * First guide overlay. Tapping it hides it and records that it was seen, then shows the scroll
     * guide if that one was never seen, or otherwise starts the timer.
     */
    private val mGuideTime by lazy {
        val container = LayoutInflater.from(this).inflate(R.layout.after_class_exam_guide_time_layout, null)
        container.setOnClickListener {
            it.setViewGone()
            AppPrefs.putAppBoolean("exam_guide_time", true)
            if (!AppPrefs.getAppBoolean("exam_guide_scroll")) {
                showGuide(mGuideScroll)
            } else {
                resumeTimer()
            }
        }
        container as ViewGroup
    }
    /**
     * Second guide overlay. It is the last step before the timer starts for a first-time user.
     */
    private val mGuideScroll by lazy {
        val container = LayoutInflater.from(this).inflate(R.layout.after_class_exam_guide_scroll_layout, null)
        container.setOnClickListener {
            it.setViewGone()
            AppPrefs.putAppBoolean("exam_guide_scroll", true)
            resumeTimer()
        }
        container as ViewGroup
    }

    /**
     * Both views come from the title bar in initBarView, so every use goes through a safe call.
     */
    private var mTimeView: TextView? = null
    private var mPageIndicatorView: TextView? = null

    /**
     * True while the answer sheet opened from the title bar is in front; onResume clears it.
     */
    private var isFinishByUser = false
    /**
     * Marks that the activity is leaving on purpose (result page, exit dialog, back in review), so
     * onPause leaves the timer alone.
     */
    private var isLaunchAnswerSheetActivity: Boolean = false

    override fun getTitleStr(): String? {
        return null
    }

    override fun getViewModelClazz(): Class<AfterClassExamViewModel> {
        return AfterClassExamViewModel::class.java
    }

    override fun getContentId(): Int {
        return R.layout.after_class_exam_activity_layout
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        val shadowView = rootViewGroup.findViewById<View>(R.id.title_bar_shadow_view)
        shadowView.setViewGone()
        initTitle()

        // Runs when the questions arrive: it fills the pager, then either shows a guide or starts
        // the timer, jumps to any requested question, refreshes the answer card and logs a page
        // view.
        viewModel.questionGetLiveData.observe(this, Observer {
            it ?: return@Observer
            mAdapter.setData(it, viewModel.mMode)
            if (!showGuideIfNeeded()) {
                if (!mTimerDelegate.isCounterInited()) {
                    mTimerDelegate.initCounter(lifecycle)
                }
                resumeTimer()
            }
            val questionNo = this.questionNo
            if (questionNo.isNotEmpty()) {
                selectQuestion(questionNo)
            }
            updateAnswerCardCount()

            val params = TrackParams.buildParams()
            params.put("exam_id", viewModel.examId ?: "")
            EventTracker.trackEvent(pageInfo(), AppEvent.answerSheetPageview, params)
        })
        // The server's start data resets the timer before it runs, so the countdown begins from
        // the server's time rather than a local one.
        viewModel.startExamLiveData.observe(this, Observer {
            if (!mTimerDelegate.isCounterInited()) {
                mTimerDelegate.initCounter(lifecycle)
            }
            mTimerDelegate.resetTimeWithServerData(it)
            mTimerDelegate.startCounter()
        })

        viewModel.questionSaveLiveData.observe(this, Observer {
            it ?: return@Observer
            // Each question this LiveData emits is handed to ExamCommitFailManager.
            ExamCommitFailManager.addFailQuestion(it)
        })
        viewModel.batchQuestionSaveLiveData.observe(this, Observer {

        })
        // Finishing the exam opens the result page, stops the timer and closes this page. The flag
        // is set first so the onPause that follows does not pause the timer.
        viewModel.finishExamLiveData.observe(this, Observer {
            it ?: return@Observer
            isLaunchAnswerSheetActivity = true
            AfterClassExamResultActivity.start(
                    this@AfterClassExamActivity,
                    viewModel.courseId,
                    viewModel.lessonId,
                    viewModel.stageTest,
                    viewModel.examId,
                    viewModel.subjectId,
                    viewModel.userExamNo
            )
            mTimerDelegate.releaseTimer()
            finish()
        })
        // Later server timing replies correct the local clock without restarting it.
        viewModel.timingLiveData.observe(this, Observer {
            mTimerDelegate.resetTimeWithServerData(it)
        })
        // Requested after every observer above is registered, so the reply is handled by them.
        viewModel.requestQuestions()

        if (viewModel.mMode == MODE_DEFAULT) {
            mTimerDelegate.getCounterLiveData().observe(this, Observer {
                // Syncs with the server whenever the counter value is a multiple of TIMER_STEP
                // (300): 0, 300 and 600 call timingExam, but 301 does not.
                if (it.first % TIMER_STEP == 0) {
                    viewModel.timingExam()
                }
                mTimeView?.text = it.second
                mTimeView?.setViewVisible()
                // Posted so the auto-pause check runs after the new text has been applied.
                mTimeView?.post {
                    if (mTimerDelegate.isNeedToAutoPause()) {
                        mTimerDelegate.autoPause()
                    }
                }
            })
            // Only an exam session records failed saves and tracks the answer-card count; review
            // mode skips both.
            ExamCommitFailManager.init(this)
            ExamQuestionCache.updateLiveData.observe(this, Observer {
                updateAnswerCardCount()
            })
        }
        // The pager gets its adapter only here, after the observers and the first request are set
        // up.
        findViewById<ViewPager>(R.id.vp_question).adapter = mAdapter
        initPageListener()
    }

    private fun initPageListener() {
        findViewById<ViewPager>(R.id.vp_question).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            @SuppressLint("SetTextI18n")
            override fun onPageSelected(position: Int) {
                // Every page change asks the timer delegate to start timing again.
                resetAnswers()
            }
        })
    }

    private fun initTitle() {
        if (viewModel.mMode == MODE_DEFAULT) {
            // Hidden until the first counter tick makes it visible with the time.
            mTimeView?.setViewGone()
        } else {
            // In review mode the time view becomes a plain 18px label: its background and icons
            // are cleared and it is sized to wrap its content.
            mTimeView?.setBackgroundColor(getColorCompat(this, R.color.transparent))
            mTimeView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            mTimeView?.setSpannableText {
                appendSizeInPixels(18, "解析页")
            }
            mTimeView?.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            mTimeView?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Reassigning the same params is what makes the view apply the new width and height.
            mTimeView?.layoutParams = mTimeView?.layoutParams
        }
    }

    private fun showGuide(container: ViewGroup) {
        // An overlay that is already attached is left alone, so repeated calls (for example from
        // onPause) neither throw nor stack a second copy.
        if (container.parent != null) return
        rootViewGroup.addView(container)
        // The cast requires rootViewGroup to be a ConstraintLayout. Pinning all four sides to
        // parent id 0 with a size of 0 (match-constraint) makes the overlay cover the whole page.
        val layoutParams = container.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topToTop = 0
        layoutParams.bottomToBottom = 0
        layoutParams.startToStart = 0
        layoutParams.endToEnd = 0
        layoutParams.width = 0
        layoutParams.height = 0
        container.layoutParams = layoutParams
    }

    override fun resetAnswers() {
        mTimerDelegate.requestTimeStart()
    }

    override fun onQuestionClicked(question: Question) {
        // The answer is saved through the view model first, then the shared cache is told to
        // update.
        viewModel.saveQuestionAnswer(question)
        ExamQuestionCache.updateData()
    }

    override fun createErrorView(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, id: Int): View {
        // The listener passed in is replaced, so retrying from the error view always requests the
        // questions again.
        return super.createErrorView(View.OnClickListener {
            viewModel.requestQuestions()
        }, errorMsgs, id)
    }

    /**
     * Shows at most one guide per call, time before scroll, and only in exam mode. It returns true
     * when a guide is up, which callers take to mean the timer must wait.
     */
    override fun showGuideIfNeeded(): Boolean {
        if (viewModel.mMode == MODE_DEFAULT) {
            val isHasShowGuideTime = AppPrefs.getAppBoolean("exam_guide_time")
            val isHasShowGuideScroll = AppPrefs.getAppBoolean("exam_guide_scroll")
            if (!isHasShowGuideTime) {
                showGuide(mGuideTime)
                return true
            } else if (!isHasShowGuideScroll) {
                showGuide(mGuideScroll)
                return true
            }
        }
        return false
    }

    override fun resumeTimer() {
        if (viewModel.mMode == MODE_DEFAULT) {
            // A first exam's guides held the counter back before it was set up.
            if (!mTimerDelegate.isCounterInited()) {
                mTimerDelegate.initCounter(lifecycle)
            }
            mTimerDelegate.startCounter()
        }
    }

    override fun updateAnswerCardCount() {
        if (viewModel.mMode == MODE_DEFAULT) {
            val total = ExamQuestionCache.countTotal()
            val answered = ExamQuestionCache.countAnswered()
            // Reads as answered/total, for example 3/10 when 3 of 10 cached questions are
            // answered.
            mPageIndicatorView?.text = "答题卡 $answered/$total"
        } else {
            mPageIndicatorView?.setViewGone()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the one passed when the answer sheet is opened from the title
        // bar.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // A successful submit from the answer sheet closes this page too. Otherwise the sheet
            // may return a question number to jump to.
            if (data?.extras?.getBoolean(SUBMIT_SUCCESS_KEY) == true) {
                finish()
                return
            }
            val questionNo = data?.extras?.getString(QUESTION_NO_KEY) ?: return
            selectQuestion(questionNo)
        }
    }

    override fun onAnswerSheetChanged() {
        // The outcome arrives on finishExamLiveData, which opens the result page.
        viewModel.finishExam()
    }

    override fun selectQuestion(questionNo: String) {
        if (questionNo.isEmpty()) return
        // The index of each top-level item is its pager position, and items that are not Questions
        // still take up a position. Only the first match is used, because return leaves the whole
        // method.
        viewModel.questionGetLiveData.value?.forEachIndexed { index, questionWrapper ->
            if (questionWrapper is Question) {
                if (questionWrapper.questionNo == questionNo) {// singleQuestion
                    // Posted so the pager switches pages after any pending layout, without
                    // animation.
                    findViewById<ViewPager>(R.id.vp_question).post {
                        findViewById<ViewPager>(R.id.vp_question).setCurrentItem(index, false)
                    }
                    return
                }
                // A question with no sub-questions is skipped. With a sub-question list [2-1, 2-2]
                // under the item at index 1, the number 2-2 selects page 1.
                val sub = questionWrapper.subQuestion ?: return@forEachIndexed
                sub.forEach {
                    if (it.questionNo == questionNo) {
                        findViewById<ViewPager>(R.id.vp_question).post {
                            findViewById<ViewPager>(R.id.vp_question).setCurrentItem(index, false)
                            // For a sub-question, the page alone is not enough, so its number is
                            // also published on jumpLiveData.
                            viewModel.jumpLiveData.value = questionNo
                        }
                        return
                    }
                }
            }
        }
    }

    override fun createTitleBarWrapper(): BarViewInitializer {
        return object : BarViewInitializer {
            override fun initBarView(rootView: View) {
                mTimeView = rootView.findViewById(R.id.tv_time)
                mPageIndicatorView = rootView.findViewById(R.id.btn_answer_sheet)
                mPageIndicatorView?.setViewVisible()
                rootView.findViewById<ImageView>(R.id.back_btn).setOnClickListener {
                    onBackPressed()
                }
                rootView.findViewById<TextView>(R.id.btn_answer_sheet).setFilterClickListener {
                    AfterClassExamAnswerSheetActivity.start(
                            this@AfterClassExamActivity,
                            viewModel.courseId,
                            viewModel.lessonId,
                            viewModel.stageTest,
                            viewModel.examId,
                            viewModel.subjectId,
                            viewModel.userExamNo,
                            1
                    )
                    // Keeps the onPause caused by opening the sheet from pausing the timer.
                    isFinishByUser = true
                    val params = TrackParams.buildParams()
                    params.put("exam_id", viewModel.examId ?: "")
                    params.put("number", ExamQuestionCache.countAnswered().toString())
                    EventTracker.trackEvent(pageInfo, AppEvent.answerCardClick, params)
                }
                rootView.findViewById<TextView>(R.id.tv_time).setFilterClickListener {
                    mTimerDelegate.clickTimer()
                }
            }

            override fun getBarLayoutId(): Int {
                return R.layout.after_class_exam_titlebar_layout
            }
        }
    }

    override fun onBackPressed() {
        // Mid-exam, back only asks for confirmation. In review mode it leaves at once, with the
        // flag set first so onPause skips the timer.
        if (viewModel.mMode == MODE_DEFAULT) {
            mExitDialog.show()
        } else {
            isLaunchAnswerSheetActivity = true
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // showGuideIfNeeded can also display a guide here. The timer is paused, and the exit
        // dialog dismissed, only when no guide is up and the page is not being left on purpose.
        if (!showGuideIfNeeded() && !isFinishByUser && !isLaunchAnswerSheetActivity) {
            if (mExitDialog.isShowing) {
                mExitDialog.dismiss()
            }
            mTimerDelegate.pauseTime()
        }
    }

    override fun onResume() {
        super.onResume()
        // Cleared on return so that a later background pause stops the timer again.
        isFinishByUser = false
    }

    override fun pageInfo(): PageInfo? {
        return pageInfo
    }

    companion object {
        /**
         * 5 * 60 = 300 counter values between server syncs.
         */
        const val TIMER_STEP = 5 * 60
        const val MODE_EXAM = 1
        const val MODE_DEFAULT = 0
        /**
         * Has the same value as MODE_EXAM, so both constants select the non-default path.
         */
        const val MODE_REVIEW = 1
        const val MODE_KEY = "mode"
        const val QUESTION_NO_KEY = "question_no"
        const val SUBMIT_SUCCESS_KEY = "submit_success"
        const val ONLY_WRONG_KEY = "only_wrong_questions"
        fun startExam(
                context: Context,
                courseId: String?,
                lessonId: String?,
                test: StageTest?
        ) {
            val examId = test?.examId
            val subjectId = test?.subjectId
            val userExamNo = test?.userExamNo
            // The exam is not opened at all unless the test supplies all three ids.
            if (examId == null || subjectId == null || userExamNo == null) return
            val intent = Intent(context, AfterClassExamActivity::class.java)
            intent.putExtra("exam_id", examId)
            intent.putExtra("subject_id", subjectId)
            intent.putExtra("user_exam_no", userExamNo)
            intent.putExtra(MODE_KEY, MODE_DEFAULT)
            intent.putExtra("course_id", courseId)
            intent.putExtra("lesson_id", lessonId)
            intent.putExtra("stage_test", test)
            context.startActivity(intent)
        }

        /**
         * Review does not pass subject_id or user_exam_no, only the exam id, the wrong-only flag
         * and the question to open.
         */
        fun startQuestionReview(
                context: Context,
                courseId: String?,
                lessonId: String?,
                test: StageTest?,
                examId: String?,
                questionNo: String,
                onlyWrongQuestions: Boolean
        ) {
            val intent = Intent(context, AfterClassExamActivity::class.java)
            intent.putExtra(MODE_KEY, MODE_REVIEW)
            intent.putExtra("exam_id", examId)
            intent.putExtra(ONLY_WRONG_KEY, onlyWrongQuestions)
            intent.putExtra(QUESTION_NO_KEY, questionNo)
            intent.putExtra("course_id", courseId)
            intent.putExtra("lesson_id", lessonId)
            intent.putExtra("stage_test", test)
            context.startActivity(intent)
        }
    }
}
