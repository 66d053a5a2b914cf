/*
 * Wraps an inner KCVideoView with a seek bar, play/pause, fullscreen, back and retry controls, and
 * switches between loading, network-error, file-error and controller overlays. playVideo stores
 * the uri and activity, sets the video source and starts a half-second polling runnable. When the
 * inner view reports prepared, start() begins playback, restarts the runnable and registers a
 * connectivity receiver. Each tick compares the playback position with the previous one to detect
 * stalls, and after the timeout, or with no network, it calls showErrorAndStop, which ends polling
 * and playback. The activity must be set through setActivity or playVideo before any orientation,
 * fullscreen or retry path runs, because reading an uninitialized lateinit property throws.
 */
package com.zenletia.galtabex.videoview

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.SeekBar

import com.zenletia.common.gone
import com.zenletia.common.visible
import com.zenletia.galtabex.R
import kotlinx.android.synthetic.main.kc_video_view_widget.view.*

class KCVideoViewWidget @JvmOverloads constructor(
        context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    companion object {
        /**
         * Total stall time in milliseconds before giving up; at 500 ms per tick this is 30
         * consecutive ticks with an unchanged position.
         */
        const val LOADING_TIMEOUT: Long = 15 * 1000L

        /**
         * Delay in milliseconds between polling ticks, and also the amount added to loadingTime on
         * each stalled tick.
         */
        const val POSITION_INTERVAL: Long = 500
        const val TAG = "KCVideoViewWidget"
    }

    private lateinit var uri: Uri
    var callback: KCVideoView.Callback? = null
    private var isLoading = true
    private lateinit var activity: Activity
    // Position seen on the previous tick; an equal position on the next tick counts as a stall,
    // and 0 in onError means no playback progress was ever recorded.
    private var lastPosition: Int = 0
    // Position to restore after refreshMediaPlayer; while it is nonzero playVideo keeps the
    // current overlay, and start() seeks to it once and then resets it to 0.
    private var seekToPosition = 0
    // Tracks whether the receiver is registered so stopPlayback unregisters it only once.
    private var hasRegister = false
    private var loadingTime = 0L
    // While the user drags, the runnable leaves the seek bar alone so the thumb does not jump
    // under the finger.
    private var isUserTouchingSeekbar = false
    // Cleared only by showErrorAndStop so the tick that is currently running does not reschedule
    // itself.
    private var postMessage = true

    init {
        LayoutInflater.from(context)
                .inflate(R.layout.kc_video_view_widget, this, true)

        setBackgroundColor(Color.BLACK)
        isClickable = true
        // Inner view events are handled here first and then forwarded to the outer callback.
        video_view.callback = object : KCVideoView.Callback {
            override fun onPrepared(mediaPlayer: MediaPlayer) {
                // The bar range uses the same units as currentPosition, which the runnable writes
                // into progress.
                seek_bar.max = duration
                adjustVideoSize(context.resources.configuration)
                start()
                callback?.onPrepared(mediaPlayer)
            }

            override fun onCompleted() {
                seek_bar.progress = 0
                pause()
                // A finished video leaves fullscreen by toggling the orientation back.
                if (isOrientationLandscape()) {
                    switchScreenOrientation()
                }
                callback?.onCompleted()
            }

            override fun onError(player: MediaPlayer?, what: Int, extra: Int): Boolean {
                // The file error overlay appears only when the network is up and playback never
                // advanced; other failures are left to the stall detection in the runnable.
                if (isNetworkEnable() && lastPosition == 0) {
                    updateCurrentStateView(file_error_view)
                }
                callback?.onError(player, what, extra)
                return true
            }

            override fun onPlay() {
                callback?.onPlay()
            }

            override fun onPause() {
                callback?.onPause()
            }

            override fun onSeekCompleted() {

            }
        }

        seek_bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Holds the last value the user dragged to; updates from the runnable arrive with
            // fromUser false and do not change it.
            private var progress: Int = 0

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    this.progress = progress
                }
            }

            fun currentProgress(): Int {
                return progress
            }

            fun updateProgress(progress: Int) {
                this.progress = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isUserTouchingSeekbar = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isUserTouchingSeekbar = false
                // Marking the widget as loading makes the first tick that sees movement after the
                // seek switch back to the controller overlay.
                isLoading = true
                video_view.seekTo(progress)
            }
        })

        bt_play_pause.setOnClickListener { switchPlayStatus() }
        bt_full_screen.setOnClickListener { switchScreenOrientation() }
        // Retry replays the stored uri and activity, so it depends on playVideo having run once.
        bt_retry.setOnClickListener { playVideo(uri, activity) }
        iv_back.setOnClickListener { switchScreenOrientation() }
    }

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    private fun activityIsInitialzed(): Boolean {
        return ::activity.isInitialized
    }

    private fun uriIsInitialzed(): Boolean {
        return ::uri.isInitialized
    }

    private fun isOrientationLandscape(): Boolean {
        return activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    private fun isOrientationPortrait(): Boolean {
        return activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }


    private val runnable = object : Runnable {
        override fun run() {
            val currentPosition = currentPosition
            // Re-armed on every tick so only an showErrorAndStop during this tick stops the rescheduling
            // below.
            postMessage = true
            //判断是否可以认为已经卡顿
            if (lastPosition == currentPosition) {
                //认为卡顿
                if (!isNetworkEnable()) {
                    // With no network a stall fails at once, without waiting for the timeout.
                    showErrorAndStop()
                } else {
                    if (!isLoading) {
                        // The loading overlay is shown only on the transition into a stall, not on
                        // every stalled tick.
                        isLoading = true
                        updateCurrentStateView(loading_view)
                    }
                    //timeout检测
                    loadingTime += POSITION_INTERVAL
                    // Example: after 30 stalled ticks, 30 × 500 = 15000 reaches LOADING_TIMEOUT.
                    if (loadingTime >= LOADING_TIMEOUT) {
                        showErrorAndStop()
                    }
                }
            } else {
                //否则可以认为没有卡顿
                if (isLoading) {
                    // The first movement after loading or seeking brings back the controls.
                    updateCurrentStateView(ll_controller_view)
                    isLoading = false
                }
                loadingTime = 0L
            }
            this@KCVideoViewWidget.lastPosition = currentPosition
            if (!isUserTouchingSeekbar) seek_bar.progress = currentPosition
            if (postMessage) {
                // If the view is detached the handler is null and polling ends.
                this@KCVideoViewWidget.handler?.postDelayed(this, POSITION_INTERVAL)
            }
        }
    }

    private fun showErrorAndStop() {
        video_view.errorPosition = lastPosition
        isLoading = false
        updateCurrentStateView(error_view)
        postMessage = false
        loadingTime = 0L
        // stopPlayback calls pause, which also removes any pending runnable post.
        stopPlayback()
    }

    private fun switchPlayStatus() {
        if (isPlaying()) {
            pause()
        } else {
            start()
        }
    }

    // Flips each flag with xor instead of setting it, so successive calls alternate between hidden
    // bars and visible bars.
    private fun toggleHideyBar() {
        // The UI options currently enabled are represented by a bitfield.
        // getSystemUiVisibility() gives us that bitfield.
        val uiOptions = activity.window.decorView.systemUiVisibility
        var newUiOptions = uiOptions
        // The sticky flag being present counts as immersive mode; below KitKat the mode is always
        // treated as on.
        val isImmersiveModeEnabled = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ||
                uiOptions or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY == uiOptions
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ")
        } else {
            Log.i(TAG, "Turning immersive mode mode on.")
        }

        // Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            newUiOptions = newUiOptions xor View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }

        // Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions = newUiOptions xor View.SYSTEM_UI_FLAG_FULLSCREEN
        }

        // Immersive mode: Backward compatible to KitKat (API 19).
        // Note that this flag doesn't do anything by itself, it only augments the behavior
        // of HIDE_NAVIGATION and FLAG_FULLSCREEN, so all three flags are toggled together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            newUiOptions = newUiOptions xor View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }

        // Set the new UI flags.
        activity.window.decorView.systemUiVisibility = newUiOptions
    }

    private fun viewToPauseState() {
        bt_play_pause.setImageResource(R.drawable.btn_video_play)
        // Polling stops while paused, so a paused video is never mistaken for a stall.
        handler?.removeCallbacks(runnable)
    }

    private fun changeOrientationToLandscape() {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        iv_back.visible()
        bt_full_screen.setImageResource(R.drawable.btn_video_resizing_screen)
    }

    private fun changeOrientationToPortarit() {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        iv_back.gone()
        bt_full_screen.setImageResource(R.drawable.btn_video_full_screen)
    }

    private fun isNetworkEnable(): Boolean {
        // Any active network counts as available; the state of that network is not checked.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return cm != null && cm.activeNetworkInfo != null
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            context ?: return
            // Only a loss of network during loading changes the overlay; playback and polling are
            // left running.
            if (isLoading && !isNetworkEnable()) {
                updateCurrentStateView(error_view)
            }
        }
    }

    fun refreshMediaPlayer() {
        // Saves the position before stopping so that start() can seek back to it after the new
        // prepare.
        seekToPosition = currentPosition
        stopPlayback()
        if (uriIsInitialzed()) {
            playVideo(uri, activity)
        }
    }

    fun start() {
        video_view.start()
        bt_play_pause.setImageResource(R.drawable.btn_video_stop)
        // Removing the runnable before posting keeps repeated start() calls from running parallel
        // polling chains.
        handler?.removeCallbacks(runnable)
        handler?.postDelayed(runnable, POSITION_INTERVAL)
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        context.registerReceiver(receiver, filter)
        if (seekToPosition != 0) {
            // The seek runs after start so it applies to the newly prepared player.
            video_view.seekTo(seekToPosition)
            seekToPosition = 0
        }
        hasRegister = true
    }

    fun isPlaying() = video_view.isPlaying()

    fun pause() {
        video_view.pause()
        viewToPauseState()
    }

    // Hides all four overlays and then shows the given ones; null entries are skipped, and calling
    // it with no arguments leaves every overlay hidden.
    private fun updateCurrentStateView(vararg views: View?) {
        loading_view.visibility = View.GONE
        error_view.visibility = View.GONE
        file_error_view.visibility = View.GONE
        ll_controller_view.visibility = View.GONE
        views.forEach {
            it?.visible()
        }
    }

    fun playVideo(uri: Uri, activity: Activity) {
        this.uri = uri
        this.activity = activity
        if (seekToPosition == 0) {
            updateCurrentStateView(loading_view)
        }
        if (!isNetworkEnable()) {
            // With no network no source is set and the error overlay appears after 200 ms; the
            // retry button calls this method again.
            postDelayed({ updateCurrentStateView(error_view) }, 200)
            return
        } else {
            video_view.setVideoURI(uri)
            // Polling starts before prepare, so an unprepared video keeps its position at 0 and
            // times out after 15 seconds like any other stall.
            handler?.postDelayed(runnable, POSITION_INTERVAL)
        }
    }


    fun stopPlayback() {
        pause()
        video_view.stopPlayback()
        if (hasRegister) {
            context.unregisterReceiver(receiver)
            hasRegister = false
        }
    }

    fun switchScreenOrientation() {
        // An orientation that is neither portrait nor landscape leaves the request unchanged, but
        // the system bars are still toggled.
        if (isOrientationPortrait()) {
            changeOrientationToLandscape()
        } else if (isOrientationLandscape()) {
            changeOrientationToPortarit()
        }
        toggleHideyBar()
    }

    fun adjustVideoSize(configuration: Configuration?) {
        configuration ?: return
        val layoutParams = video_view.layoutParams
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Example: a screen width of 1080 with a videoRatio of about 1.778 gives a height of
            // 607.
            layoutParams.height = (1.0f * resources.displayMetrics.widthPixels / videoRatio).toInt()
        } else {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            // In landscape the height fills the parent and the width is derived from it, so 1080 ×
            // 1.778 gives a width of 1920.
            layoutParams.width = (1.0f * resources.displayMetrics.heightPixels * videoRatio).toInt()
        }
    }

    val videoWidth: Int get() = video_view.videoWidth
    val videoHeight: Int get() = video_view.videoHeight
    val videoRatio: Float get() = video_view.videoRatio
    val duration: Int get() = video_view.getDuration()
    val currentPosition: Int get() = video_view.getCurrentPosition()
}
