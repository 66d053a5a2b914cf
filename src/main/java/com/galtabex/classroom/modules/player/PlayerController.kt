/*
 * Connects the player's control bar (play/pause, seek bar, speed picker, fullscreen buttons and
 * touch area) to ClassPlayerPresenter and the params' viewModel, and shows player state back in
 * those views. Each view or viewModel access runs inside safeParams, with ClassPlayerParams as the
 * receiver. Position is kept in viewModel.playProgress as an Int scaled by 10000. Callers of
 * setSeekBarPosition write it outside a drag, and setPlaybackTime writes it during one. A drag
 * sets gestureDetector.canSetSeek to false and muted to true, and onStopTrackingTouch seeks and
 * then restores both. init must run to attach the listeners, and updateDuration sets the time
 * format that the time strings use.
 */
package com.galtabex.classroom.modules.player

import android.content.Context
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import com.galtabex.classroom.R
import com.galtabex.classroom.common.DeviceUtils
import com.galtabex.classroom.common.log
import com.galtabex.classroom.tracker.ClassroomEvent
import com.galtabex.classroom.tracker.ClassroomTracker
import com.galtabex.classroom.view.PlaySpeedDialog
import com.galtabex.classroom.view.ValueChangeListener
import com.galtabex.live.playback.ui.VideoSurface
import com.galtabex.live.time.FormattedTime
import com.galtabex.live.time.TimeFormatter
import kotlin.math.abs
import kotlin.math.min

class PlayerController(val classPlayerView: ClassPlayerView) : IPlayerController {

    val TAG = "PlayerController"

    /**
     * Set by updateDuration from the duration, capped at 240000, divided by the playerLayout
     * width.
     */
    override var progressStep: Float = 0F

    /**
     * Set from playProgress when a seek-bar drag starts.
     */
    override var seekStartProgress: Int = 0

    /**
     * Falls back to 0 when params, viewModel or the value is null.
     */
    override fun currPlayProgress(): Int =
        classPlayerView.classPlayerParams?.viewModel?.playProgress?.value ?: 0

    val presenter: ClassPlayerPresenter?
        get() = classPlayerView.presenter

    override fun onSizeNeedChange(block: (width: Int, height: Int) -> Unit) {
        safeParams {
            liveManager.getPlayer().setSizeListener(block)
        }
    }

    override fun getKPlayer(): VideoSurface? {
        return classPlayerView.classPlayerParams?.liveManager!!.getPlayer()
    }

    /**
     * Mirrors gestureDetector's flag, which is false during a seek-bar drag; it gates both the
     * seek-bar listener and setSeekBarPosition.
     */
    override val canSetSeek: Boolean get() = gestureDetector.canSetSeek

    /**
     * Null until updateDuration runs; its level sets the format of every current-time string, so
     * that string matches the duration text.
     */
    private var durationTimeFormat: FormattedTime? = null

    /**
     * Anchor progress for setPlaybackTime's direction check; 0 means no anchor, and
     * seekToNewPosition resets it to 0.
     */
    private var flagProgress = 0

    /**
     * Built on first access (first touch or first canSetSeek read), so classPlayerParams must be
     * non-null by then, and parentView is cast to Context.
     */
    private val gestureDetector by lazy {
        PlayerGestureDetector(classPlayerView.classPlayerParams!!.parentView as Context, classPlayerView)
    }

    /**
     * Turns a fraction into a time string: duration 600000 and 0.25 give formatDuration(150000,
     * level). It returns "" until updateDuration sets the format, and a null presenter counts as
     * duration 0.
     */
    private fun createTimeByProgress(progress: Float): String =
        durationTimeFormat?.let {
            TimeFormatter.formatDuration(
                ((presenter?.duration ?: 0) * progress).toLong(),
                it.level
            ).text
        } ?: ""

    fun safeParams(block: ClassPlayerParams.() -> Unit) {
        classPlayerView.safeParams(block)
    }

