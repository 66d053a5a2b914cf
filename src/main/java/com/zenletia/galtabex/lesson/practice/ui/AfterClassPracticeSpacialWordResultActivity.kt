/*
 * Shows the result of a special-word practice round for one course, from statistics the view model
 * loads for the course_id extra. delayInit restyles the root view, starts the load, subscribes
 * StatisticsObserver and wires the finish button. onResume asks for a refresh each time the page
 * comes forward. Each emission sets the result image, the styled counts and the practice-again
 * button. That button checks that server and device clocks fall on the same day of year, then
 * either relaunches practice or shows an expired-day dialog.
 */
package com.zenletia.galtabex.lesson.practice.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.galtabex.R
import com.zenletia.galtabex.ServerClock
import com.zenletia.galtabex.common.text.setSpannableText
import com.zenletia.galtabex.lesson.afterClass.ui.CalendarUndoDialog
import com.zenletia.galtabex.lesson.practice.model.SpacialWordStatistics
import com.zenletia.galtabex.lesson.practice.vm.AfterClassSpacialWordGuideViewModel
import com.zenletia.galtabex.lesson.purchased.ui.PurchasedLessonActivity
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.config.buildParams
import com.zenletia.galtabex.tracker.model.PageInfo
import java.util.ArrayList
import java.util.Calendar

/**
 *  课后练习专题单词练习结果页
 */
