/*
 * Routes touches on the video player: each event is first offered to the player fragment's view,
 * and only if that view does not consume it does the detector track the gesture itself. A
 * horizontal drag longer than 50 px becomes a seek that is committed on release. All other events
 * go to the base GestureDetector, which hands them to GestureListener for double tap (play/pause),
 * single tap (controller toggle) and vertical scroll (volume on the right, brightness on the
 * left). Both classes read the lock state, presenter and classPlayerParams from the shared
 * ClassPlayerView, and the per-gesture seek state is cleared on ACTION_UP or ACTION_CANCEL.
 */
package com.galtabex.classroom.modules.player

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.provider.Settings
import android.view.GestureDetector
import android.view.MotionEvent
import com.galtabex.classroom.common.log
import com.galtabex.classroom.view.ClassroomActivity
import kotlin.math.abs
import kotlin.math.min

/**
 * 视频播放底层手势监听器 其他手势监听器在下面
 */
class PlayerGestureDetector(context: Context, val view: ClassPlayerView) : GestureDetector(context, GestureListener(view)) {

    /**
     * Receives only the events that onTouchEvent passes to super, so it never sees the move events
     * of a horizontal seek.
     */
    private class GestureListener(val view: ClassPlayerView) : SimpleOnGestureListener() {

        private val dataBinding
            get() = view.classPlayerParams?.dataBinding

        private val parentView
            get() = view.classPlayerParams?.parentView

        /**
         * Collects scroll fractions too small to apply on their own, so slow drags still change
         * the volume.
         */
        private var temp: Float = 0F

        /**
         * A value of -1 means not read yet; the first brightness scroll loads it from the system
         * setting, and later scrolls keep it in the 0..1 range.
         */
        private var currentBright: Float = -1F

        /**
         * Set by onDoubleTap and cleared by SingleTapTask, so a tap that is part of a double tap
         * does not also toggle the controller.
         */
        var hasDoubleClick = false

        /**
         * Posts singleTapTask on the looper of the thread that created this listener.
         */
        private val handler = Handler()

        private val singleTapTask: SingleTapTask

        init {
            singleTapTask = SingleTapTask()
        }

        override fun onDoubleTap(event: MotionEvent?): Boolean {
            // Acts only when the presenter is not locked and the duration is not zero; the inner
            // check lets a locked view keep the controller handling without toggling playback.
            if (view.presenter?.isLocked() != true && view.presenter?.duration != 0) {
                if (!view.isLocked.get()) {
                    view.presenter?.togglePlayPause()
                }
                view.setControllerStatus(false)
                hasDoubleClick = true
                view.setHideControllerTask()
                return super.onDoubleTap(event)
            }
            return super.onDoubleTap(event)
        }

        private inner class SingleTapTask : Runnable {
            override fun run() {
                // A double tap inside the 200 ms delay consumes the flag here and skips the
                // controller update.
                if (hasDoubleClick) {
                    hasDoubleClick = false
                    return
                }
                view.updateControllerState()
            }
        }

        /**
         * distanceY is the vertical scroll distance as a fraction of the container height, so 30 px on a
         * 600 px container gives 0.05. The right half of the container drives the volume and the
         * left half drives brightness.
         */
        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (view.isLocked.get()) return super.onScroll(e1, e2, distanceX, distanceY)
            val x = e1.x
            val width = dataBinding?.rightContainer?.width ?: 1
            val height = dataBinding?.rightContainer?.height ?: 1
            // The half is chosen from e1, the point where the gesture began, so crossing the
            // middle mid-drag does not switch between volume and brightness.
            if (x > width / 2F) {
                val percent = distanceY / height
                log(getTag(), "percent: $percent", false)
                // For example, 9 px on a 600 px container gives 0.015, which is applied at once.
                if (abs(percent) > 0.01F) {
                    parentView?.updateVolume(percent)
                } else {
                    // Three steps of 0.004 add up to 0.012, which passes 0.01 and is applied as a
                    // single update before the sum resets.
                    temp += percent
                    if(abs(temp) > 0.01F) {
                        parentView?.updateVolume(temp)
                        temp = 0F
                    }
                }
            } else {
                val percent = distanceY / height
                if (currentBright < 0) {
                    // The setting is on a 0..255 scale and defaults to 125 here, so the start
                    // value is about 0.49.
                    currentBright = Settings.System.getInt((parentView as Context).contentResolver, Settings.System.SCREEN_BRIGHTNESS, 125).toFloat() / 255F
                    if (currentBright <= 0.00f) {
                        currentBright = 0.00f
                    }
                }
                // distanceY is positive when the finger moves up, so an upward drag brightens the
                // screen; the result is then clamped to 0..1.
                currentBright += percent
                if (currentBright > 1.0F) {
                    currentBright = 1.0F
                } else if (currentBright < 0) {
                    currentBright = 0f
                }
                log(getTag(),"percent: $percent, bright: $currentBright", false)
                val window = (view.classPlayerParams?.parentView as Activity).window
                val attributes = (parentView as Activity).window.attributes
                // Only this activity's window brightness is changed; the system setting is read
                // but never written.
                attributes.screenBrightness = currentBright
                window.attributes = attributes
                parentView?.showVolumeLightChangeUI(ClassroomActivity.TYPE_BRIGHTNESS, currentBright)
            }
            return super.onScroll(e1, e2, distanceX, distanceY)
        }

