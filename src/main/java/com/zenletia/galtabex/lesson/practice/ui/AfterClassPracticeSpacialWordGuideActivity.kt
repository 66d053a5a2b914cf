/*
 * Shows a course's special-word practice summary, with word counts, today's progress and a start
 * button, and routes the user into practice or back to the course page. The view model is given a
 * course id once and reloaded on every resume. Each statistics emission rebuilds the counts,
 * progress bar, button label, enabled state and click handler. A click first compares the server
 * date with the device date, then either starts practice and logs a tracking event or shows a
 * day-passed dialog.
 */
package com.zenletia.galtabex.lesson.practice.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.galtabex.R
import com.zenletia.galtabex.ServerClock
import com.zenletia.galtabex.common.text.kcText
import com.zenletia.galtabex.lesson.afterClass.ui.CalendarUndoDialog
import com.zenletia.galtabex.lesson.practice.model.SpacialWordStatistics
import com.zenletia.galtabex.lesson.practice.ui.view.AfterClassTargetProgressBar
import com.zenletia.galtabex.lesson.practice.vm.AfterClassSpacialWordGuideViewModel
import com.zenletia.galtabex.lesson.purchased.ui.PurchasedLessonActivity
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.config.TrackParams
import com.zenletia.galtabex.tracker.model.PageInfo
import com.zenletia.galtabex.util.AppPrefs
import java.util.Calendar

class AfterClassPracticeSpacialWordGuideActivity:AbsGaltaBexActivity<AfterClassSpacialWordGuideViewModel>(),PageInfoProvider{
    override fun getTitleStr(): String? {
        return "词汇训练"
    }

    /**
     * Built on first use; the page name is looked up from this activity's class and handed to
     * every tracking event through pageInfo().
     */
    private val pageInfo by lazy {
        PageInfo().apply {
            pageName = PageNameRegistry.getPageName(this@AfterClassPracticeSpacialWordGuideActivity::class.java)
        }
    }

    /**
     * Null when the intent lacks the extra; it is then passed on as null to the word list,
     * practice screen, tracking and course page.
     */
    private val courseId by lazy {
        intent.getStringExtra("course_id")
    }

    override fun getContentId(): Int = R.layout.after_class_practice_spacial_word_guide_layout

    override fun getViewModelClazz(): Class<AfterClassSpacialWordGuideViewModel> = AfterClassSpacialWordGuideViewModel::class.java

    /**
     * Labels the title bar's text action and makes it open the wrong-words list for the same
     * course.
     */
    override fun createTxtListener(txtText: TextView): View.OnClickListener? {
        txtText.kcText("词汇本")
        return View.OnClickListener {
            AfterClassWrongWordsListActivity.start(this, courseId)
        }
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // Hides the title bar shadow, sets the page background and drops root padding so the
        // background fills the screen.
        val shadowView = rootViewGroup.findViewById<View>(R.id.title_bar_shadow_view)
        shadowView.setViewGone()
        rootViewGroup.setBackgroundResource(R.drawable.after_class_practice_spacial_word_guide_bg)
        rootViewGroup.setPadding(0,0,0,0)
        viewModel.setCourseId(courseId?:"123")
        // Null emissions are ignored, so the screen keeps its last values until real statistics
        // arrive.
        viewModel.statistics.observe(this, Observer { data ->
            if (data == null) return@Observer
            findViewById<TextView>(R.id.word_num_skilled).text = "${data.skilled}"
            findViewById<TextView>(R.id.word_num_all_skilled).text = "${data.grandTotalGrasp}"
            findViewById<TextView>(R.id.word_num_unskilled).text = "${data.unskilled}"
            // Re-enabled on every emission; only the daily-limit branch below disables it again.
            findViewById<TextView>(R.id.btn_start).isEnabled = true
            // A value of 1 marks today's target as met, so the bar is forced to a full 1 of 1
            // whatever todayDone says.
            when (data.practiceDone) {
                1 -> {
                    findViewById<AfterClassTargetProgressBar>(R.id.progress).setNumber(1, 1)
                    findViewById<AfterClassTargetProgressBar>(R.id.progress).showComplete()

                    // With extra practice allowed, the label offers 30 more words if none are done
                    // yet, otherwise continue; without it the button is disabled with a
                    // come-back-tomorrow label.
                    if (data.practiceAgain == 1) {
                        findViewById<TextView>(R.id.btn_start).text = if (data.todayDone == 0) "再加练30词" else "继续训练"
                    }else {
                        findViewById<TextView>(R.id.btn_start).text = "今日已达上限，明日再练"
                        findViewById<TextView>(R.id.btn_start).isEnabled = false
                    }
                }
                else -> {
                    // Shows real progress, for example 12 of 30; the label reads start when
                    // todayDone is 0 and continue otherwise.
                    findViewById<AfterClassTargetProgressBar>(R.id.progress).setNumber(data.todayDone, data.todayTotal)
                    findViewById<TextView>(R.id.btn_start).text = if (data.todayDone == 0) "开始今天的训练" else "继续训练"
                }
            }
            // Replaced on each emission, so the click always acts on the latest statistics.
            findViewById<TextView>(R.id.btn_start).setFilterClickListener {
                if (isSameDay()) {
                    launchPractice(data)
                } else {
                    showDayPastDialog(data)
                }
            }

            // The skilled label, count and divider are hidden together when skilled is 0, and the
            // card is relaid out to close the gap.
            findViewById<TextView>(R.id.name_word_num_skilled).setViewVisibleOrGone(data.skilled != 0)
            findViewById<TextView>(R.id.word_num_skilled).setViewVisibleOrGone(data.skilled != 0)
            findViewById<View>(R.id.diver1).setViewVisibleOrGone(data.skilled != 0)
            findViewById<ConstraintLayout>(R.id.card).requestLayout()

            // The upgrade notice is shown only once
            if (!AppPrefs.getAppBoolean("after_class_spacial_word_guid_flag")) {
                // Set before the dialog is built, so the notice will not show again even if it is
                // closed by some other means.
                AppPrefs.putAppBoolean("after_class_spacial_word_guid_flag", true)
                AfterClassTextWarningDialog.Builder(this).setContent("原500个核心词汇训练，已升级为2000词训练。\n" +
                        "\n" +
                        "当核心500核心词训练完成之后，会自动进入到下一阶段")
                        .setButtonText("我知道啦")
                        .create()
                        .show()
            }
        })
    }

