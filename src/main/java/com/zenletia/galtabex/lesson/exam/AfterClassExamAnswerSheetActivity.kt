/*
 * Runs the answer-sheet screen of a timed after-class exam. It hosts AnswerSheetFragment in a
 * container and shows the exam time in the title bar. delayInit links view-model LiveData to the
 * timer delegate: starting the exam resets and starts the counter, and periodic timing responses
 * re-sync it. When the sheet changes, the view model finishes the exam, and that response opens
 * the result screen and returns submit_success. Picking a question returns question_no instead.
 * isFinishByUser marks exits the user chose, so onPause pauses the timer only when the screen is
 * left some other way.
 */
package com.zenletia.galtabex.lesson.exam

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.kc.limit.BarViewInitializer
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.galtabex.R
import com.zenletia.galtabex.lesson.exam.delegate.AfterClassTimerDelegate
import com.zenletia.galtabex.lesson.exam.question.AnswerSheetCallback
import com.zenletia.galtabex.lesson.exam.question.AnswerSheetFragment
import com.zenletia.galtabex.lesson.exam.viewmodel.AfterClassExamViewModel
import com.zenletia.galtabex.lesson.purchased.bean.StageTest
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.model.PageInfo

class AfterClassExamAnswerSheetActivity : AbsGaltaBexActivity<AfterClassExamViewModel>(), PageInfoProvider,
    AnswerSheetCallback {

    override fun getContentId() = R.layout.common_fragment_container

    override fun getTitleStr(): String? {
        return null
    }

    override fun getViewModelClazz() = AfterClassExamViewModel::class.java

    /**
     * Built on first use from pageInfoDelegate and viewModel. That first use is either delayInit's
     * observer setup or a tap on the timer, so the view model must already exist by then.
     */
    private val timerDelegate by lazy {
        AfterClassTimerDelegate(this, pageInfoDelegate, viewModel)
    }
    private var timeView: TextView? = null
    /** 是否是用户主动点击了返回或 切换题目等非自动退出的操作 */
    private var isFinishByUser = false

    override fun onBackPressed() {
        // Set before super so that the onPause which follows the finish does not pause the timer.
        isFinishByUser = true
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Reached when the screen is covered or sent to the background rather than closed by the
        // user.
        if (!isFinishByUser) timerDelegate.pauseTime()
    }

    private val pageInfoDelegate by lazy {
        PageInfo().apply {
            pageName = PageNameRegistry.getPageName(this@AfterClassExamAnswerSheetActivity::class.java)
        }
    }

    override fun pageInfo() = pageInfoDelegate

    override fun createTitleBarWrapper(): BarViewInitializer {
        return object : BarViewInitializer {
            override fun getBarLayoutId() = R.layout.after_class_exam_titlebar_layout

            override fun initBarView(view: View) {
                timeView = view.findViewById(R.id.tv_time)
                view.findViewById<TextView>(R.id.btn_answer_sheet).setViewGone()
                view.findViewById<ImageView>(R.id.back_btn).setImageResource(R.drawable.ic_public_close)
                view.findViewById<ImageView>(R.id.back_btn).setOnClickListener {
                    onBackPressed()
                }
                // Tapping the time text hands control to the delegate, for example to pause or
                // resume.
                view.findViewById<TextView>(R.id.tv_time).setFilterClickListener {
                    timerDelegate.clickTimer()
                }
            }
        }
    }

    override fun delayInit(bundle: Bundle?) {
        super.delayInit(bundle)
        rootViewGroup.findViewById<View>(R.id.title_bar_shadow_view).setViewGone()
        showContentPage()
        // The fragment is added only on first creation; after recreation the FragmentManager
        // restores it itself, so adding it again would stack a second copy. The observers are set
        // up on every creation.
        if (bundle == null) {
            val answerSheetFragment = AnswerSheetFragment.newInstance(examId = viewModel.examId)
            supportFragmentManager.beginTransaction()
                .add(
                    com.galtabex.shell.R.id.fragment_container,
                    answerSheetFragment
                ).commit()
        }

        timerDelegate.getCounterLiveData().observe(this, Observer {
            // Every 300th tick, including tick 0, asks the server for timing data. For example,
            // ticks 0, 300 and 600 sync, while 299 does not. The reply comes back through
            // timingLiveData and resets the counter.
            if (it.first % 300 == 0) {
                viewModel.timingExam()
            }
            timeView?.text = it.second
            // Posting defers the auto-pause check until after the new text has been queued on the
            // view, so the last value stays visible.
            timeView?.post {
                if (timerDelegate.isNeedToAutoPause()) {
                    timerDelegate.autoPause()
                }
            }
        })

        viewModel.finishExamLiveData.observe(this, Observer { examBeginResponse ->
            examBeginResponse ?: return@Observer
            submitExam()
        })

        viewModel.timingLiveData.observe(this, Observer { timingBeginResponse ->
            timerDelegate.resetTimeWithServerData(timingBeginResponse)
        })

        viewModel.startExamLiveData.observe(this, Observer { startExamLiveData ->
            timerDelegate.resetTimeWithServerData(startExamLiveData)
            timerDelegate.startCounter()
        })
    }

    override fun onAnswerSheetChanged() {
        // The result arrives through finishExamLiveData, whose observer calls submitExam.
        viewModel.finishExam()
    }

    /**
     * 提交试卷和退出页面
     */
    private fun submitExam() {
        with(viewModel) {
            AfterClassExamResultActivity.start(
                this@AfterClassExamAnswerSheetActivity,
                courseId,
                lessonId,
                stageTest,
                examId,
                subjectId,
                userExamNo
            )
        }
        // Auto-pause state is cleared and the exit is marked as user-driven, so neither path
        // pauses the timer while the screen closes.
        timerDelegate.resetAutoPause()
        isFinishByUser = true
        val intent = Intent()
        val bundle = Bundle()
        bundle.putBoolean("submit_success", true)
        intent.putExtras(bundle)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun selectQuestion(questionNo: String) {
        // The caller receives RESULT_OK in both exits and tells them apart by whether question_no
        // or submit_success is present.
        isFinishByUser = true
        val intent = Intent()
        val bundle = Bundle()
        bundle.putString("question_no", questionNo)
        intent.putExtras(bundle)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {
        fun start(
            activity: Activity,
            courseId: String?,
            lessonId: String?,
            stageTest: StageTest?,
            examId: String?,
            subjectId: String?,
            userExamNo: String?,
            requestCode: Int
        ) {
            // If examId, subjectId or userExamNo is null, the method returns without launching
            // anything. courseId, lessonId and stageTest may be null and are passed on as they
            // are.
            val finallyExamId = examId
                ?: return
            val subjectId = subjectId ?: return
            val userExamNo = userExamNo ?: return
            val intent = Intent(activity, AfterClassExamAnswerSheetActivity::class.java)
            intent.putExtra("exam_id", finallyExamId)
            intent.putExtra("subject_id", subjectId)
            intent.putExtra("user_exam_no", userExamNo)
            intent.putExtra("course_id", courseId)
            intent.putExtra("lesson_id", lessonId)
            intent.putExtra("stage_test", stageTest)
            intent.putExtra("mode", 0)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
