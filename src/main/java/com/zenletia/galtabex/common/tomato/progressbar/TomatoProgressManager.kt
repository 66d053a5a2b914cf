/*
 * Runs one process-wide countdown that alternates 25-minute work rounds with 5-minute rests and
 * counts finished work rounds. onStart binds a progress bar and an id, resets the counters, then
 * starts a work round through onContinue. Every tick passes the formatted remaining time and two
 * percentages to the bar, and caches the remaining millis. When a timer ends, onFinish turns work
 * into rest or rest into a new work round. Pausing cancels the timer, resuming rebuilds it from
 * the cache, and onCompleted unbinds everything.
 */
package com.zenletia.galtabex.common.tomato.progressbar

import android.os.CountDownTimer
import android.text.TextUtils
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.audio.playAssetsAudio

object TomatoProgressManager : ITomatoTimer {

    const val LOCAL_TOMATO = "-1"

    private const val MIN: Long = 60 * 1000 //1分钟的毫秒数

    //休息时长的毫秒数
    private val restTime: Long by lazy {
        MIN * 5
    }

    //番茄时长的毫秒数
    private val tomatoTime: Long by lazy {
        MIN * 25
    }

    /**
     * Each new round replaces this field with a fresh timer, so cancel() only affects the timer
     * started most recently.
     */
    private var tomatoTimer: CountDownTimer = getCountDownTimer(tomatoTime)

    private var tomatoCount = 0

    /**
     * Overwritten on every tick. onContinue reads it only when resuming from STATE_PAUSE.
     */
    private var millisUntilFinishedCache: Long = 0


    var tomatoState: TomatoState =
        TomatoState.STATE_INIT

    //监听者
    private var listeners: ArrayList<TomatoTimer> =
        ArrayList()

    //上次记录的ID
    private var id = ""
    //记录ProgressBar
    private var tomatoProgressBar: TomatoProgressBar? = null

    var isLightsOut = false

    private fun getCountDownTimer(time: Long): CountDownTimer {
        // Ticks every 50 ms. Each tick updates the bar before any listener sees it.
        return object : CountDownTimer(time, 50) {
            override fun onTick(millisUntilFinished: Long) {
                updateTime(millisUntilFinished)
                for (listener in listeners) {
                    listener.onTick(millisUntilFinished)
                }
            }

            override fun onFinish() {
                TomatoProgressManager.onFinish()
            }
        }
    }

    private fun isLeaning(): Boolean {
        return tomatoState == TomatoState.STATE_START || tomatoState == TomatoState.STATE_CONTINUE
    }

    //区分暂停后继续和重新开始
    override fun onContinue() {
        tomatoTimer.cancel()
        // Only a paused round resumes from the cache. Init, rest or any other state starts a full
        // work round, which is how skipping a rest and finishing a rest both begin new work.
        if (tomatoState == TomatoState.STATE_PAUSE) {
            updateState(TomatoState.STATE_CONTINUE)
            tomatoTimer = getCountDownTimer(millisUntilFinishedCache)
        } else {
            updateState(TomatoState.STATE_START)
            tomatoTimer = getCountDownTimer(tomatoTime)
        }
        tomatoTimer.start()
        tomatoProgressBar?.state = "进行中"
        tomatoProgressBar?.setThemeColor(R.color.red_FF4C4C)
    }

    override fun onSkipRest() {
        if (isRestState()) {
            onContinue()
        }
    }

    /**
     * 获取当前获得的积分
     */
    fun getTomatoCount(): Int {
        return tomatoCount
    }


    /**
     * 是否是休息状态
     *
     * @return
     */
    fun isRestState(): Boolean {
        return tomatoState == TomatoState.STATE_REST
    }

    //是否已绑定ID
    fun isRunning(): Boolean {
        // True from an onStart with a non-empty id until onCompleted clears it.
        return !TextUtils.isEmpty(id)
    }

    /**
     * 来自ProgressBar的暂停或继续操作
     */
    fun onTomatoClick() {
        // Pauses only while a work round is running. From pause, init or rest it calls onContinue,
        // so a click during rest starts work immediately.
        if (isLeaning()) {
            onPause()
        } else {
            onContinue()
        }
    }

