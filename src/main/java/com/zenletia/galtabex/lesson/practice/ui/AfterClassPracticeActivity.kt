/*
 * Runs one after-class practice session: it reads the launch extras, asks
 * AfterClassPracticeViewModel for the questions, and shows the current question through
 * AfterClassPracticeQuestionAdapter, whose bottom buttons move back, move forward or commit.
 * Observers on the view model's LiveData react to a new current question, commit results, result
 * rates, the ask-button switch and the ask URL. A question of type 11 also shows a header above
 * its sub-questions; the split line between them is a ConstraintLayout guideline that the user
 * drags, stored as a fraction of the root height. Header audio is bound through
 * AfterClassPracticePlayerManager, which is released when moving back, on back press and on
 * destroy. Answer time is tracked on the question itself: beginTime is set when the question is
 * shown, and time spent paused is added to unCountTime.
 */
package com.zenletia.galtabex.lesson.practice.ui

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.dismissLoadingDialog
import com.galtabex.library.base.color.fromHtml
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewVisible
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.color.showKCLoadingDialog
import com.galtabex.library.base.kc.ToastManager
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.common.launchUriAction
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.ui.image.load
import com.zenletia.galtabex.lesson.afterClass.model.ExeState
import com.zenletia.galtabex.lesson.afterClass.model.SubExe
import com.zenletia.galtabex.lesson.afterClass.ui.CalendarUndoDialog
import com.zenletia.galtabex.lesson.practice.adapter.AfterClassPracticeQuestionAdapter
import com.zenletia.galtabex.lesson.practice.adapter.AfterClassPracticeQuestionAdapter.BottomButtonType
import com.zenletia.galtabex.lesson.practice.model.AskEnableEntity
import com.zenletia.galtabex.lesson.practice.model.AskUrlEntity
import com.zenletia.galtabex.lesson.practice.model.PracticeQuestion
import com.zenletia.galtabex.lesson.practice.repository.AfterClassPracticePlayerManager
import com.zenletia.galtabex.lesson.practice.vm.AfterClassPracticeViewModel
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.config.buildParams
import com.zenletia.galtabex.tracker.model.PageInfo
import kotlinx.android.synthetic.main.after_class_practice_template_layout.*
import kotlinx.android.synthetic.main.after_class_practice_template_layout.view.*
import kotlin.math.abs

class AfterClassPracticeActivity : AbsGaltaBexActivity<AfterClassPracticeViewModel>(),PageInfoProvider{

    /**
     * Built on first use from this activity's class. The same instance is passed to every
     * EventTracker call and is returned from pageInfo().
     */
    private val pageInfo by lazy {
        return@lazy PageInfo().apply {
            pageName = PageNameRegistry.getPageName(this@AfterClassPracticeActivity::class.java)
        }
    }

    /**
     * Returns 0 until the root has been measured. The drag clamp and the guideline fraction below
     * both multiply or divide by it.
     */
    private fun getRootHeight() = rootViewGroup.measuredHeight

    /**
     * Each extra is cached on first access, so later changes to intent are not seen. onNewIntent
     * reads only "again" straight from the new Intent.
     */
    private val type by lazy { intent.getStringExtra("type") }
    val lessonId by lazy { intent.getStringExtra("lesson_id") }
    val courseId by lazy { intent.getStringExtra("course_id") }
    private val redo: Boolean by lazy { intent.getBooleanExtra("redo", false) }

    /**
     * Defaults to 0 when absent. It is forwarded to requestQuestions.
     */
    private val again: Int by lazy { intent.getIntExtra("again", 0) }

    // 是否从push消息跳转进来
    val isFromPush: Boolean by lazy { intent.getBooleanExtra("is_from_push" , false)}

    /**
     * Cast with as?, so a missing extra or one of another type gives null. Calls such as
     * subExe?.id.toString() then pass the text "null".
     */
    val subExe: SubExe? by lazy { intent.getSerializableExtra("") as? SubExe }

    private var isCommit = false