class AfterClassPracticeSpacialWordResultActivity : AbsGaltaBexActivity<AfterClassSpacialWordGuideViewModel>(),
    PageInfoProvider {
    /**
     * Built once on first use, with the page name looked up by this activity's class; pageInfo()
     * returns it and every tracked event here passes it.
     */
    private val pageInfo by lazy {
        PageInfo().apply {
            pageName = PageNameRegistry.getPageName(this@AfterClassPracticeSpacialWordResultActivity.javaClass)
        }
    }
    /**
     * Read lazily from the launching intent; it is null when the extra is absent, and that null
     * flows unchanged into loadStatistics, outgoing intents and event params.
     */
    private val courseId by lazy { intent.getStringExtra("course_id") }
    override fun getContentId(): Int {
        return R.layout.after_class_practice_spacial_word_result_layout
    }

    override fun getTitleStr(): String? {
        return null
    }

    override fun getViewModelClazz(): Class<AfterClassSpacialWordGuideViewModel> = AfterClassSpacialWordGuideViewModel::class.java

    /**
     * Routes the title bar's back button through the overridden onBackPressed, so it navigates to
     * the purchased lesson page instead of only closing this one.
     */
    override fun createBackListener(): View.OnClickListener? {
        return View.OnClickListener {
            onBackPressed()
        }
    }

    override fun createErrorView(
        listener: View.OnClickListener?,
        errorMsgs: ArrayList<String>,
        imgResId: Int
    ): View {
        // The incoming listener is dropped, so tapping retry on the error view calls
        // viewModel.refresh() instead.
        return super.createErrorView(View.OnClickListener {
            viewModel.refresh()
        }, errorMsgs, imgResId)
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        rootViewGroup.findViewById<View>(R.id.title_bar_shadow_view).setViewGone()
        rootViewGroup.setBackgroundResource(R.drawable.after_class_spacial_word_result_bg)
        rootViewGroup.setPadding(0, 0, 0, 0)
        // The load is requested before observing; LiveData still hands the observer the latest
        // value once it subscribes.
        viewModel.loadStatistics(courseId)
        viewModel.statistics.observe(this, StatisticsObserver())
        findViewById<TextView>(R.id.btn_question_next).apply {
            text = "完成"
            // onBackPressed only starts an activity and calls finish, so the tracking call below
            // still runs afterwards.
            setOnClickListener {
                onBackPressed()
                EventTracker.trackEvent(
                    pageInfo = pageInfo(),
                    event = AppEvent.completeClick,
                    map = buildParams(courseId = courseId)
                )
            }
        }
    }

    /**
     * Does not call super: it starts PurchasedLessonActivity with CLEAR_TOP, so an existing
     * instance in the task comes forward and everything above it is cleared, then finishes this
     * page.
     */
    override fun onBackPressed() {
        val intent = Intent(this, PurchasedLessonActivity::class.java)
        intent.putExtra("course_id", courseId)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    /**
     * Passes 1 to startWithAgain, closes this page, then logs how many times the task was retried,
     * taken from the statistics the button was bound with.
     */
    private fun launchPractice(statistics: SpacialWordStatistics) {
        AfterClassPracticeActivity.startWithAgain(this, courseId, 1)
        finish()
        EventTracker.trackEvent(
            pageInfo = pageInfo(),
            event = AppEvent.missionOneMoreClick,
            map = buildParams(
                courseId = courseId,
                taskAgainTimes = statistics.againTimes.toString()
            )
        )
    }

    /**
     * The confirm button navigates exactly as onBackPressed does; the nextDayShow event is logged
     * as soon as the dialog shows, not on confirm.
     */
    private fun showDayPastDialog() {
        CalendarUndoDialog.Builder(this)
            .setIcon(R.drawable.img_livelist_noclass)
            .setTitle("已经是第二天啦")
            .setSubTitle("今天的练习已经失效了T-T，返回开始新一天的任务吧。")
            .setRightButtonText("确定")
            .setRightListener {
                val intent2 = Intent(this@AfterClassPracticeSpacialWordResultActivity, PurchasedLessonActivity::class.java)
                intent2.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent2.putExtra("course_id", courseId)
                startActivity(intent2)
                finish()
            }.create().show()
        EventTracker.trackEvent(
            pageInfo = pageInfo(),
            event = AppEvent.nextDayShow,
            map = buildParams(
                courseId = courseId
            )
        )
    }

    /**
     * Both timestamps are read in the device's default calendar and time zone and compared only by
     * day of year. For example, server 23:59 on Dec 31 against device 00:01 on Jan 1 gives 365
     * against 1, so false.
     */
    private fun isSameDay(): Boolean {
        val serverT = ServerClock.getCurrentTimeMillis()
        val localT = System.currentTimeMillis()
        val calendarS = Calendar.getInstance()
        calendarS.timeInMillis = serverT
        val serverDay = calendarS.get(Calendar.DAY_OF_YEAR)
        val calendarL = Calendar.getInstance()
        calendarL.timeInMillis = localT
        val localDay = calendarL.get(Calendar.DAY_OF_YEAR)
        return serverDay == localDay
    }

    override fun pageInfo(): PageInfo? {
        return pageInfo
    }


    /**
     * Inner so it can reach this activity's views, courseId and helper methods.
     */
    private inner class StatisticsObserver : Observer<SpacialWordStatistics> {
        override fun onChanged(statistics: SpacialWordStatistics?) {
            // A null emission is ignored, so the views keep whatever the previous emission set.
            if (statistics != null) {
                // The *1f forces float division. 15 of 30 gives 0.5, the great image; 14 of 30
                // gives about 0.47, keep going. With lastTotal 0, a positive graspAgain gives
                // Infinity (great) and 0/0 gives NaN, which fails the comparison (keep going).
                if (statistics.graspAgain * 1f / statistics.lastTotal >= 0.5f) {
                    findViewById<ImageView>(R.id.img_result).setImageResource(R.drawable.after_class_spacial_word_result_great)
                } else {
                    findViewById<ImageView>(R.id.img_result).setImageResource(R.drawable.after_class_spacial_word_result_keep_going)
                }

                val typeface = ResourcesCompat.getFont(
                    this@AfterClassPracticeSpacialWordResultActivity,
                    R.font.after_class_num_font
                )
                // If the font resource cannot be loaded, both count lines keep their layout text.
                if (typeface != null) {
                    findViewById<TextView>(R.id.my_skilled_word).apply {
                        setSpannableText {
                            append("你又掌握 ")
                            appendStyled(
                                statistics.graspAgain.toString(), typeface, 32,
                                getColorCompat(R.color.practice_right)
                            )
                            append(" 个单词")
                        }
                    }
                    findViewById<TextView>(R.id.my_unskilled_word).apply {
                        setSpannableText {
                            append("还有 ")
                            appendStyled(
                                statistics.unskilledAgain.toString(),
                                typeface,
                                32,
                                getColorCompat(R.color.practice_wrong)
                            )
                            append(" 个单词不太熟练，\n明天再复习一下噢~")
                        }
                    }
                }
                // Text and listener are reassigned on every emission, so a click uses the most
                // recent statistics.
                findViewById<TextView>(R.id.btn_question_last).apply {
                    text = "再练30词"
                    setOnClickListener {
                        if (isSameDay()) {
                            launchPractice(statistics)
                        } else {
                            showDayPastDialog()
                        }
                    }
                }
                findViewById<TextView>(R.id.num_today_skilled).text = "${statistics.todayGrasp}"
                findViewById<TextView>(R.id.num_all_skilled).text = "${statistics.grandTotalGrasp}"
                // Shown only when practiceAgain equals 1; any other value removes the button from
                // layout.
                findViewById<TextView>(R.id.btn_question_last).setViewVisibleOrGone(statistics.practiceAgain == 1)
            }
        }
    }
}
