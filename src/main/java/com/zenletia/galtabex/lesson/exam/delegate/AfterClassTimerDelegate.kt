/*
 * Runs the pause and resume timer for an after-class exam on top of one shared counter object, and
 * shows pause dialogs and logs tracking events as it goes. The delegate's public methods check the
 * counter's pause flag first. Depending on that flag they pause or start a LifecycleHandler tick,
 * show a dialog, call the view model and log an event. Every counter operation does nothing until
 * initCounter has created the handler. Each tick increments an idle count used for auto-pause and
 * posts the handler's value, plus an HH:MM:SS string, to counterLiveData.
 */
package com.zenletia.galtabex.lesson.exam.delegate

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.LifecycleHandler
import com.zenletia.galtabex.lesson.afterClass.ui.CalendarUndoDialog
import com.zenletia.galtabex.lesson.exam.bean.ExamBeginResponse
import com.zenletia.galtabex.lesson.exam.viewmodel.AfterClassExamViewModel
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams
import com.zenletia.galtabex.tracker.model.PageInfo

class AfterClassTimerDelegate(private val context: Context, private val pageInfo: PageInfo?, private val viewModel: AfterClassExamViewModel) {
    private val TIME_COST = "timecost"

    fun isCounterInited(): Boolean {
        return AfterClassExamTimeCounter.isCounterInited()
    }

    fun isNeedToAutoPause(): Boolean {
        return AfterClassExamTimeCounter.isNeedToAutoPause()
    }

    /**
     * Returns early when already paused, so the dialog, tracking and viewModel.timingExam run once
     * per pause; the counter's pauseTime also zeroes the idle count.
     */
    fun pauseTime() {
        if (AfterClassExamTimeCounter.isPause) {
            return
        }
        AfterClassExamTimeCounter.pauseTime()
        showPauseDialog()
        viewModel.timingExam()
    }

    /**
     * Pauses without a dialog or view model call, then sets the handler's lastCount to 0; both
     * steps do nothing before initCounter.
     */
    fun resetAutoPause() {
        AfterClassExamTimeCounter.pauseTime()
        AfterClassExamTimeCounter.resetLastCount(0)
    }

    fun releaseTimer() {
        viewModel.startExam()
    }

    /**
     * Clears only the idle count, which restarts the auto-pause window; the handler keeps running.
     */
    fun requestTimeStart() {
        AfterClassExamTimeCounter.resetAutoPauseCount()
    }

    /**
     * Only a paused counter is started, so startTime is never reached from the running state.
     */
    fun startCounter() {
        if (!AfterClassExamTimeCounter.isPause) {
            return
        }
        AfterClassExamTimeCounter.startTime()
    }

    /**
     * Follows the same path as pauseTime but shows the auto-pause dialog and logs its own event.
     */
    fun autoPause() {
        if (AfterClassExamTimeCounter.isPause) {
            return
        }
        AfterClassExamTimeCounter.pauseTime()
        showAutoPauseDialog()
        viewModel.timingExam()
    }

    /**
     * Acts as a toggle: a paused timer is handed to releaseTimer, and a running one is paused and
     * logged with the exam id and time(), which is 0 before initCounter.
     */
    fun clickTimer() {
        if (AfterClassExamTimeCounter.isPause) {
            releaseTimer()
        } else {
            pauseTime()
            val traceExtraInfo = TrackParams.buildParams()
            traceExtraInfo["exam_id"] = viewModel.examId ?: ""
            traceExtraInfo[TIME_COST] = AfterClassExamTimeCounter.time().toString()
            EventTracker.trackEvent(pageInfo, AppEvent.pauseAnswerClick, traceExtraInfo)
        }
    }

    private fun showPauseDialog() {
        val questionNumPair = viewModel.getQuestionNumStatePair()
        CalendarUndoDialog.Builder(context).setTitle("小憩中")
                .setSubTitle("已答${questionNumPair.first}题，还有${questionNumPair.second}题在等你挑战哦")
                .setRightButtonText("继续答题").setIcon(R.drawable.after_class_exam_pause_icon)
                .setDismissListener {
                    // However the dialog is dismissed, the timer is resumed through releaseTimer
                    // and a continue event is logged; the seventh buildParams argument carries a
                    // pause-type label that differs from the one in showAutoPauseDialog.
                    releaseTimer()
                    val map = TrackParams.buildParams(null, null,
                            null, null, null, null, "主动暂停")
                    map["exam_id"] = viewModel.examId ?: ""
                    EventTracker.trackEvent(pageInfo, AppEvent.continueAnswerClick, map)
                }.create().show()
        // The card-show event is logged right after show(), with the elapsed time at the moment of
        // pausing.
        val traceExtraInfo = TrackParams.buildParams()
        traceExtraInfo["exam_id"] = viewModel.examId ?: ""
        traceExtraInfo[TIME_COST] = AfterClassExamTimeCounter.time().toString()
        EventTracker.trackEvent(pageInfo, AppEvent.pauseCardShow, traceExtraInfo)
    }