    /**
     * Created on first access, which is in the currentQuestion observer or where it is attached to
     * rv_question. The lambda receives the bottom button type that was pressed.
     */
    private val questionAdapter: AfterClassPracticeQuestionAdapter by lazy {
        AfterClassPracticeQuestionAdapter(rv_question) { type ->
            when(type) {
                // Moving back also releases the players, so audio from the question being left
                // stops.
                BottomButtonType.LAST -> {
                    viewModel.lastQuestion()
                    AfterClassPracticePlayerManager.release()
                }

                BottomButtonType.NEXT -> {
                    // nextQuestion may return null, in which case nothing happens. The returned
                    // LiveData emits a code: 0 shows a toast, 1 finishes an ordinary practice, 2
                    // opens the special word result. Each press adds a new observer.
                    viewModel.nextQuestion()?.observe(this@AfterClassPracticeActivity, Observer{
                        when(it) {
                            0 -> ToastManager.showToast(s = "")
                            1 -> {
                                // 普通习题完成，返回列表

                                if(subExe?.status != ExeState.DONE.value || redo) {
                                    // The finish click is tracked only when the exercise was not
                                    // already DONE or this is a redo. pageNum is the number of
                                    // loaded questions, or 0 when there are none.
                                    EventTracker.trackEvent(pageInfo,
                                            AppEvent.practiceFinishClick,
                                            buildParams(courseId, lessonId = lessonId, exeId = subExe?.id.toString() ,exeTag = subExe?.tags,
                                                    pageNum = (viewModel.questionGetLiveData.value?.size ?: 0).toString()
                                            ))
                                }

                                // onBackPressed builds the result Intent and finishes this
                                // activity first; the next screen is then started from this
                                // activity.
                                onBackPressed()

                                // 普通习题完成，需要显示结果页面
                                if (subExe?.showResult == 1) {
                                    // The shared subExe object is marked DONE before it is handed
                                    // to the result screen.
                                    subExe?.status = ExeState.DONE.value
                                    AfterClassPracticeResultActivity.start(this, courseId = courseId, lessonId = lessonId, subExe = subExe)
                                } else {
                                    // With no next practice in the result-rate data, only the back
                                    // navigation happens. Otherwise the next exercise starts with
                                    // redo true and requestCode 0, and the click is tracked.
                                    viewModel.practiceResultRateLiveData.value?.nextPractice?.let { nextPractice ->
                                        startPractice(this@AfterClassPracticeActivity, nextPractice, "", lessonId, courseId, null, true, 0)

                                        EventTracker.trackEvent(pageInfo,
                                                AppEvent.nextPracticeClick,
                                                buildParams(courseId, lessonId = lessonId, exeId = subExe?.id.toString() ,exeTag = subExe?.tags))
                                    }
                                }
                            }

                            2 -> {
                                // 专项练习结果页
                                openSpecialWordResult()
                            }
                        }
                    })
                }

                BottomButtonType.COMMIT -> {
                    // The question is flagged as committing. Type 15 goes through upload behind a
                    // loading dialog; the commit observer in delayInit dismisses that dialog for
                    // both paths.
                    viewModel.currentQuestion.value?.isCommitting = true
                    isCommit = true

                    val type = viewModel.currentQuestion.value?.questionType
                    if (type == 15) {
                        this@AfterClassPracticeActivity.showKCLoadingDialog(R.string.dialog_submit_message)
                        viewModel.upload()
                    } else {
                        viewModel.commitAnswer()
                    }
                }
            }
        }
    }

    override fun createBackListener(): View.OnClickListener? {
        // The title-bar back button runs the same result logic as the system back button.
        return View.OnClickListener {
            onBackPressed()
        }
    }

