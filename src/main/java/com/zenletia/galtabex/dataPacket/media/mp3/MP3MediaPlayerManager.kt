/*
 * Wraps one ExoPlayer instance that plays downloaded MP3 parts and reports its state through
 * playerStateLiveData. The player is built in init with playWhenReady off. setMediaPath prepares a
 * source, and the listener turns the first STATE_READY after each prepare into READY, or straight
 * into playback when forcePlay was set by a retry after ERROR. Later ready states are reported as
 * seek completions. start, pause and changePlayStatus switch playWhenReady and the isPlaying flag.
 * stop releases and nulls the player, and nothing rebuilds it, so later player calls do nothing.
 */
package com.zenletia.galtabex.dataPacket.media.mp3

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.galtabex.library.base.color.TagLogger
import com.zenletia.galtabex.dataPacket.media.mp3.model.MP3MediaViewModel
import com.zenletia.galtabex.dataPacket.packet.db.IDownloadPart
import com.zenletia.galtabex.download.DownloadFileUtils

class MP3MediaPlayerManager(private val context: Context) {
    private var mPlayer: SimpleExoPlayer? = null
    /**
     * Cleared by setMediaPath and release. The first STATE_READY after that sets it, so later
     * ready states mean a seek has finished.
     */
    private var prepared: Boolean = false
    private var isPlaying: Boolean = false
    /**
     * Set when a new source is loaded while the last state was ERROR. It is cleared by the next
     * first READY or by another error.
     */
    private var forcePlay: Boolean = false
    private val TAG: String = MP3MediaPlayerManager::class.java.name

    /**
     * Updated with setValue everywhere, so these methods must run on the main thread.
     */
    private val playerStateLiveData = MutableLiveData<MP3MediaViewModel.PlayState>()

    init {
        initPlayer()
    }

    /**
     * Lazy, so the user agent and factory are built only when the first media source is made.
     */
    private val dataSourceFactory: DataSource.Factory by lazy {
        buildDataSourceFactory()
    }


    private fun buildDataSourceFactory(): DataSource.Factory {
        val userAgent = Util.getUserAgent(context, "ExoMp3Player")
        return DefaultDataSourceFactory(context, userAgent)
    }

    private fun buildRenderersFactory(): RenderersFactory {
        return DefaultRenderersFactory(context, EXTENSION_RENDERER_MODE_OFF)
    }


    private fun initListener() {
        mPlayer?.addListener(object : Player.EventListener {
            // pause posts PAUSE first and then ERROR overwrites it. setMediaPath checks for ERROR
            // to decide on forcePlay.
            override fun onPlayerError(e: ExoPlaybackException?) {
                pause()
                playerStateLiveData.value = MP3MediaViewModel.PlayState.ERROR
                forcePlay = false
                TagLogger.info(TAG, e?.message.toString())
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    Player.STATE_BUFFERING -> playerStateLiveData.value =
                        MP3MediaViewModel.PlayState.BUFFERING
                    Player.STATE_READY -> {
                        if (!prepared) {
                            prepared = true
                            // Example: after an error, setMediaPath sets forcePlay, so this ready
                            // state calls start and posts PLAY instead of READY.
                            if (forcePlay) start() else playerStateLiveData.value = MP3MediaViewModel.PlayState.READY
                            forcePlay = false
                        } else {
                            playerStateLiveData.value = MP3MediaViewModel.PlayState.SEEK_COMPLETE
                        }

                    }
                    Player.STATE_ENDED -> {
                        playerStateLiveData.value = MP3MediaViewModel.PlayState.COMPLETE
                    }
                }
            }
        })
    }


    private fun initPlayer() {
        mPlayer = ExoPlayerFactory.newSimpleInstance(
            context, buildRenderersFactory(), DefaultTrackSelector(
                AdaptiveTrackSelection.Factory()
            )
        )
        // Loading a source never starts sound on its own. Only start, directly or through
        // forcePlay, sets playWhenReady to true.
        mPlayer?.playWhenReady = false
        initListener()
    }


    /**
     * Reached only from stop. Its pause call posts PAUSE, then stop posts STOP after it.
     */
    private fun release() {
        pause()
        mPlayer?.release()
        mPlayer = null
        isPlaying = false
        prepared = false
    }

    fun isMediaPlaying() = isPlaying

    @Synchronized
    fun pause() {

        try {
            mPlayer?.playWhenReady = false
            playerStateLiveData.value = MP3MediaViewModel.PlayState.PAUSE
            isPlaying = false
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

    }

    @Synchronized
    fun start() {
        try {
            mPlayer?.playWhenReady = true
            isPlaying = true
            playerStateLiveData.value = MP3MediaViewModel.PlayState.PLAY
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    @Synchronized
    fun stop() {
        try {
            release()
            playerStateLiveData.value = MP3MediaViewModel.PlayState.STOP
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    fun getDuration(): Long {
        // 0 is returned only once the player has been released. An unknown duration comes back as
        // ExoPlayer's unset time value.
        return mPlayer?.duration ?: 0
    }

    fun getPlayerStateLiveData(): MutableLiveData<MP3MediaViewModel.PlayState> {
        return playerStateLiveData
    }

    fun setMediaPath(item: IDownloadPart?) {
        if (item != null) {
            // Reset so that the listener treats the coming READY as the first one for this source.
            prepared = false
            //如果播放错误，重新播放准备，直接播放
            if (playerStateLiveData.value == MP3MediaViewModel.PlayState.ERROR) {
                forcePlay = true
            }
            val uri = Uri.parse(DownloadFileUtils.getDownloadPath(item))
            val mediaSource = buildMediaSource(uri)
            mPlayer?.prepare(mediaSource)
        }
    }

    fun getCurPosition(): Long {
        // After release the position falls back to 500 rather than 0.
        return mPlayer?.currentPosition ?: 500
    }


    private fun buildMediaSource(uri: Uri): MediaSource {
        return ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
    }

    fun setSpeed(speed: Float) {
        try {
            // The one-argument form keeps pitch at normal, so only tempo changes.
            mPlayer?.playbackParameters = PlaybackParameters(speed)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun seekTo(targetTime: Long) {
        try {
            // Once the seek settles, the listener posts SEEK_COMPLETE, because prepared is already
            // true.
            mPlayer?.seekTo(targetTime)
            playerStateLiveData.value = MP3MediaViewModel.PlayState.PLAY
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Decides from the isPlaying flag kept by start, pause and release, not from the player's own
     * state.
     */
    fun changePlayStatus() {
        if (isMediaPlaying()) {
            pause()
        } else {
            start()
        }
    }
}