    private fun showAutoPauseDialog() {
        CalendarUndoDialog.Builder(context).setTitle("自动暂停")
                .setSubTitle("长时间未作答，测试已自动暂停，点击继续答题方可继续")
                .setRightButtonText("继续答题").setDismissListener {
                    releaseTimer()
                    val map = TrackParams.buildParams(null, null,
                            null, null, null, null, "自动暂停")
                    map["exam_id"] = viewModel.examId ?: ""
                    EventTracker.trackEvent(pageInfo, AppEvent.continueAnswerClick, map)
                }.create().show()
        val traceExtraInfo = TrackParams.buildParams()
        traceExtraInfo["exam_id"] = viewModel.examId ?: ""
        traceExtraInfo[TIME_COST] = AfterClassExamTimeCounter.time().toString()
        EventTracker.trackEvent(pageInfo, AppEvent.autoPauseShow, traceExtraInfo)
    }

    fun initCounter(lifecycle: Lifecycle) {
        AfterClassExamTimeCounter.initCounter(lifecycle)
    }

    /**
     * A null response leaves the time unchanged, while a null duration resets it to 0.
     */
    fun resetTimeWithServerData(response: ExamBeginResponse?) {
        response?.let {
            AfterClassExamTimeCounter.resetLastCount(it.duration ?: 0)
        }
    }

    fun getCounterLiveData(): MutableLiveData<Pair<Int, String>> {
        return AfterClassExamTimeCounter.counterLiveData
    }

    /**
     * As an object it holds one process-wide state, so all delegate instances share the same
     * handler, flag and counts.
     */
    private object AfterClassExamTimeCounter {

        private lateinit var mHandler: LifecycleHandler
        val counterLiveData = MutableLiveData<Pair<Int, String>>()
        // seconds without an answer before the exam pauses itself
        private val AUTO_PAUSE_TRIGGER_TIME = 30 * 60
        /**
         * Counts ticks since the last reset and is separate from the handler's lastCount, which is
         * what time() reports.
         */
        var count = 0
        var isPause = true

        /**
         * Replaces any earlier handler and marks the counter paused, so the next startCounter
         * passes its guard.
         */
        fun initCounter(lifecycle: Lifecycle) {
            mHandler = LifecycleHandler(lifecycle)
            isPause = true
        }

        fun isCounterInited(): Boolean {
            return ::mHandler.isInitialized
        }

        fun isNeedToAutoPause(): Boolean {
            // The comparison is strict: at 1800 ticks this is false, and at 1801 it is true.
            return isCounterInited() && count > AUTO_PAUSE_TRIGGER_TIME
        }

        fun pauseTime() {
            if (isCounterInited()) {
                resetAutoPauseCount()
                mHandler.pause()
                isPause = true
            }
        }

        fun resetAutoPauseCount() {
            count = 0
        }

        fun startTime() {
            if (isCounterInited()) {
                resetAutoPauseCount()
                // On each tick the idle count goes up by one and the value the handler passes is
                // formatted and posted.
                mHandler.count {
                    count += 1
                    counterLiveData.value = getTimeString(it)
                }
                isPause = false
            }
        }

        fun time(): Int {
            return if (isCounterInited()) {
                mHandler.lastCount
            } else {
                0
            }
        }

        /**
         * For 3725 the steps give second 5, minute 2 and hour 1, which yields "01:02:05". Hours
         * are taken modulo 60, so 61 hours displays as 01.
         */
        private fun getTimeString(seconds: Int): Pair<Int, String> {
            val second = seconds % 60
            val minute = (seconds / 60) % 60
            val hour = (seconds / 3600) % 60
            val stringBuffer = StringBuffer()
            if (hour < 10) {
                stringBuffer.append(0)
            }
            stringBuffer.append(hour)
            stringBuffer.append(":")
            if (minute < 10) {
                stringBuffer.append(0)
            }
            stringBuffer.append(minute)
            stringBuffer.append(":")
            if (second < 10) {
                stringBuffer.append(0)
            }
            stringBuffer.append(second)
            return Pair(seconds, stringBuffer.toString())
        }

        /**
         * Before initCounter there is no handler, so a duration that arrives from the server is
         * dropped.
         */
        fun resetLastCount(time: Int) {
            if (isCounterInited()) {
                mHandler.lastCount = time
            }
        }
    }
}