    /**
     * 暂停(设置成暂停状态,取消CountDownTimer,进度保存在millisUntilFinishedCache)
     */
    override fun onPause() {
        updateState(TomatoState.STATE_PAUSE)
        tomatoTimer.cancel()
    }


    private fun updateState(state: TomatoState) {
        this.tomatoState = state
        for (listener in listeners) {
            listener.onStateChange(state, tomatoCount)
        }
    }


    /**
     * 获取进度百分比（的小数部分）
     * @param millisUntilFinished long:剩下的毫秒数
     * @return float:进度值
     */
    private fun getSProcess(millisUntilFinished: Long): Float {
        //取模 让满分钟之后，百分比显示的是从0开始的
        val millis: Long =
            (if (isRestState()) restTime else tomatoTime) - millisUntilFinished

        // Percentage within the current minute of elapsed time. For example, with 1,410,000 ms
        // left of 1,500,000, elapsed is 90,000, and 90,000 % 60,000 = 30,000 gives 50.0.
        return ((millis % MIN).toFloat() / MIN) * 100
    }

    //绑定ID和ProgressBar，重新开始计时
    override fun onStart(tomatoProgressBar: TomatoProgressBar, id: String) {
        this.id = id
        this.tomatoProgressBar = tomatoProgressBar
        tomatoCount = 0
        millisUntilFinishedCache = 0
        tomatoState = TomatoState.STATE_INIT
        onContinue()
    }

    //获得积分，进入下一轮
    override fun onFinish() {

        // Only a finished work round earns a point and leads to rest. A finished rest starts the
        // next work round.
        if (isLeaning()) {
            tomatoCount++
            playAssetsAudio("tomato.m4a")
            onRest()
        } else {
            onContinue()
        }
    }


    override fun onRest() {
        updateState(TomatoState.STATE_REST)
        tomatoTimer = getCountDownTimer(restTime)
        tomatoTimer.start()
        tomatoProgressBar?.state = "休息中"
        tomatoProgressBar?.setThemeColor(R.color.yellow_ffdd00)
    }


    /**
     * 获取进度百分比
     * @param millisUntilFinished long:剩下的毫秒数
     * @return float:进度值
     */
    private fun getProcess(millisUntilFinished: Long): Float {
        val totalMillis = if (isRestState()) restTime else tomatoTime
        // Overall percentage of the current phase. For example, a rest with 75,000 ms left of
        // 300,000 gives 75.0.
        return ((totalMillis - millisUntilFinished).toFloat() / totalMillis) * 100
    }


    /**
     * Listeners are told STATE_INIT while the old count is still set, because updateState runs
     * before the reset.
     */
    override fun onCompleted() {
        updateState(TomatoState.STATE_INIT)
        id =""
        tomatoProgressBar = null
        tomatoCount = 0
        millisUntilFinishedCache = 0
        tomatoTimer.cancel()
    }

    //是否是同一个绑定ID
    fun isSameActivity(tempId: String): Boolean {
        return TextUtils.equals(this.id, tempId)
    }


    //添加监听者
    fun addListener(tomatoListener: TomatoTimer, isGetStateNow: Boolean = true) {
            listeners.add(tomatoListener)
        if (isGetStateNow) {
            // By default, a new listener immediately receives the current state and count.
            tomatoListener.onStateChange(tomatoState, tomatoCount)
        }
    }

    //移除监听者
    fun removeListener(tomatoListener: TomatoTimer) {
        listeners.remove(tomatoListener)
    }


    private fun getCountDownTime(countDownTime: Long): String {

        // Formats the remaining time as minutes and two-digit seconds. For example, 125,000 ms
        // becomes "2:05".
        return (countDownTime / MIN).toString() + ":" +
                ((if ((countDownTime / 1000 % 60) < 10) "0" else "")
                        + (countDownTime / 1000 % 60).toString())
    }

    private fun updateTime(millisUntilFinished: Long) {
        val time = getCountDownTime(millisUntilFinished)
        val process = getProcess(millisUntilFinished)
        val sProcess = getSProcess(millisUntilFinished)

        tomatoProgressBar?.setProcess(process, sProcess, time)
        millisUntilFinishedCache = millisUntilFinished
    }

}
