/*
 * Buffers incoming live actions and releases each one when the player's timeline reaches it.
 * putAction sorts ordinary actions by timeline into one deque and routes the two video-block
 * protocol ids into a second deque. A coroutine polls every 100 ms while playState is 2, reporting
 * the timeline through updateTime. After setCanPlay(true), each pass also hands due ordinary
 * actions to notifyPblistener and due video actions to notifyVideo. forcePlay flushes both queues
 * regardless of time, cleanActions empties them, and release cancels the loop before clearing the
 * message center.
 */
package com.galtabex.live.model.playback

import com.galtabex.live.LiveBuildConfig
import com.galtabex.live.logInvocationPath
import com.galtabex.live.log.getOrCreateThreadContext
import com.galtabex.live.log.log
import com.galtabex.live.model.bean.LiveAction
import com.galtabex.live.model.codec.MessageCenter
import com.galtabex.live.model.codec.MessageRegistry
import kotlinx.coroutines.*
import java.util.concurrent.LinkedBlockingDeque

class ActionLooper(
        var mMessageCenter: MessageCenter?,
        updateTime: ((timeline: Long) -> Unit),
        looped: (Long) -> Unit
) : IActionLooper {

    /**
     * Ordinary actions in ascending timeLine order, which putAction keeps by rebuilding the deque
     * after each insert.
     */
    private var mLiveActionCache = LinkedBlockingDeque<LiveAction<Any>>()
    /**
     * Video-block actions in arrival order, never sorted, so canPlayVideo only ever inspects the
     * head.
     */
    private var mVideoActionCache = LinkedBlockingDeque<LiveAction<Any>>()

    private val TAG: String = "ActionLooper"

    /**
     * 默认控制关闭
     */
    private var canPlay = false

    private val actionLooperThread = getOrCreateThreadContext("ActionLooper")

    private var actionJob: Job? = null

    init {
        log(javaClass.name, "create actionlooper:")
        logInvocationPath(10)

        // Runs until release cancels it; the 100 ms delay at the end of each pass sets the polling
        // rate.
        actionJob = GlobalScope.launch(actionLooperThread) {
            delay(100)
            while (true) {
                // playState 2 = playing
                if (mMessageCenter?.player?.playState == 2) {
                    val currTime = getPlayerTimeline()
                    updateTime.invoke(currTime)
                    val s = "player timeline:${mMessageCenter!!.player?.timeLine} ${this@ActionLooper} ${mLiveActionCache.size} canPlay:$canPlay ${if (mLiveActionCache.isNotEmpty()) mLiveActionCache.first else ""}"
                    if (LiveBuildConfig.DEBUG) log(javaClass.name, s)

                    if (canPlay) {
                        /**
                         * 处理普通协议
                         */
                        while (mLiveActionCache.isNotEmpty() && canPlayAction()) {
                            val action = mLiveActionCache.take()
                            log(javaClass.name, "notify normal action:${action.protocolId} ${action.basePb?.timeLine}")
                            mMessageCenter!!.notifyPblistener(action)
                        }
                        // Read once per pass, so every video released in this pass is compared
                        // against the same timeline.
                        val playerTimeline = getPlayerTimeline()
                        /**
                         * 处理视频
                         */
                        while (playerTimeline != 0L && mVideoActionCache.isNotEmpty() && canPlayVideo(playerTimeline)) {
                            val action = mVideoActionCache.take()
                            delayPlayVideo(action, playerTimeline)
                        }
                        // Switches to the main dispatcher so the looped callback runs there, and
                        // only on passes where canPlay is set.
                        withContext(Dispatchers.Main) { looped.invoke(getPlayerTimeline()) }
                    }
                }
                yield()
                delay(100)
            }
        }

        log(javaClass.name, "actionjob:$actionJob")
    }

    private fun canPlayAction(): Boolean {
        val currTime = getPlayerTimeline()
        val result: Boolean
        val s = "first.basePb!!.timeLine:${mLiveActionCache.first.basePb!!.timeLine} pbid:${mLiveActionCache.first.basePb!!.protocolId} currTime:$currTime "
        if (LiveBuildConfig.DEBUG) log(javaClass.name, s)

        // An action is due up to 100 ms early: at timeline 5000 a head at 5080 passes (5080 ≤
        // 5100), one at 5150 waits.
        result = mLiveActionCache.first.basePb!!.timeLine <= currTime + 100
        val s1 = "result = $result delay = -1"
        if (LiveBuildConfig.DEBUG) log(javaClass.name, s1)
        return result
    }

    private fun getPlayerTimeline(): Long {
        // Yields 0 when there is no player, and throws if the message center has already been
        // cleared.
        return mMessageCenter!!.player?.timeLine ?: 0L
    }

    override fun forcePlay() {
        GlobalScope.launch(actionLooperThread) {
            if (LiveBuildConfig.DEBUG) log(javaClass.name, "everyAction----------------------------------------")
            // Flushes ordinary actions before video ones, sending both through notifyPblistener
            // rather than notifyVideo.
            while (mLiveActionCache.isNotEmpty() && mMessageCenter != null) {
                val action = mLiveActionCache.take()
                mMessageCenter?.notifyPblistener(action)
            }
            while (mVideoActionCache.isNotEmpty() && mMessageCenter != null) {
                val action = mVideoActionCache.take()
                mMessageCenter?.notifyPblistener(action)
            }
        }
    }

    override fun release() {
        log(javaClass.name, "ActionLooper release")
        actionJob?.cancel()
        actionJob = null
        // Cleared on the looper's thread context rather than directly, after the job has been
        // cancelled.
        GlobalScope.launch(actionLooperThread) { mMessageCenter = null }
    }

    override fun cleanActions() {
        GlobalScope.launch(actionLooperThread) {
            log(javaClass.name, "clean actions")
            mLiveActionCache.clear()
            mVideoActionCache.clear()
        }
    }

    override fun isCanPlay(): Boolean {
        return canPlay
    }

    override fun putAction(action: LiveAction<Any>) {
        GlobalScope.launch(actionLooperThread) {
            if (action.protocolId != MessageRegistry.DOWN_VIDEO_BLOCK && action.protocolId != MessageRegistry.DOWN_USER_VIDEO_BLOCK) {
                mLiveActionCache.put(action)
                // sortedBy is stable, so actions with equal timelines keep their arrival order in
                // the new deque.
                if (mLiveActionCache.isNotEmpty()) mLiveActionCache = LinkedBlockingDeque(mLiveActionCache.sortedBy { it.basePb!!.timeLine })
            } else mVideoActionCache.put(action)
        }

    }

    override fun setCanPlay(canPlay: Boolean) {
        logInvocationPath(10)
        this.canPlay = canPlay
    }

    private fun delayPlayVideo(video: LiveAction<Any>, localTimeLine: Long) {

        // At timeline 0 nothing is sent; the looper keeps video actions queued until the
        // timeline is non-zero.
        if (localTimeLine != 0L) {
            val s = "video.basePb!!.timeLine:${video.basePb!!.timeLine}"
            if (LiveBuildConfig.DEBUG) log(javaClass.name, s)
            mMessageCenter?.notifyVideo(video)
        }
    }

    private fun canPlayVideo(localTimeLine: Long): Boolean {
        // Videos get a 350 ms lookahead: at timeline 2000 a head video at 2300 is sent, one at
        // 2400 waits.
        val currTime = localTimeLine + 350
        val result = mVideoActionCache.first.basePb!!.timeLine <= currTime
        val s = "send video:${mVideoActionCache.first.basePb!!.timeLine} player.playState == IPlayer.PLAY_STATE_PLAYING:${mMessageCenter?.player?.playState == 2} currTime.toInt():${currTime.toInt()} result:$result"
        if (LiveBuildConfig.DEBUG) log(javaClass.name, s)
        return result
    }
}