    // Both timestamps must fall on the same day of the year
    private fun isSameDay():Boolean{
        // Both readings go through the same default-zone Calendar, so the result depends on the
        // device's time zone.
        val timeInMillis = ServerClock.getCurrentTimeMillis()
        val currentTimeMillis = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeInMillis
        val day1 = calendar.get(Calendar.DAY_OF_YEAR)
        calendar.timeInMillis = currentTimeMillis
        val day2 = calendar.get(Calendar.DAY_OF_YEAR)
        return day1 == day2
    }


    /**
     * Any earlier corner image is removed before the base page is shown and a new one added
     * afterwards, so repeated calls leave exactly one tagged image.
     */
    override fun showContentPage() {
        checkCornerImage()
        super.showContentPage()
        addCornerImage()
    }

    private fun checkCornerImage(){
        val imgView = rootViewGroup.findViewWithTag<View>("corner")
        if(null != imgView){
            rootViewGroup.removeView(imgView)
        }
    }

    /**
     * Constraint values of 0 mean the parent, placing the image at the top end corner; index 0
     * puts it first in draw order, behind later children.
     */
    private fun addCornerImage(){
        val imgView = ImageView(this).apply {
            val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,ConstraintLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.endToEnd = 0
            layoutParams.topToTop = 0
            this.setImageResource(R.drawable.after_class_practice_spacial_word_guide_corner_img)
            this.layoutParams = layoutParams
            tag = "corner"
        }
        rootViewGroup.addView(imgView, 0)
    }

    /**
     * Practice starts before tracking, and both branches share the same continue event with the
     * remaining count, for example 30 total and 12 done logs 18.
     */
    private fun launchPractice(data: SpacialWordStatistics){
        AfterClassPracticeActivity.startWithAgain(this, courseId, data.practiceAgain)

        // On a normal day the start event logs the full daily total.
        if (data.practiceAgain != 1) {
            if(data.todayDone == 0){
                // 开始任务
                EventTracker.trackEvent(
                        pageInfo(), AppEvent.missionStartClick, TrackParams.buildParams(
                        courseId = courseId,
                        count = "${data.todayTotal}"
                )
                )

            }else{
                // 继续任务
                EventTracker.trackEvent(
                        pageInfo(), AppEvent.missionContinueClick, TrackParams.buildParams(
                        courseId = courseId,
                        count = "${data.todayTotal - data.todayDone}"
                )
                )
            }
        }else{
            // On extra practice, starting fresh logs the extra-practice event with againTimes as
            // the count.
            if(data.todayDone == 0){
                //再加练
                EventTracker.trackEvent(
                        pageInfo(), AppEvent.missionOneMoreClick, TrackParams.buildParams(
                        courseId = courseId,
                        count = "${data.againTimes}"
                )
                )

            }else{
                // 继续任务
                EventTracker.trackEvent(
                        pageInfo(), AppEvent.missionContinueClick, TrackParams.buildParams(
                        courseId = courseId,
                        count = "${data.todayTotal - data.todayDone}"
                )
                )
            }
        }
    }

    private fun showDayPastDialog(data: SpacialWordStatistics){
        // Only the right button has a listener here; the dialog is shown at once.
        CalendarUndoDialog.Builder(this)
                .setIcon(R.drawable.img_livelist_noclass)
                .setTitle("已经是第二天啦")
                .setSubTitle("今天的练习已经失效了T-T，返回开始新一天的任务吧。")
                .setRightButtonText("确定")
                .setRightListener {
                    // CLEAR_TOP brings an existing course page to the front by closing activities
                    // above it; this activity also finishes itself.
                    Intent(this, PurchasedLessonActivity::class.java).run {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        putExtra("course_id", courseId)
                        startActivity(this)
                    }
                    this@AfterClassPracticeSpacialWordGuideActivity.finish()
                }
                .create().show()

        // Logged when the dialog is shown, whether or not the user taps the button.
        EventTracker.trackEvent(
                pageInfo(), AppEvent.nextDayShow, TrackParams.buildParams(
                courseId = courseId
        )
        )
    }

    override fun pageInfo(): PageInfo? = pageInfo

    /**
     * The caller's listener is ignored, and retry always reloads the statistics.
     */
    override fun createErrorView(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, imgResId: Int): View {
        return super.createErrorView(View.OnClickListener {
            viewModel.loadData()
        }, errorMsgs, imgResId)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so counts refresh after returning from practice.
        viewModel.loadData()
    }

}