    override fun createTxtListener(txtText: TextView): View.OnClickListener? {
        // The ask button is set up only when both ids are present; otherwise no listener is
        // returned. The view is kept in barRightTextView so that updateAskButtonVisibility can
        // show or hide it.
        if (courseId != null && lessonId != null) {
            barRightTextView = txtText
            txtText.text = ""
            txtText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.after_class_ask_icon, 0)
            txtText.compoundDrawablePadding = DensityUtils.dp2px(txtText.context, 5f)
            return View.OnClickListener {
                // Requests the ask URL for the current question number. The answer arrives through
                // askUrlClickLiveData, whose observer in delayInit opens the URL.
                val question =  viewModel.currentQuestion.value
                viewModel.requestAskUrl(courseId, lessonId, subExe?.id.toString(), question?.questionNo)
                EventTracker.trackEvent(pageInfo, AppEvent.questionClick, buildParams(
                        courseId,
                        lessonId = lessonId,
                        exeId = subExe?.id.toString(),
                        exeTag = subExe?.tags
                ))
            }
        }
        return null
    }

    /**
     * Stays null when createTxtListener did not set it up, and the visibility calls in
     * updateAskButtonVisibility then do nothing.
     */
    private var barRightTextView: TextView? = null


    override fun getTitleStr(): String? = null
    override fun getContentId(): Int = R.layout.after_class_practice_template_layout

    /**
     * initialY is the top of exam_template_view in root coordinates, and lastY is the last
     * accepted raw touch Y. A value of 0 means unset; both are reset for every new question.
     */
    private var initialY = 0f
    private var lastY = 0f
    /**
     * The split line may be dragged only between 10% and 90% of the root height.
     */
    private val minPercent = 0.1f
    private val maxPercent = 0.9f
    var guidelinePercent = 0f


    /**
     * Moves the guideline with the finger. Example: root 2000 px, initialY 600, a move of dy = +50
     * beyond the touch slop gives 650 and a fraction of 0.325. Values are clamped to 200..1800. A
     * move inside the slop leaves lastY unchanged, so small steps add up until they pass the slop.
     * Returning true consumes every touch on the view.
     */
    private fun setupDragListener() {
        exam_template_view.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastY = event.rawY
                    // Captured once from the view's top. Because each new question resets it to 0,
                    // it is captured again on the next touch.
                    if (initialY == 0f) {
                        initialY = exam_template_view.top.toFloat()
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    val dy = event.rawY - lastY
                    if (abs(dy) > ViewConfiguration.get(this).scaledTouchSlop) {
                        initialY += dy
                        if (initialY < getRootHeight() * minPercent) {
                            initialY = getRootHeight() * minPercent
                        } else if (initialY >= getRootHeight() * maxPercent) {
                            initialY = getRootHeight() * maxPercent
                        }
                        guidelinePercent = initialY / getRootHeight()
                        exam_template_half_line.setGuidelinePercent(guidelinePercent)
                        lastY = event.rawY
                    }
                }
            }
            true
        }
    }

    private fun openSpecialWordResult() {
        // Only the course id is passed to the special word result screen.
        startActivity(Intent(this, AfterClassPracticeSpacialWordResultActivity::class.java)
                .apply {
                    putExtra("course_id", courseId)
                })
    }

    /**
     * Hides the title shadow and sets up dragging. It registers the observers before
     * requestQuestions so that the first emissions are handled, and attaches the adapter last.
     */
    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)

        this.rootViewGroup.findViewById<View>(R.id.title_bar_shadow_view).setViewGone()

        setupDragListener()

        viewModel.apply {

            currentQuestion.observe(this@AfterClassPracticeActivity, Observer {
                // A null question is ignored. The start time is set only while analysis is not
                // shown, so revisiting an answered question does not restart its timer.
                it ?: return@Observer

                if(!it.isShowAnalysis) {
                    it.beginTime = System.currentTimeMillis()
                }

                // The title shows "index/total" unless the session was opened from a push message;
                // both branches set the same text.
                if (!isFromPush){
                    if (!it.isAdditional) {
                        setNewTitle("${it.index}/${it.total}")
                    } else {
                        setNewTitle("${it.index}/${it.total}")
                    }
                }

                updateAskButtonVisibility(it)


                // In both branches the drag state is reset, so the split line starts again from
                // the view's own top. Other types show a one-item list with the header hidden.
                if (it.questionType != 11) {
                    // 非组合题
                    initialY = 0f
                    lastY = 0f
                    guidelinePercent = 0f

                    questionAdapter.resetBindingDatas(mutableListOf(it))
                    setExamTemplateVisible(false)
                    scrollView_question.scrollTo(0, 0)
                } else {
                    // 组合题
                    initialY = 0f
                    lastY = 0f
                    guidelinePercent = 0f

                    // The sub-questions become the adapter's list, while the stem is bound into
                    // the header above them.
                    questionAdapter.resetBindingDatas(it.subQuestion)

                    bindQuestion(it)

                    setExamTemplateVisible(true)

                    // Jumps to the first sub-question only while the question is still unanswered.
                    if(!it.isShowAnalysis) {
                        rv_question.scrollToPosition(0)
                    }

                    // Posted to the handler so the scroll runs after the work already queued for
                    // the new content.
                    viewModel.handler.post({ scrollView_question.scrollTo(0, 0) })
                }
            })

            questionGetLiveData.observe(this@AfterClassPracticeActivity, Observer{
                // Only type "1" tracks the practice click and may show the description dialog. The
                // dialog is skipped when the exercise shows a result page. isAnswer is "0" unless
                // the exercise is DONE.
                if (type == "1" ) {
                    EventTracker.trackEvent(pageInfo, AppEvent.practiceClick, buildParams(
                            courseId,
                            exeId = subExe?.id.toString(),
                            exeTag= subExe?.tags,
                            pageNum = (it?.size ?: 0).toString(),
                            isAnswer =  if(subExe?.status == ExeState.DONE.value) "" else "0",
                            lessonId = lessonId
                    ))

                    val showResult = subExe?.showResult
                    if (showResult == null || showResult!= 1) {
                        showSubmitDialog(subExe)
                    }
                }
            })

            practiceResultRateLiveData.observe(this@AfterClassPracticeActivity, Observer{
                // When a next practice becomes known, every item is rebound so the adapter can
                // reflect it.
                if (it?.nextPractice != null) {
                    questionAdapter.notifyDataSetChanged()
                }
            })

            // The result rate is requested only when a lesson id is present, with "0" as the third
            // argument.
            if (!lessonId.isNullOrEmpty()) {
                getPracticeResultRate(lessonId, subExe?.id.toString(), "0")
            }

            getCommitLiveData()?.observe(this@AfterClassPracticeActivity, Observer {
                // The loading dialog is dismissed for every result. On success the question is
                // switched to analysis, an additional question is added and the list is redrawn
                // through retry.
                this@AfterClassPracticeActivity.dismissLoadingDialog()

                if (it?.second != null && it.second) {
                    currentQuestion.value?.isShowAnalysis = true

                    currentQuestion.value?.commitSuccess = true
                    currentQuestion.value?.isCommitting = false
                    viewModel.addAdditionalQuestion()
                    viewModel.retry()
                } else {
                    ToastManager.showToast(s = "")

                    // On failure, the user's answer is cleared unless first is 12 or 15, so the
                    // answer must be entered again. retry redraws in both branches.
                    if (it?.first != 12 && it?.first != 15) {
                        currentQuestion.value?.userAnswer = null
                    }
                    viewModel.retry()
                }
            })

            // Uses the cached launch extras. Every observer above is already registered at this
            // point.
            requestQuestions(subExe?.id.toString(), type, subExe?.questionNo, lessonId, courseId, subExe?.status, redo, again)

            // When opened from a push message, ask availability is neither requested nor observed,
            // so the ask button stays hidden.
            if (!isFromPush){
                canOpenAskLiveData.observe(this@AfterClassPracticeActivity, QuestionObserver<AskEnableEntity>(this, this@AfterClassPracticeActivity))
                requestAskEnable(courseId)

                askUrlClickLiveData.observe(this@AfterClassPracticeActivity, Observer<AskUrlEntity>{
                    it.questionsUrl?.run {  launchUriAction(this@AfterClassPracticeActivity) }
                })
            }

        }

        // Attaching here creates the adapter if no question has arrived yet.
        rv_question.adapter = questionAdapter
    }

    override fun getViewModelClazz(): Class<AfterClassPracticeViewModel> = AfterClassPracticeViewModel::class.java

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Appends the first entry of "select_result" to the answer, separated by commas. Example:
        // an existing answer "A" plus a selection "B" gives "A,B". retry then redraws.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            data.run {
                val result = getStringArrayListExtra("select_result")
                val newAnswer = "" + result[0]
                viewModel.currentQuestion.value?.run {
                    if (this.userAnswer.isNullOrEmpty()) {
                        this.userAnswer = "$newAnswer"
                    } else {
                        this.userAnswer += ",$newAnswer"
                    }
                }
            }
            viewModel.retry()
        }
    }

    /**
     * With no questions loaded, it finishes without a result. When every question shows analysis,
     * the additional questions are removed, and the result carries DONE, the exercise id and the
     * remaining list. Otherwise only a back click is tracked and the result Intent is empty. Every
     * path after the first releases the players and returns RESULT_OK.
     */
    override fun onBackPressed() {
        // 如果没有数据，则直接退出当前界面
        if (viewModel.questionGetLiveData.value.isNullOrEmpty()) {
            finish()
            return
        }


        val intent = Intent()

        // 判断所有题是否都已完成
        if (viewModel.questionGetLiveData?.value?.all { it -> it.isShowAnalysis } == true) {
            // The additional questions are removed in place from the list held by
            // questionGetLiveData itself, not from a copy.
            viewModel.questionGetLiveData.value?.run {
                val iterator = iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (item.isAdditional) {
                        iterator.remove()
                    }
                }
                val exeId = subExe?.id.toString()
                intent.putExtra("state", ExeState.DONE.value)
                intent.putExtra("", exeId)
                intent.putExtra("data", this)
            }

            // Calls finishAllQuestion only for an exercise that was not already DONE.
            if (subExe != null && subExe?.status != ExeState.DONE.value) {
                viewModel.finishAllQuestion()
            }
        } else {
            EventTracker.trackEvent(pageInfo, AppEvent.backListClick, buildParams(
                    courseId,
                    lessonId = lessonId,
                    exeId = subExe?.id.toString(),
                    exeTag =subExe?.tags
            ))

        }

        AfterClassPracticePlayerManager.release()

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onDestroy() {
        // release players
        AfterClassPracticePlayerManager.release()
        super.onDestroy()
    }

    /**
     * Reached when startPractice (SINGLE_TOP) or startWithAgain (CLEAR_TOP) reuses this instance.
     * It reloads with the new "again" value, while the other arguments come from the cached
     * original extras.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        viewModel.requestQuestions(subExe?.id.toString(), type, subExe?.questionNo, lessonId, courseId, subExe?.status, redo, intent?.getIntExtra("again", 0)
                ?: 0)
    }

    override fun onPause() {
        super.onPause()
        // 原题停止计时
        viewModel.currentQuestion.value?.run {
            if (!this.isShowAnalysis) {
                // The pause time is recorded only for a question that is still unanswered.
                onPauseTime = System.currentTimeMillis()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 原题继续计时，暂停期间的时间不计入
        viewModel.currentQuestion.value?.run {
            // The time spent paused is added to unCountTime, and negative differences are ignored.
            // Example: paused at 10000 ms and resumed at 13500 ms adds 3500.
            val currentTime = System.currentTimeMillis()
            val diff = currentTime - onPauseTime
            if (!this.isShowAnalysis) {
                unCountTime += if (diff > 0) diff else 0
            }
        }
    }

    override fun showErrorPage(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, errorImgRes: Int) {
        // The listener passed in is replaced, so retrying from the error page always calls
        // viewModel.refresh.
        super.showErrorPage(View.OnClickListener { viewModel.refresh() }, errorMsgs, errorImgRes)
    }

    /**
     * 只在第一次调用时滚动到启动参数指定的子题
     */
    var isScrolledToSubIndex = false
    /**
     * Runs at most once per activity. The flag is set even when no subIndex extra was given, so
     * later layouts never scroll. It is called from ScrollViewLayoutListener.
     */
    fun scrollToSubIndexIfNeeded(){
        if (!isScrolledToSubIndex) {
            val index = intent.getIntExtra("subIndex", -1)
            if (index >= 0) {
                scrollToTarget(index)
            }
        }
        isScrolledToSubIndex = true
    }

    fun scrollToBottom() {
        // Posted so that the scroll runs after the layout changes already queued.
        viewModel.handler.post { scrollView_question.fullScroll(View.FOCUS_DOWN) }
    }

    private fun scrollToTarget(position: Int) {
        // position indexes the RecyclerView's current child views. Adding rv_question.y turns the
        // child offset into a scroll offset inside scrollView_question.
        val itemTopY = rv_question.y + rv_question.getChildAt(position).y
        scrollView_question.scrollTo(0, itemTopY.toInt())
    }

    private fun setExamTemplateVisible(isVisible: Boolean) {
        // Showing the header registers a one-time layout listener for the sub-index scroll. Hiding
        // it resets the guideline to 0.
        exam_template_nsv.setViewVisibleOrGone(isVisible)
        exam_template_view.setViewVisibleOrGone(isVisible)

        if(isVisible) {
            observeScrollViewLayout()
        } else {
            exam_template_half_line.setGuidelinePercent(0f)
        }
    }

    /**
     * Clamps to the range 0.1..0.5 and stores the result in guidelinePercent. Examples: 0.05 gives
     * 0.1, 0.7 gives 0.5, 0.3 stays 0.3.
     */
    private fun clampGuidelinePercentValue(n: Float): Float{
        return if (n < minPercent) {
            guidelinePercent = minPercent
            guidelinePercent
        } else if (n > 0.5f){
            guidelinePercent = 0.5f
            guidelinePercent
        }else{
            guidelinePercent = n
            guidelinePercent
        }
    }

    /**
     * Fills the header: the type count and HTML stem, and the image only when its URL is
     * non-empty. Audio is bound after queued work, and then a new layout listener is registered
     * once the player view has been posted.
     */
    private fun bindQuestion(question: PracticeQuestion) {
        val type = question_type
        val content = exam_template_content_tv
        bindQuestionHeader(question, type, content)

        val iamge = question.title.img
        if (!iamge.isNullOrEmpty()) {
            exam_template_question_iv.setViewVisible()
            exam_template_question_iv.load(question.title.img)
        } else {
            exam_template_question_iv.setViewGone()
        }

        val audio = question.title.audio

        // 通过消息队列延后绑定播放器
        viewModel.handler.post{
            setupPlayer(audio,  player)

            player.post { observeScrollViewLayout() }
        }
    }

    private fun bindQuestionHeader(question: PracticeQuestion, questionTypeTv: TextView, contentTv: TextView) {
        // Shows the sub-question count, which reads "null" when subQuestion is null.
        questionTypeTv.text = "共${question.subQuestion?.size}"
        contentTv.text = fromHtml("${question.title.txt}")
    }

    private fun observeScrollViewLayout() {
        // The listener removes itself on its first callback, so each call gives exactly one
        // sub-index scroll attempt.
        exam_template_nsv.viewTreeObserver.addOnGlobalLayoutListener(ScrollViewLayoutListener(this))
    }


    /**
     * 展示习题说明弹窗
     */
    private fun showSubmitDialog(subExe: SubExe?) {
        // The dialog appears only when subExe exists, showDesc is 1, and the exercise is either a
        // redo or not yet DONE. The left button tracks a start; the right button tracks a cancel
        // and closes the activity.
        subExe ?: return

        // 不需要显示说明时不弹窗
        if (subExe.showDesc == null || subExe.showDesc != 1) {
            return
        }

        if (!redo) {
            // 非重做且已完成时不弹窗
            if (subExe.status == ExeState.DONE.value) {
                return
            }
        }

        CalendarUndoDialog.Builder(this)
                .setTitle(subExe.name ?: "")
                .setSubTitle(subExe.description ?: "")
                .setRightButtonText("")
                .setLeftListener {
                    EventTracker.trackEvent(pageInfo, AppEvent.startSubmitClick, buildParams(
                            courseId,
                            lessonId = lessonId,
                            exeId = subExe.id.toString(),
                            exeTag = subExe.tags
                    ))
                }
                .setLeftButtonText("")
                .setRightListener {
                    EventTracker.trackEvent(pageInfo, AppEvent.cancelSubmitClick, buildParams(
                            courseId,
                            lessonId = lessonId,
                            exeId = subExe.id.toString(),
                            exeTag = subExe.tags
                    ))
                    finish()
                }
                .create().show()
    }

    companion object {

        /**
         * Packs all session extras. SINGLE_TOP makes a relaunch onto an instance already on top
         * arrive in onNewIntent. The result returns to the caller under requestCode.
         */
        fun startPractice(context: Activity,
                          exe: SubExe?,
                          type: String,
                          lessonId: String,
                          courseId: String,
                          data: ArrayList<PracticeQuestion>?,
                          redo: Boolean,
                          requestCode: Int,
                          index: Int = -1,
                          subIndex: Int = -1,
                          isFromPush: Boolean = false
        ){
            val intent = Intent(context, AfterClassPracticeActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("is_from_push", isFromPush)
            intent.putExtra("lesson_id", lessonId)
            intent.putExtra("course_id", courseId)
            intent.putExtra("redo", redo)
            intent.putExtra("", exe)
            intent.putExtra("data", data)
            intent.putExtra("index", index)
            intent.putExtra("subIndex", subIndex)

            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            context.startActivityForResult(intent, requestCode)
        }

        /**
         * Sets only the course id and "again". Without a lesson id, createTxtListener returns null
         * and no ask button is set up. It is not started for a result.
         */
        fun startWithAgain(context: Activity, courseId: String, again: Int) {
            val intent = Intent(context, AfterClassPracticeActivity::class.java)
            intent.putExtra("course_id", courseId)
            intent.putExtra("again", again)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        }

    }

    override fun pageInfo(): PageInfo? {
         return pageInfo
    }

    /**
     * Hides the player container when the URL is empty. playerView.tag holds the bound URL, so
     * binding the same URL again keeps the existing player and click listener. When the new player
     * is already playing, the progress animation starts after 300 ms.
     */
    private fun setupPlayer(url: String?, playerView: View) {
        val player2Progress = playerView.findViewById<SimpleDraweeView>(R.id.player_progress)
        playerView.findViewById<ConstraintLayout>(R.id.player).setViewVisibleOrGone(!url.isNullOrEmpty())
        if (url.isNullOrEmpty()) {
            return
        }

        if (playerView.tag != url) {
            val uri = Uri.parse("res://com.zenletia.galtabex/2131231661")
            val controller = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .setAutoPlayAnimations(false)
                    .setOldController(player2Progress.controller)
                    .build()
            player2Progress.controller = controller

            val player2 = createPlayerManager(url, playerView)

            if (player2.isPlaying()) {
                playerView.postDelayed(PlayerProgressStarter(playerView), 300)
            }

            playerView.tag = url
            playerView.btn_play.setOnClickListener(PlayToggleClickListener(player2))
        }
    }

    fun updateAskButtonVisibility(question: PracticeQuestion?){
        // The ask button is visible only when the session was not opened from a push message, the
        // question shows analysis, ask is open (value 1) and the question type is in the list
        // below.
        if (!isFromPush && question != null && question.isShowAnalysis &&
                viewModel.canOpenAskLiveData.value?.open == 1) {
            when (question.questionType) {
                10, 11, 14, 15, 16 -> {
                    barRightTextView?.run { setViewVisible() }
                }
                else -> {
                    barRightTextView?.run { setViewGone() }
                }
            }
        } else {
            barRightTextView?.run { setViewGone() }
        }
    }

    private fun setPlayerProgressAnimating(playerProgress: SimpleDraweeView, animating: Boolean) {
        // start/stop the animation through the controller's animatable
        val animatable = playerProgress.controller?.animatable
        if (animating) {
            animatable?.start()
        } else {
            animatable?.stop()
        }
    }

    /**
     * A one-time global layout callback: it unregisters itself and then attempts the sub-index
     * scroll.
     */
    inner class ScrollViewLayoutListener(activity: AfterClassPracticeActivity) : ViewTreeObserver.OnGlobalLayoutListener {

        private val activity: AfterClassPracticeActivity? = activity

        override fun onGlobalLayout() {
            activity?.apply {
                exam_template_nsv?.run {
                    viewTreeObserver?.removeOnGlobalLayoutListener(this@ScrollViewLayoutListener)
                    scrollToSubIndexIfNeeded()
                }
            }

        }

    }
    

    private fun createPlayerManager(url: String?, playerView: View): AfterClassPracticePlayerManager.Player {
        // The player is tied to the lifecycle of the activity that owns playerView. The animator
        // spins btn_play while the player prepares, and it is stopped when the player is prepared,
        // paused or fails.
        return AfterClassPracticePlayerManager.create(lifecycle = (playerView.context as AppCompatActivity).lifecycle, url =  url, listener = object : AfterClassPracticePlayerManager.PlayerListener {
            val animator: ObjectAnimator = ObjectAnimator.ofFloat(playerView.btn_play, "rotation", 0f, 360f)

            override fun onPreparing() {
                // Preparing resets the time text and shows the loading icon with an endless
                // one-second linear spin.
                playerView.tv_time.text = "00:00"
                playerView.btn_play.setImageResource(R.drawable.ic_after_class_player_loading)
                animator.duration = 1000
                animator.repeatMode = ObjectAnimator.RESTART
                animator.repeatCount = ObjectAnimator.INFINITE
                animator.interpolator = LinearInterpolator()
                animator.start()
            }

            override fun onStart() {
                setPlayerProgressAnimating(playerView.player_progress, true)
                playerView.btn_play.setImageResource(R.drawable.ic_after_class_player_pause)
            }

            override fun onComplete() {
                setPlayerProgressAnimating(playerView.player_progress, false)
                playerView.btn_play.setImageResource(R.drawable.ic_after_class_player_play)
            }

            override fun onProgress(timeRemain: String) {
                playerView.tv_time.text = timeRemain
            }

            override fun onPause() {
                // Stops the loading spin if it is still running before the play icon is restored.
                if (animator.isStarted) {
                    animator.end()
                    animator.cancel()
                }
                setPlayerProgressAnimating(playerView.player_progress, false)
                playerView.btn_play.setImageResource(R.drawable.ic_after_class_player_play)
            }

            override fun onError() {
                if (animator.isStarted) {
                    animator.end()
                    animator.cancel()
                }
                playerView.btn_play.setImageResource(R.drawable.ic_after_class_player_play)
            }

            override fun onPrepared(time: String) {
                if (animator.isStarted) {
                    animator.end()
                    animator.cancel()
                }
                playerView.tv_time.text = time
                playerView.btn_play.setImageResource(R.drawable.ic_after_class_player_play)
            }
        })
    }

    /**
     * Posted with a delay from setupPlayer. It starts the progress animation if player_progress is
     * still present in the view.
     */
    inner class PlayerProgressStarter(private val playerView: View) : Runnable {

        override fun run() {
            playerView.player_progress?.run { setPlayerProgressAnimating(this, true) }
        }

    }

}
