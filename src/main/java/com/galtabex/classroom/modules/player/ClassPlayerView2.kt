/*
 * Declares the view contract that a ClassPlayerPresenter drives through PresenterHolder. It covers
 * buffering and loading feedback, loading video from a URL or a File, and playback, volume and
 * progress control. It also exposes a YUVView surface, PlayerControls and an optional LiveManager.
 */
package com.galtabex.classroom.modules.player

import androidx.databinding.ObservableBoolean
import com.galtabex.classroom.model.bean.OutlineBean
import com.galtabex.classroom.mvp.PresenterHolder
import com.galtabex.live.LiveManager
import com.galtabex.live.main.ui.widget.YUVView
import java.io.File

interface ClassPlayerView2 : PresenterHolder<ClassPlayerPresenter> {
    fun showBufferingIndicator() // 显示缓冲指示器
    fun hideBufferingIndicator() // 隐藏缓冲指示器
    fun runOnReady(action: () -> Unit) // 在播放器准备好后运行回调函数
    fun loadVideoUrl(url: String) // 加载视频
    /**
     * Read-only here, so changes go through setVolume.
     */
    val volume: Float
    fun setMuted(mute: Boolean) // 静音
    fun pauseVideo() // 暂停播放器
    fun playVideo() // 播放视频
    fun setVolume(volume: Float) // 设置音量
    fun setProgress(progress: Int) // 设置进度
    fun setVideoSize(width: Int, height: Int)
    fun setAutoPlay(autoPlay: Boolean)

    val controls: PlayerControls // 获取额外组件

    val videoView: YUVView
    fun setControlsVisible(visibility: Boolean)
    fun loadVideoFile(file: File)
    /**
     * Nullable, so callers must handle a view that has no live controller.
     */
    val liveController: LiveManager? // 获取直播器控制类
    fun releaseVideo()
    /**
     * Observable, so data-bound layouts can follow loading changes without explicit calls.
     */
    val loadingState: ObservableBoolean
    fun setBuffering(buffering: Boolean)
    fun resetVideo()
    fun setOutline(outline: MutableList<OutlineBean>)
    fun showPlayer()

}