    /**
     * The tablet dialog and the landscape inline picker share this callback, so both update the
     * label (for example "1.5x"), the presenter speed and tracking in the same way.
     */
    private val playSpeedCallback = object : ValueChangeListener {
        override fun onValueChanged(value: Float) {
            safeParams {
                log(TAG, "onSpeedChanged, speed = $value")
                dataBinding.playerControllerLayout.textViewSpeed.text =
                    "${value}x"
                presenter?.setSpeed(value)
                ClassroomTracker.trackEvent(
                    ClassroomEvent.playbackSpeed,
                    mapOf("speed" to value.toString())
                )
            }
        }
    }

    private fun showSpeedSelect() {
        safeParams {
            // Tablets get a dialog on the activity's fragment manager, so parentView must be an
            // AppCompatActivity; other devices show the inline landscape picker and hide the title
            // bar.
            if (DeviceUtils.isTablet()) {
                PlaySpeedDialog.show(
                    (parentView as AppCompatActivity).supportFragmentManager,
                    playSpeedCallback
                )
            } else {
                dataBinding.playerControllerLayout.playSpeedLandscape.show()
                parentView.hideTitleBar()
            }
        }
    }

    override fun onPlayerPause() {
        safeParams {
            dataBinding.playerControllerLayout.playPauseButton.setImageResource(R.drawable.classroom_ic_play)
        }
    }

    override fun onPlayerPlay() {
        safeParams {
            dataBinding.playerControllerLayout.playPauseButton.setImageResource(R.drawable.classroom_ic_pause)
            // Restarts the controller's auto-hide each time playback starts.
            classPlayerView.setHideControllerTask()
        }
    }

    override fun seekToNewPosition() {
        safeParams {
            presenter?.run {
                // Reads seek-bar progress as a fraction scaled by 10000: 2500 gives seekTo(0.25).
                val progress =
                    dataBinding.playerControllerLayout.seekBar.progress.toFloat() / 10000
                seekTo(progress)
            }
            // Clears the anchor so the next drag starts a fresh direction reading in
            // setPlaybackTime.
            flagProgress = 0
        }

    }

    override fun onPlayerStop() {
        safeParams {
            dataBinding.playerControllerLayout.playPauseButton.setImageResource(R.drawable.classroom_ic_play)
        }
    }

    override fun onConfigurationChanged() {
        safeParams {
            // The icon depends only on tablet versus phone, not on the current orientation.
            dataBinding.playerControllerLayout.fullscreenButton.setImageDrawable(
                (parentView as Context).resources.getDrawable(
                    if (DeviceUtils.isTablet()) {
                        R.drawable.classroom_ic_fullscreen
                    } else {
                        R.drawable.classroom_ic_exit_fullscreen
                    }
                )
            )
            dataBinding.playerControllerLayout.fullscreenLiveButton.setImageDrawable(
                (parentView as Context).resources.getDrawable(
                    if (DeviceUtils.isTablet()) {
                        R.drawable.classroom_ic_fullscreen_live
                    } else {
                        R.drawable.classroom_ic_exit_fullscreen_live
                    }
                )
            )
        }

    }

    override fun init() {
        safeParams {

            // Every touch on the touch area goes to gestureDetector, and its return value tells
            // Android whether the event was consumed.
            dataBinding.touchArea.setOnTouchListener { _, event ->
                gestureDetector.onTouchEvent(event)
            }

            dataBinding.playerControllerLayout.fullscreenButton.setOnClickListener {
                parentView.rotate(true)
            }

            dataBinding.playerControllerLayout.fullscreenLiveButton.setOnClickListener {
                parentView.rotate(true)
            }

            dataBinding.playerControllerLayout.playSpeedLandscape.callback = playSpeedCallback

            dataBinding.playerControllerLayout.seekBar.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                private var lastProgress = 0
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Acts only while canSetSeek is false, which onStartTrackingTouch sets.
                    // fromUser is not checked, so code-driven changes in that window are handled
                    // too.
                    if (!canSetSeek) {
                        setPlaybackTime(progress, lastProgress)
                        lastProgress = progress
                        classPlayerView.setHideControllerTask()
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    log(TAG, "onStartTrackingTouch", false)
                    // Saves the position from before the drag. Muting makes setSeekBarPosition
                    // ignore outside updates while the finger moves the bar.
                    seekStartProgress = viewModel.playProgress.value ?: 0
                    gestureDetector.canSetSeek = false
                    viewModel.muted.value = true
                    lastProgress =
                        viewModel.playProgress.value ?: 0
                    classPlayerView.setHideControllerTask()
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    log(
                        TAG,
                        "seekbar enable = ${dataBinding.playerControllerLayout.seekBar.isEnabled}",
                        false
                    )
                    // Unmutes and seeks first, then turns canSetSeek back on, so
                    // setSeekBarPosition takes updates again only after the seek request is sent.
                    viewModel.muted.value = false
                    seekToNewPosition()
                    gestureDetector.canSetSeek = true
                    classPlayerView.setHideControllerTask()
                }

            })

