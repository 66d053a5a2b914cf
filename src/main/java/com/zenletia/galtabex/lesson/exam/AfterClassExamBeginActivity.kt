/*
 * Shows the intro screen before an after-class exam. It loads the exam info through the view
 * model, renders the HTML description in a scrollable text view and uses the exam name as the
 * title. Pressing start asks the view model to apply for the exam and tracks a click. When the
 * apply result arrives, the returned user exam number is written onto the stage test, the exam
 * activity opens and this screen finishes. The launcher starts the screen only when exam id,
 * course id and lesson id are all present.
 */
package com.zenletia.galtabex.lesson.exam

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView
import com.galtabex.library.base.color.fromHtml
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.galtabex.R
import com.zenletia.galtabex.lesson.exam.viewmodel.AfterClassBeginExamViewModel
import com.zenletia.galtabex.lesson.purchased.bean.StageTest
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.config.TrackParams
import com.zenletia.galtabex.tracker.model.PageInfo

/**
 * [AfterClassExamBeginActivity] is for after class exam begin. It contains
 * an entry for student to start answer after class question.
 */
class AfterClassExamBeginActivity : AbsGaltaBexActivity<AfterClassBeginExamViewModel>(), PageInfoProvider {

    override fun getContentId(): Int {
        return R.layout.after_class_exam_begin_activity_layout
    }

    override fun getTitleStr(): String? {
        return null
    }

    override fun getViewModelClazz(): Class<AfterClassBeginExamViewModel> {
        return AfterClassBeginExamViewModel::class.java
    }

    /**
     * The passed listener is not used; the retry on the error view always reloads through
     * viewModel.load().
     */
    override fun createErrorView(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, imgResId: Int): View {
        return super.createErrorView(View.OnClickListener {
            viewModel.load()
        }, errorMsgs, imgResId)
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        val titleShadowView = rootViewGroup.findViewById<View>(R.id.title_bar_shadow_view)
        titleShadowView.setViewGone()
        val infoTV = findViewById<TextView>(R.id.info)
        infoTV.movementMethod = ScrollingMovementMethod.getInstance()

        with(viewModel) {
            examInfoLiveData.observe(this@AfterClassExamBeginActivity) {
                // Null emissions are skipped, so the description and title keep whatever they
                // showed before.
                it ?: return@observe
                findViewById<TextView>(R.id.info).text = it.description?.fromHtml()
                setNewTitle(it.name)
            }

            getApplyLiveData().observe(this@AfterClassExamBeginActivity) {
                // The exam number must be set on stageTest before it is passed to
                // AfterClassExamActivity so the exam screen receives it; finish() then drops this
                // intro screen from the back stack.
                stageTest?.userExamNo = it.userExamNo

                // jump to exam
                AfterClassExamActivity.startExam(this@AfterClassExamBeginActivity, courseId, lessonId, stageTest)
                finish()
            }

            // Loading starts only after both observers are attached.
            load()
        }

        findViewById<View>(R.id.btn_start).setFilterClickListener {
            viewModel.applyExam()
            val paramMap = TrackParams.buildParams().apply {
                // A missing stage test or exam id is tracked as an empty string rather than left
                // out.
                this["examid"] = viewModel.stageTest?.examId ?: ""
            }
            EventTracker.trackEvent(pageInfoLazy, AppEvent.startAnswerClick, paramMap)
        }
    }

    /**
     * Built on first use, from either the click tracking or pageInfo() in onResume, and reused
     * afterwards.
     */
    private val pageInfoLazy by lazy {
        PageInfo().apply {
            this.pageName = PageNameRegistry.getPageName(AfterClassExamBeginActivity::class.java)
        }
    }

    override fun pageInfo(): PageInfo? {
        return pageInfoLazy
    }

    override fun onResume() {
        super.onResume()
        val paramMap = TrackParams.buildParams().apply {
            this["examid"] = viewModel.stageTest?.examId ?: ""
        }
        // Runs on every resume, so coming back to this screen records another page view.
        EventTracker.trackEvent(pageInfo(), AppEvent.startAnswerPageview, paramMap)
    }

    companion object Launcher{
        const val stageTestKey = "stage_test"

        const val examIdKey = "examid"
        const val entranceKey = "entrance"

        /**
         * 入口参数，跳转到一课一练考试开始页面
         */
        fun start(ctx: Context, stageTest: StageTest?, courseId: String?, lessonId: String?, entrance: String?) {
            // Returns silently when stageTest is null, its examId is null, or either id is
            // missing; for example courseId "c1" with lessonId null starts nothing.
            if (stageTest?.examId == null
                    || courseId == null
                    || lessonId == null) {
                return
            }
            Intent(ctx, AfterClassExamBeginActivity::class.java).apply {
                putExtra(stageTestKey, stageTest)
                putExtra("course_id", courseId)
                putExtra("lesson_id", lessonId)
                putExtra(entranceKey, entrance)
            }.let {
                ctx.startActivity(it)
            }
        }
    }
}
