/*
 * Shows the result of an after-class practice: a score percentage, a grid of main questions, a
 * grid of extra questions, the time spent and the class rate. On start it wires LiveData observers
 * and then calls requestQuestions. When newQuestionAnswers arrives, the grids are rebuilt and the
 * rate is requested; the rate reply then fills the header and wires the buttons. Tapping a
 * question, "again" or the next-practice button opens AfterClassPracticeActivity with
 * REQUEST_CODE. A returned OK result writes a new answer list into newQuestionAnswers, which runs
 * the same refresh path again.
 */
package com.zenletia.galtabex.lesson.practice.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.text.setSpannableText
import com.zenletia.galtabex.lesson.afterClass.model.SubExe
import com.zenletia.galtabex.lesson.afterClass.ui.TaskExamListActivity
import com.zenletia.galtabex.lesson.practice.adapter.AfterClassPracticeResultAdapter
import com.zenletia.galtabex.lesson.practice.model.PracticeQuestion
import com.zenletia.galtabex.lesson.practice.vm.AfterClassPracticeResultViewModel
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.config.buildParams
import com.zenletia.galtabex.tracker.model.PageInfo

class AfterClassPracticeResultActivity : AbsGaltaBexActivity<AfterClassPracticeResultViewModel>(),
    PageInfoProvider {

    /**
     * Page info used for every tracking event on this screen, with its page name looked up from
     * this activity's class.
     */
    private val pageInfo by lazy {
        PageInfo().apply {
            pageName = PageNameRegistry.getPageName(this@AfterClassPracticeResultActivity.javaClass)
        }
    }
    /**
     * Click handler for the main grid. Position i refers to the flattened list from
     * getAllQuestionsToOneList, so it is mapped back to a top-level index through the question's
     * father. It is also mapped to a sub-question index, which stays -1 for a top-level question
     * or when no match is found.
     */
    private val mNormalAdapter by lazy {
        AfterClassPracticeResultAdapter(findViewById(R.id.rv_normal)) { i: Int ->
            val newQuestions = viewModel.newQuestionAnswers.value
            val realQuestions: MutableList<PracticeQuestion> = viewModel.getAllQuestionsToOneList(newQuestions)
            val question = realQuestions[i]
            val parent = question.father
            // A sub-question is located by its parent, because findRightPosition only searches the
            // top-level list.
            val index = if (parent == null) {
                findRightPosition(question)
            } else {
                findRightPosition(parent)
            }
            var subIndex = -1
            parent?.subQuestion?.let {
                for (indexSub in it.indices) {
                    if (it[indexSub] == question) {
                        subIndex = indexSub
                        // Leaves the let block at the first equal sub-question, so a duplicate
                        // later in the list is never chosen.
                        return@let
                    }
                }
            }
            launchQuestionActivity(subExe, index, subIndex, false)
        }
    }

    /**
     * Returns the index of the first top-level question equal to the argument. It returns 0 when
     * there is no match or when newQuestionAnswers holds null, so a missing question opens the
     * first one.
     */
    private fun findRightPosition(question: PracticeQuestion) : Int {
        viewModel.newQuestionAnswers.value?.let {
            for ((index, pq) in it.withIndex()) {
                if (question == pq) {
                    return index
                }
            }
        }
        return 0
    }

    /**
     * Tells whether the question at a combined position was answered right. Positions below the
     * main list size index that list, and larger ones index getAdditionalQuestions by the offset;
     * for example, with 10 main questions, position 12 reads additional item 2. Negative positions
     * and a null list give false.
     */
    private fun getCheckQuestionRight (position :Int) : Boolean {
        val questions = viewModel.newQuestionAnswers.value
        if (questions != null) {
            val question = if (position < 0) {
                return false
            } else if (position < questions.size) {
                questions[position]
            } else {
                val redoQuestions = viewModel.getAdditionalQuestions(questions)
                redoQuestions[position - questions.size]
            }
            // For type 11, every sub-question must match. An absent or empty sub-question list
            // leaves result at true.
            if (question.questionType == 11) {
                var result = true
                question.subQuestion?.forEach {
                    // The first answer takes priority over the latest one, so a later retry does
                    // not turn a wrong first attempt into a right one.
                    val userAnswer = it.firstUserAnswer ?: it.userAnswer
                    result = result && it.answer == userAnswer
                }
                return result
            } else {
                val userAnswer = question.firstUserAnswer ?: question.userAnswer
                return question.answer == userAnswer
            }
        }
        return false
    }

    /**
     * Click handler for the extra-question grid. The index is offset by the main list size, which
     * matches how getCheckQuestionRight splits combined positions; for example, 10 main questions
     * and a tap on item 0 give index 10.
     */
    private val mAdditionAdapter by lazy {
        AfterClassPracticeResultAdapter(findViewById(R.id.rv_addition)){ i: Int ->
                val index =  (viewModel.newQuestionAnswers.value?.size ?: 0) + i
                launchQuestionActivity(subExe, index, -1, false)
            }
        }


    companion object {
        const val REQUEST_CODE =1
        /**
         * Stores the practice as "data" and the ids as "course_id" and "lesson_id"; subExe,
         * courseId and lessonId read back these same keys.
         */
        fun start(context: Context, courseId: String, lessonId: String, subExe: SubExe?) {
            val intent = Intent(context, AfterClassPracticeResultActivity::class.java).apply {
                putExtra("data", subExe)
                putExtra("course_id", courseId)
                putExtra("lesson_id", lessonId)
            }
            context.startActivity(intent)
        }
    }

    val subExe by lazy {
        intent.getSerializableExtra("data") as? SubExe
    }
    /**
     * White title-bar background that starts fully transparent. The scroll listener changes its
     * alpha and sets it on the title bar again.
     */
    private val colorDrawable by lazy {
        return@lazy ColorDrawable().apply {
            color = getColorCompat(this@AfterClassPracticeResultActivity, R.color.white)
            alpha = 0
        }
    }


    override fun getViewModelClazz(): Class<AfterClassPracticeResultViewModel> {
        return AfterClassPracticeResultViewModel::class.java
    }

    override fun getContentId(): Int = R.layout.after_class_practice_result_layout

    override fun getTitleStr(): String? = ""

    private val courseId: String
        get() = intent.getStringExtra("course_id")

    private val lessonId: String
        get() = intent.getStringExtra("lesson_id")

    /**
     * The passed listener is replaced: retrying repeats the same requestQuestions call that
     * delayInit makes.
     */
    override fun createErrorView(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, imgResId: Int): View {
        return super.createErrorView(View.OnClickListener {
            viewModel.requestQuestions(subExe?.id.toString(), "1", lessonId, courseId, subExe?.status, false, 0)
        }, errorMsgs, imgResId)
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        rootViewGroup.findViewById<View>(R.id.title_bar_shadow_view).setViewGone()
        rootViewGroup.setBackgroundResource(R.drawable.after_class_practice_spacial_word_guide_bg)
        rootViewGroup.setPadding(0, 0, 0, 0)
        titleBarView.background = colorDrawable
        // Every observer is registered before requestQuestions runs at the end of this method, so
        // the first reply is always handled.
        viewModel.questionGetLiveData.observe(this) {
        }
        viewModel.newQuestionAnswers.observe(this) {
            // Only items whose isAdditional is not true are kept here; null counts as a main
            // question. getRightCount below still receives the unfiltered value.
            val realQuestions = it?.filter { question -> question.isAdditional != true }
            if (realQuestions != null) {
                refreshListData(ArrayList<PracticeQuestion>().apply { addAll(realQuestions) })
                showLoadingPage()
                viewModel.getPracticeResultRate(lessonId, subExe?.id.toString(), viewModel.getRightCount(viewModel.newQuestionAnswers.value).toString())
            }
        }
        // Builds the header, time, and button actions from the rate reply; it is called again for
        // every new rate.
        viewModel.practiceResultRateLiveData.observe(this) {rate ->
            if (rate != null) {
                val sepnd = getQuestionsTime(viewModel.newQuestionAnswers.value)
                //分钟
                val minute = sepnd / 1000 / 60
                // Any leftover milliseconds round the seconds up; for example, 61500 ms gives
                // minute 1 and second 1 + 1 = 2.
                val second = sepnd / 1000 % 60 + if (sepnd % 1000 > 0) 1 else 0
                // A zero minute or second part is left out, and if both are zero the text falls
                // back to the no-data message below.
                var time = if (minute > 0) "$minute" else ""
                time += if (second > 0) "$second" else ""
                val isShowRate = rate.showRate
                if (isShowRate == 1) {
                    findViewById<ImageView>(R.id.header_bg).setImageResource(R.drawable.after_class_practice_result_head_icon_bg)
                    val rateTv: TextView = findViewById(R.id.tv_result_rate)
                    rateTv.setSpannableText {
                        append("")
                        //设置字体大小
                        appendSizeInPixels(18,rate.perCorrectRate + "%")
                        // A missing exceedRate counts as 0, which selects the branch saying no
                        // classmate has been passed yet.
                        if ((rate.exceedRate?.toFloat() ?: 0F) > 0 ) {
                            append("，你已经超过了 ")
                            appendSizeInPixels(18,rate.exceedRate + "%")
                            append("")
                        } else {
                            append("，还没有被你超过的同学")
                        }
                    }
                } else {
                    findViewById<ImageView>(R.id.header_bg).setImageResource(R.drawable.after_class_practice_result_head_icon_no_rate_bg)
                }
                val timeSpend: TextView = findViewById(R.id.tv_time_spend)
                timeSpend.text = if (time == null || time.isEmpty()) "暂无用时数据" else "$time"
                findViewById<TextView>(R.id.btn_again).setFilterClickListener {
                    // The "again" button starts a redo, with index and subIndex set to -1 and no
                    // current answers passed.
                    launchQuestionActivity(subExe, -1, -1, true)
                }
                // With no next practice, the finish button goes through onBackPressed, so it is
                // tracked and opens the task list.
                if (rate.nextPractice == null) {

                    findViewById<TextView>(R.id.btn_finish).apply {
                        text = ""
                        setFilterClickListener {
                            onBackPressed()
                        }
                    }

                } else {
                    findViewById<TextView>(R.id.btn_finish).apply {
                        text = "进入下个练习"
                        setFilterClickListener {
                            val practiceId = subExe?.id.toString()
                            val tags: String? = subExe?.tags
                            EventTracker.trackEvent(pageInfo, AppEvent.nextPracticeClick, buildParams(courseId, lessonId, id = practiceId, tags = tags))
                            // The next practice is started in the same way as a redo from this
                            // screen, and then this screen is closed.
                            AfterClassPracticeActivity.startPractice(this@AfterClassPracticeResultActivity, rate.nextPractice, "", lessonId, courseId, null, true, REQUEST_CODE)
                            finish()
                        }
                    }
                }
            }

        }
        viewModel.requestQuestions(subExe?.id.toString(), "1", lessonId, courseId, subExe?.status, false, 0)
        // Both grids use 5 columns.
        findViewById<RecyclerView>(R.id.rv_normal).layoutManager = GridLayoutManager(this@AfterClassPracticeResultActivity, 5)
        findViewById<RecyclerView>(R.id.rv_addition).layoutManager = GridLayoutManager(this@AfterClassPracticeResultActivity, 5)
        findViewById<RecyclerView>(R.id.rv_normal).adapter= mNormalAdapter
        findViewById<RecyclerView>(R.id.rv_addition).adapter= mAdditionAdapter
        // Fades the title bar in while scrolling. When the content fits, it stays fully opaque.
        findViewById<NestedScrollView>(R.id.scroll_view).setOnScrollChangeListener { _, _, scrollY, _, _ ->
            val showHeight = findViewById<NestedScrollView>(R.id.scroll_view).measuredHeight
            val viewHeight = findViewById<NestedScrollView>(R.id.scroll_view).getChildAt(0).measuredHeight
            if (showHeight >= viewHeight) {
                //视图不可滑动
                colorDrawable.alpha = 255
            } else {
                //视图可滑动
                val maxTemp = findViewById<NestedScrollView>(R.id.scroll_view).getChildAt(0).measuredHeight - findViewById<NestedScrollView>(R.id.scroll_view).measuredHeight
                // For a short scroll range, alpha scales with a tenth of scrollY. For example, a
                // range of 200 at scrollY 200 gives 20 / 200 * 255 = 25.
                if (maxTemp < 255) {
                    val scaleY = scrollY * 0.1F
                    val scrollYVaule = scaleY / maxTemp * 255
                    colorDrawable.alpha = scrollYVaule.toInt()
                } else {
                    // For a range of 255 or more, alpha equals scrollY with a cap of 255; for
                    // example, scrollY 100 gives alpha 100.
                    val maxScroll = if (scrollY > 255) 255 else scrollY
                    colorDrawable.alpha = maxScroll
                }
            }
            titleBarView.background = colorDrawable
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An updated answer list from the practice screen replaces newQuestionAnswers. That
        // triggers its observer, which rebuilds the grids and requests the rate again.
        if(requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            (data?.getSerializableExtra("data") as? ArrayList<PracticeQuestion>)?.let{
                viewModel.newQuestionAnswers.value = it
            }

        }
    }

    /**
     * Adds up spendTime in milliseconds for the top-level questions. A sub-question's time is
     * added only when its isAdditional is exactly false; for example, a parent at 3000 with
     * sub-questions at 1000 (false) and 500 (null) gives 4000.
     */
    private fun getQuestionsTime(questions: List<PracticeQuestion>?): Long {
        var time: Long = 0
        questions?.apply {
            forEach { question ->
                time += question.spendTime
                question.subQuestion?.apply {
                    forEach { subQuestion ->
                        if (subQuestion.isAdditional == false) {
                            time += subQuestion.spendTime
                        }
                    }
                }
            }
        }
        return time
    }

    /**
     * Fills both grids and the score. The percentage is right/total*100, so 7 of 10 gives 70F. A
     * total of 0 makes the Float division yield NaN or Infinity rather than throw.
     */
    private fun refreshListData(questionList: ArrayList<PracticeQuestion>) {
        val normalList = viewModel.getAllQuestionsToOneList(questionList)
        mNormalAdapter.resetBindingDatas(normalList)
        val additionList = viewModel.getAdditionalQuestions(questionList)
        mAdditionAdapter.resetBindingDatas(additionList)
        val result = viewModel.getRightCount(questionList) * 1.0F / viewModel.getTotalCount(questionList) * 100
        findViewById<TextView>(R.id.tv_result_num).setSpannableText {
            if (result == 100F) {
                appendSizeInPixels(50, String.format("",result))
            } else {
                appendSizeInPixels(50, String.format("",result))
            }
            appendSizeInPixels(20, "%")
        }
        findViewById<TextView>(R.id.tv_result_text).text = """${viewModel.getRightCount(questionList)}/${viewModel.getTotalCount(questionList)}"""
        // The extra-question section is hidden when its list is null or empty.
        val isAdditionListEmpty = (additionList == null || additionList.isEmpty())
        findViewById<ConstraintLayout>(R.id.part_addition).setViewVisibleOrGone(!isAdditionListEmpty)
    }


    /**
     * Tracks the click, prepares the view model for a redo or an answer review, and opens the
     * practice screen for a result. On a review, the current answers are passed along with the
     * target index and sub-index.
     */
    private fun launchQuestionActivity(data: SubExe?, index: Int, subIndex: Int, redo: Boolean) {
        val practiceId = subExe?.id.toString()
        val tags: String? = subExe?.tags
        if (redo) {
            EventTracker.trackEvent(pageInfo, AppEvent.doneOneMoreClick, buildParams(courseId, lessonId, id = practiceId, tags = tags))
            viewModel.getRedoQuestions()
        } else {
            // Whether the tapped question was right sets the tracked type: 0 for right, 1
            // otherwise.
            val rightPractice = getCheckQuestionRight(index)
            //点击某个题目
            EventTracker.trackEvent(pageInfo, AppEvent.questNumClick, buildParams(courseId, lessonId, type = if (rightPractice) "0" else "1", id = practiceId, tags = tags))
            viewModel.getAnalysisQuestions()
        }
        val questions = if (!redo) {
            viewModel.newQuestionAnswers.value
        } else {
            null
        }
        AfterClassPracticeActivity.startPractice(this, data, "", lessonId, courseId, questions, redo, REQUEST_CODE, index, subIndex)
    }

    override fun pageInfo(): PageInfo? = pageInfo

    /**
     * Does not call super. It tracks the close, then opens the task exam list for this lesson and
     * course.
     */
    override fun onBackPressed() {
        val practiceId = subExe?.id.toString()
        val tags: String? = subExe?.tags
        EventTracker.trackEvent(pageInfo, AppEvent.closeButtonClick, buildParams(courseId, lessonId, id = practiceId, tags = tags))
        TaskExamListActivity.start(this, lessonId, courseId)
    }
}