            dataBinding.playerControllerLayout.textViewSpeed.setOnClickListener {
                showSpeedSelect()
            }

            dataBinding.playerControllerLayout.playPauseButton.setOnClickListener {
                presenter?.run {
                    togglePlayPause()
                }
            }
        }
    }

    override fun enableSeek(enable: Boolean) {
        safeParams {
            dataBinding.playerControllerLayout.run {
                seekBar.isEnabled = enable
            }
        }
    }

    override fun setSeekBarPosition(progress: Float) {
        safeParams {
            log(TAG, "setSeekBarPosition start, progress = $progress")
            // Clamps only from above: 1.3 writes 10000, while a value of 0 or below fails the
            // check below and leaves the state unchanged.
            val targetProgress = min(progress, 1F)
            log(TAG, "targetProgress = $progress")
            // Ignores updates during a drag, when canSetSeek is false or muted is true.
            if (canSetSeek && viewModel.muted.value != true && targetProgress > 0) {
                viewModel.playProgress.value = (targetProgress * 10000).toInt()
                log(TAG, "viewModel.playProgress.value = ${viewModel.playProgress.value}")
                val str = createTimeByProgress(targetProgress)
                log(TAG, "timeByProgress = $str")
                dataBinding.playerControllerLayout.playBackTime.text =
                    str
                viewModel.roomId.value = str
                // The outline widget gets the raw fraction, not the scaled Int.
                dataBinding.playerControllerLayout.outlineWidget.setProgress(targetProgress)
            }
            log(TAG, "setSeekBarPosition end")
        }
    }

    override fun setPlaybackTime(newProgress: Int, oldProgress: Int) {
        safeParams {
            // 锁定时间直到一定时间内不再跳动
            if (flagProgress == 0) {
                flagProgress = newProgress
                viewModel.fullscreen.value = newProgress > oldProgress
            }
            if (flagProgress > 0 ) {
                log(TAG, "newProgress = $newProgress, flagProgress = $flagProgress")
                if (abs(newProgress - flagProgress) > 2) {
                    flagProgress = newProgress
                    viewModel.fullscreen.value = newProgress > oldProgress
                }
            }

            // Progress and the time string are written every time, whatever the direction check
            // decided.
            viewModel.playProgress.value = newProgress
            log(
                TAG,
                "setPlaybackTime, viewModel.playProgress.value = ${viewModel.playProgress.value}"
            )
            val str = createTimeByProgress(newProgress.toFloat() / 10000)
            viewModel.roomId.value = str
        }
    }

    override fun updateDuration(videoDuration: Int) {
        safeParams {
            dataBinding.playerControllerLayout.outlineWidget.realDuration = videoDuration.toFloat()
            // Example: 600000 is capped to 240000, and a width of 1200 gives 200. The division is
            // Int, so 100000 / 1500 gives 66.0, not 66.67; the layout must already have a nonzero
            // width.
            val limitLevel = if(videoDuration>= 240000) 240000 else videoDuration
            progressStep = (limitLevel / dataBinding.playerLayout.width).toFloat()
            durationTimeFormat = TimeFormatter.formatDuration(videoDuration.toLong(), 0)
            // questionLimit gets 10000, the same scale used for progress.
            viewModel.questionLimit.value = (10000)

            // lessonId gets the full duration text, while playBackTime and roomId are reset to
            // zero, formatted at the duration's level.
            viewModel.lessonId.value = durationTimeFormat!!.text
            dataBinding.playerControllerLayout.playBackTime.text =
                TimeFormatter.formatDuration(
                    0,
                    durationTimeFormat!!.level
                ).text
            viewModel.roomId.value = dataBinding.playerControllerLayout.playBackTime.text.toString()
        }
    }

}
