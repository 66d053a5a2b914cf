/*
 * Holds the state for an MP3 playback screen: it wraps a lazily created MP3MediaPlayerManager for
 * play, pause, seek and speed, and exposes play mode, play list and current index as LiveData.
 * Passing a part to loadPlayList sets dataParams, which with pageLiveData drives
 * repository.loadPlayList. Track changes only rewrite currentPlayIndexLiveData and never call
 * setResource themselves. The progress timer methods do nothing until initCounter has created the
 * handler.
 */
package com.zenletia.galtabex.dataPacket.media.mp3.model

import androidx.lifecycle.Lifecycle
import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.color.transformSingleParamAndSplitLiveData
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.common.LifecycleHandler
import com.zenletia.galtabex.dataPacket.media.mp3.MP3MediaPlayerManager
import com.zenletia.galtabex.dataPacket.media.mp3.repository.MP3PlayListRepository
import com.zenletia.galtabex.dataPacket.packet.db.IDownloadPart
import com.zenletia.galtabex.lesson.db.DataPartDb

class MP3MediaViewModel : BaseViewModel() {

    private val repository = MP3PlayListRepository()
    /**
     * Only the size of this list is used, to wrap the mode index in changePlayMode.
     */
    private val playModeList =
        arrayListOf(PlayMode.ALL_CYCLE, PlayMode.SINGLE_CYCLE)
    private var lifecycleHandler: LifecycleHandler? = null

    val playModeLiveData = SingleLiveEvent<Int>()
    private val dataParams = SingleLiveEvent<DataPartDb>()
    val playListLiveData = transformSingleParamAndSplitLiveData(dataParams, pageLiveData) {
        repository.loadPlayList(it)
    }
    val currentPlayIndexLiveData = SingleLiveEvent<Int>()

    // 播放器状态livedata
    val playerStateLiveData by lazy {
        mp3MediaPlayerManager.getPlayerStateLiveData()
    }

    /**
     * Built on first use with the application object; reading playerStateLiveData also triggers
     * this.
     */
    private val mp3MediaPlayerManager by lazy {
        MP3MediaPlayerManager(KcApplicationDelegate.sApp)
    }

    fun getCurrentProgress(): Long = mp3MediaPlayerManager.getCurPosition()

    fun getDuration(): Long = mp3MediaPlayerManager.getDuration()

    fun isBuffering() = playerStateLiveData.value == PlayState.BUFFERING

    fun isError() = playerStateLiveData.value == PlayState.ERROR

    fun isPlaying() = mp3MediaPlayerManager.isMediaPlaying()

    fun seekTo(targetTime: Long) {
        mp3MediaPlayerManager.seekTo(targetTime)
    }

    fun onPlayComplete() {
        // The mode is stored as an Int and compared with PlayMode.value; an unset mode falls
        // through to playNext. Step 0 writes the same index again.
        if (playModeLiveData.value == PlayMode.SINGLE_CYCLE.value) {
            switchPlay(0)
        } else {
            playNext()
        }
    }

    fun pauseMediaPlay() {
        if (mp3MediaPlayerManager.isMediaPlaying()) {
            mp3MediaPlayerManager.pause()
        }
    }

    fun pauseProgressTimer() {
        lifecycleHandler?.pause()
    }

    fun playLast() {
        switchPlay(-1)
    }

    fun playNext() {
        switchPlay(1)
    }

    fun showErrorPage() {
        pageLiveData.value = PageLiveData.ERROR
    }

    fun startMediaPlay() {
        if (!mp3MediaPlayerManager.isMediaPlaying()) {
            mp3MediaPlayerManager.start()
        }
    }

    fun startProgressTimer() {
        // Pauses any running count first, then starts the media and begins a new count whose
        // callback sets the PROGRESSING state.
        pauseProgressTimer()
        startMediaPlay()
        lifecycleHandler?.count {
            playerStateLiveData.value = PlayState.PROGRESSING
        }
    }

    fun stop() {
        mp3MediaPlayerManager.stop()
    }

    fun initCounter(lifecycle: Lifecycle) {
        lifecycleHandler = LifecycleHandler(lifecycle)
    }

    fun changePlayStatus() {
        mp3MediaPlayerManager.changePlayStatus()
    }

    fun setSpeed(speed: Float) {
        mp3MediaPlayerManager.setSpeed(speed)
    }

    fun setResource(item: IDownloadPart?) {
        mp3MediaPlayerManager.setMediaPath(item)
    }

    fun loadPlayList(data: DataPartDb?) {
        // A null part leaves dataParams unchanged, so no reload is triggered.
        data?.let {
            dataParams.value = it
        }
    }

    private fun switchPlay(step: Int) {
        val index = currentPlayIndexLiveData.value
        val playListSize = playListLiveData.value?.size
        // With no current index or no loaded list, nothing changes.
        if (index != null && playListSize != null) {
            // Kotlin % keeps the dividend's sign, so with 5 items, index 4 plus 1 gives 0, and
            // index 0 minus 1 gives -1, which becomes 4 below.
            var nextIndex = (index + step) % playListSize
            // 向前越界时跳到列表末尾
            if (nextIndex < 0) {
                nextIndex = playListSize - 1
            }
            currentPlayIndexLiveData.value = nextIndex
        }
    }

    fun changePlayMode() {
        // An unset mode counts as 0, so the first call gives 1 (SINGLE_CYCLE) and the next gives 0
        // again.
        playModeLiveData.value = ((playModeLiveData.value ?: 0) + 1) % playModeList.size
    }

    enum class PlayState {
        // 停止
        STOP,
        // 开始播放
        PLAY,
        // 暂停播放
        PAUSE,
        // 准备完成
        READY,
        // 播放完成
        COMPLETE,
        // 播放缓冲中
        BUFFERING,
        // 拖动进度条播放完成
        SEEK_COMPLETE,
        // 播放错误
        ERROR,
        // 进度表中
        PROGRESSING
    }

    /**
     * The Int value is what playModeLiveData stores.
     */
    enum class PlayMode(val value: Int) {
        ALL_CYCLE(0),
        SINGLE_CYCLE(1)
    }

}
