/*
 * Shows the result of a finished after-class exam. start() checks the ids, clears
 * ExamQuestionCache and launches the screen. delayInit registers observers on the view model's two
 * LiveData streams and then requests the result. A graded result fills the score texts and calls
 * requestQuestions. When questionGetLiveData emits, the answer sheet and the wrong-question button
 * are set up from ExamQuestionCache. A shared white drawable fades the title bar in as the user
 * scrolls. The review buttons and answer-sheet taps open AfterClassExamActivity, and the cache is
 * released again in onDestroy.
 */
package com.zenletia.galtabex.lesson.exam

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.text.setSpannableText
import com.zenletia.galtabex.lesson.exam.bean.ExamResultResponse
import com.zenletia.galtabex.lesson.exam.question.AnswerSheetCallback
import com.zenletia.galtabex.lesson.exam.question.AnswerSheetFragment
import com.zenletia.galtabex.lesson.exam.repository.ExamQuestionCache
import com.zenletia.galtabex.lesson.exam.vm.AfterClassExamResultViewModel
import com.zenletia.galtabex.lesson.purchased.bean.StageTest
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.config.TrackParams
import com.zenletia.galtabex.tracker.model.PageInfo

class AfterClassExamResultActivity : AbsGaltaBexActivity<AfterClassExamResultViewModel>(), PageInfoProvider, AnswerSheetCallback {

    /**
     * Left as a no-op because nothing on this screen depends on answer-sheet changes.
     */
    override fun onAnswerSheetChanged() {
        // empty
    }

    /**
     * Built once, with the page name looked up by this activity's class, and reused for every
     * tracked event here.
     */
    private val pageInfoDelegate: PageInfo by lazy {
        PageInfo().apply {
            pageName = PageNameRegistry.getPageName(this@AfterClassExamResultActivity::class.java)
        }
    }

    override fun pageInfo(): PageInfo? {
        return pageInfoDelegate
    }

    override fun getContentId() = R.layout.after_class_exam_result_layout

    override fun getTitleStr() = "测试结果"

    companion object {

        /**
         * Nothing starts unless examId, subjectId and userExamNo are all non-null. Course, lesson
         * and stage test may be null and are passed through as extras anyway.
         */
        fun start(context: Context, courseId: String?, lessonId: String?, stageTest: StageTest?, examId: String?, subjectId: String?, userExamNo: String?) {
            if (examId == null || subjectId == null || userExamNo == null) {
                return
            }

            // Empties ExamQuestionCache before the screen opens. The cache is read later for the
            // right/total counts and the wrong-question list.
            ExamQuestionCache.release()

            val intent = Intent(context, AfterClassExamResultActivity::class.java)
            intent.putExtra("exam_id", examId)
            intent.putExtra("subject_id", subjectId)
            intent.putExtra("user_exam_no", userExamNo)
            intent.putExtra("course_id", courseId)
            intent.putExtra("lesson_id", lessonId)
            intent.putExtra("stage_test", stageTest)
            context.startActivity(intent)
        }
    }

    /**
     * One instance is the title bar background, and the scroll and layout listeners change its
     * alpha in place.
     */
    private val colorDrawableDelegate: ColorDrawable by lazy {
        ColorDrawable().apply {
            setColor(getColorCompat(this@AfterClassExamResultActivity, R.color.white))
            // The drawable starts fully transparent, so the title bar stays see-through until
            // scrolling changes alpha, or until content that fits the screen makes it opaque.
            alpha = 0
        }
    }