        override fun onSingleTapUp(event: MotionEvent?): Boolean {
            handler.removeCallbacks(singleTapTask)
            // The delay leaves room for onDoubleTap to set hasDoubleClick, and removing the
            // earlier post keeps one task pending.
            handler.postDelayed(singleTapTask, 200)
            view.setHideControllerTask()
            return super.onSingleTapUp(event)
        }


    }

    private var isScrollInHorizontal = false
    private var isScrollInVertical = false

    private var needSeek: Boolean = false
    var canSetSeek = true
    private var originProgress: Int = 0
    private var firstDownX = -1F
    private var firstDownY = -1F

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // If the fragment's view consumes the event, the detector skips it and reports it as not
        // handled.
        val onTouchEvent = view.classPlayerParams?.playerFragment?.view?.onTouchEvent(ev) ?: false
        log(getTag(), "onTouchEvent, playerFragment?.view?.onTouchEvent == $onTouchEvent")
        if (onTouchEvent) {
            return false
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                if (view.isLocked.get()) {
                    // While locked, a touch only toggles whether the lock button is shown, and the
                    // gesture goes no further.
                    view.classPlayerParams?.viewModel?.lockVisible?.value = !(view.classPlayerParams?.viewModel?.lockVisible?.value ?: false)
                    return false
                }
                firstDownX = ev.x
                firstDownY = ev.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The seek is applied once, on release, after the drag has only previewed the
                // position.
                if (needSeek) {
                    needSeek = false
                    view.getPlayerController().seekToNewPosition()
                }
                view.classPlayerParams?.viewModel?.muted?.value = false
                canSetSeek = true
                firstDownX = -1F
                firstDownY = -1F
                isScrollInHorizontal = false
                isScrollInVertical = false
            }
            MotionEvent.ACTION_MOVE -> {

                // the direction is decided once per gesture
                if (!isScrollInHorizontal && !isScrollInVertical) {
                    // If both distances are equal, no direction is set and the check repeats on
                    // the next move.
                    val disX = abs(ev.x - firstDownX)
                    val disY = abs(ev.y - firstDownY)

                    if (disX > disY) {
                        isScrollInHorizontal = true
                    } else if (disY > disX) {
                        isScrollInVertical = true
                    }
                }

                if (isScrollInHorizontal) {
                    if (view.presenter != null && view.presenter?.isLocked() != true && view.classPlayerParams?.dataBinding?.playerControllerLayout?.seekBar?.isEnabled == true && !view.isLocked.get()) {
                        if (needSeek) {
                            val currentProgress = view.classPlayerParams?.viewModel?.playProgress?.value ?: 0
                            // Progress uses a 0..10000 scale: with origin 5000, a 100 px drag,
                            // progressStep 50 and duration 1000000, the offset is
                            // 100*50*10000/1000000 = 50, giving 5050.
                            val progress = (originProgress + (ev.x - firstDownX) * view.getPlayerController().progressStep * 10000 / (view.presenter?.duration ?: 1)).toInt()
                            @Suppress("NAME_SHADOWING") val progress2 = min(progress, 10000).coerceAtLeast(0)
                            log(getTag(), "progressStep = ${view.getPlayerController().progressStep}", false)
                            view.getPlayerController().setPlaybackTime(progress2, currentProgress)
                        } else if (abs(ev.x - firstDownX) > 50) {
                            val currentProgress = view.classPlayerParams?.viewModel?.playProgress?.value ?: 0
                            view.getPlayerController().seekStartProgress = currentProgress
                            canSetSeek = false
                            needSeek = true
                            view.classPlayerParams?.viewModel?.muted?.value = true
                            originProgress = view.classPlayerParams?.dataBinding?.playerControllerLayout?.seekBar?.progress ?: 0
                        }
                    }
                    // Horizontal moves stop here, so they never reach the GestureListener as
                    // scrolls.
                    return true
                }
            }
        }
        // Down, up and vertical move events reach the GestureListener through the base detector.
        super.onTouchEvent(ev)
        return true
    }

    companion object {
        private var TAG: String = "PlayerGestureDetector"

        fun getTag() = TAG
    }
}