    /**
     * Runs on every questionGetLiveData emission. replace() keeps a single answer-sheet fragment
     * in the container. The counts come from the cache, so 7 right of 10 shows as "答对 7/10 题".
     */
    private fun initAnswerSheet() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.answer_sheet_container, AnswerSheetFragment.newInstance(true, viewModel.examId))
            .commit()
        val tvResultText = findViewById<TextView>(R.id.tv_result_text)
        tvResultText.text = "答对 ${ExamQuestionCache.countRight()}/${ExamQuestionCache.countTotal()} 题"

    }

    /**
     * Ignores the listener passed in, so the error page's retry always requests the result again.
     */
    override fun createErrorView(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, imgResId: Int): View {
        return super.createErrorView(View.OnClickListener {
            viewModel.requestResult()
        }, errorMsgs, imgResId)
    }

    /**
     * The observers are registered before requestResult() is called, and the scroll and layout
     * listeners are attached afterwards.
     */
    override fun delayInit(bundle: Bundle?) {
        super.delayInit(bundle)
        with(rootViewGroup.findViewById<View>(R.id.title_bar_shadow_view)) {
            setViewGone(this)
        }
        with(viewModel) {
            questionGetLiveData.observe(this@AfterClassExamResultActivity, Observer {
                // 初始化答题卡
                // 选择布局是否显示或者消失
                val isShowWrongQuestionAnalysis = ExamQuestionCache.getQuestions(true).isNotEmpty()
                // The button only shows when the cache holds wrong questions. Otherwise it is
                // hidden and btn_all gets the background meant for a lone bottom button.
                val wrongQuestionBtn = findViewById<TextView>(R.id.btn_wrong_questions)
                setViewVisibleOrGone(wrongQuestionBtn, isShowWrongQuestionAnalysis)
                if (!isShowWrongQuestionAnalysis) {
                    findViewById<TextView>(R.id.btn_all).setBackgroundResource(R.drawable.after_class_practice_bottom_btn_bg)
                }
                initAnswerSheet()
                // Once questions arrive, the page switches to its full background with no padding,
                // and the title bar takes the fading drawable.
                rootViewGroup.setBackgroundResource(R.drawable.after_class_practice_spacial_word_guide_bg)
                // 固定padding值
                rootViewGroup.setPadding(0, 0, 0, 0)
                titleBarView.background = colorDrawableDelegate
            })
            resultLiveData.observe(this@AfterClassExamResultActivity, Observer {
                // A null result shows the error page, whose retry calls requestResult() again.
                if (it == null) {
                    // 展示空数据的情况
                    showErrorPage()
                    return@Observer
                }
                initResultInfo(it)
            })
            viewModel.requestResult()

            // 设置滚动监听
            findViewById<NestedScrollView>(R.id.scroll_view).setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                val scrollView = findViewById<NestedScrollView>(R.id.scroll_view)
                // 如果屏幕高度大于内容高度直接显示
                if (scrollView.measuredHeight >= scrollView.getChildAt(0).measuredHeight) {
                    // Content that fits the screen cannot scroll, so the bar is fully opaque.
                    colorDrawableDelegate.alpha = 255
                } else {
                    // 如果初始状态显示不完全且可滚动距离小于255，则需要计算一个比率去设置透明度
                    val measuredHeight = scrollView.getChildAt(0).measuredHeight - scrollView.measuredHeight
                    if (measuredHeight < 255 && measuredHeight > 0) {
                        // The scroll range is under 255 px here, so scrollY is scaled instead of
                        // used as-is. With a range of 200, scrollY 100 gives 100 / 200 * 255
                        // = 127.5, so alpha is 127. At full scroll it reaches 255.
                        colorDrawableDelegate.alpha = (scrollY * 1f / measuredHeight * 255).toInt()
                    } else {
                        // With a scroll range of 255 px or more, alpha follows scrollY pixel for
                        // pixel up to 255. For example, scrollY 100 gives 100 and scrollY 400
                        // gives 255.
                        colorDrawableDelegate.alpha = if (scrollY > 255) 255 else scrollY
                    }
                }
                // Sets the drawable as the bar background again after each alpha change.
                titleBarView.background = colorDrawableDelegate
            })
            // Content that fits the screen never scrolls, so each layout (the answer sheet is added
            // later) makes the bar opaque then, and clear again at the top of content that scrolls.
            val contentScrollView = findViewById<NestedScrollView>(R.id.scroll_view)
            contentScrollView.getChildAt(0).addOnLayoutChangeListener { content, _, _, _, _, _, _, _, _ ->
                if (contentScrollView.measuredHeight >= content.measuredHeight) {
                    colorDrawableDelegate.alpha = 255
                } else if (contentScrollView.scrollY == 0) {
                    colorDrawableDelegate.alpha = 0
                }
            }
            // 点击查看全部分析
            findViewById<TextView>(R.id.btn_all).setFilterClickListener {
                // An empty question number and false open the review of all questions. The event
                // sends the last result's cost and sumScore, or empty strings if no result has
                // arrived.
                AfterClassExamActivity.startQuestionReview(this@AfterClassExamResultActivity, viewModel.courseId, viewModel.lessonId, viewModel.stageTest, viewModel.examId.orEmpty(), "", false)
                EventTracker.trackEvent(pageInfo(), AppEvent.allAnalysisClick, TrackParams.buildParams().apply {
                    put("exam_id", viewModel.examId.orEmpty())
                    put("timecost", viewModel.resultLiveData.value?.cost.orEmpty())
                    put("count", viewModel.resultLiveData.value?.sumScore.orEmpty())
                })
            }
            findViewById<TextView>(R.id.btn_wrong_questions).setFilterClickListener {
                // true limits the review to wrong questions.
                AfterClassExamActivity.startQuestionReview(this@AfterClassExamResultActivity, viewModel.courseId, viewModel.lessonId, viewModel.stageTest, viewModel.examId.orEmpty(), "", true)
                EventTracker.trackEvent(pageInfo(), AppEvent.wrongAnalysisClick, TrackParams.buildParams().apply {
                    put("exam_id", viewModel.examId.orEmpty())
                })
            }

        }

    }

    /**
     * correctStatus 3 means grading is still in progress. It shows the checking empty page and
     * returns before any score is shown or questions are requested. Otherwise the texts are
     * filled, and requestQuestions() leads to the answer-sheet setup.
     */
    private fun initResultInfo(response: ExamResultResponse?) {
        if (response == null) {
            return
        }
        if (response.correctStatus == 3) {
            showEmptyPage(arrayListOf("测试还在批改中，先去学习一会儿叭～"), R.drawable.after_class_exam_checking_logo)
            return
        }
        val tvTimeSpend = findViewById<TextView>(R.id.tv_time_spend)
        tvTimeSpend.text = "用时 ${response.cost}"

        val tvResultNum = findViewById<TextView>(R.id.tv_result_num)
        tvResultNum.text = response.sumScore

        val tvResultRate = findViewById<TextView>(R.id.tv_result_rate)
        // ScoreSummaryFormatter appends the max, average and beaten-percentage spans to this view.
        tvResultRate.setSpannableText(ScoreSummaryFormatter(response))
        viewModel.requestQuestions()
    }

    /**
     * Called when a question is tapped on the answer sheet. It opens the full review at that
     * question number.
     */
    override fun selectQuestion(questionNo: String) {
        AfterClassExamActivity.startQuestionReview(this, viewModel.courseId, viewModel.lessonId, viewModel.stageTest, viewModel.examId.orEmpty(), questionNo, false)
    }

    override fun getViewModelClazz(): Class<AfterClassExamResultViewModel> {
        return AfterClassExamResultViewModel::class.java
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the cache this screen filled, so later screens do not read this exam's questions.
        ExamQuestionCache.release()
    }

    override fun onStart() {
        super.onStart()
        // Fires on every onStart, so coming back from a review counts as another page view.
        EventTracker.trackEvent(pageInfo(), AppEvent.reportPageview, TrackParams.buildParams().apply {
            put("exam_id", viewModel.examId.orEmpty())
        })
    }
}
