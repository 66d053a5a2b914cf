/*
 * Declares what a playback screen exposes to its presenter. This covers loading and placeholder
 * states, document and PPT pages, player transport, volume and speed, progress, error and status
 * text, and port and page messages.
 */
package com.galtabex.live.playback.ui

import com.jaldavio.supermvp.android.MvpView
import com.galtabex.live.RoomInfo
import com.galtabex.live.main.presenter.PlayerPresenter
import com.galtabex.live.model.ResultCallback
import com.galtabex.live.model.http.bean.Port
import com.galtabex.live.model.livedomain.datasource.online.socket.bean.DelayedPort
import com.galtabex.live.model.proto.message.DownPPTPage
import com.galtabex.live.model.proto.message.Size
import com.galtabex.live.draw.IDrawView

/**
 * Screen contract for playback, typed to PlayerPresenter through MvpView. Several calls report their
 * result back through a ResultCallback<Int>.
 */
interface PlaybackView : MvpView<PlayerPresenter> {

    fun refresh()

    fun hideLoading()

    fun showLoading()

    fun showPlaceholder()

    /**
     * The outcome arrives through the callback, not a return value, so callers must not rely on it
     * before this call returns.
     */
    fun loadResource(type: Int, callback: ResultCallback<Int>)

    fun dismissDialog()

    fun onReload()

    fun refreshView()

    /**
     * As with loadResource, the result comes back through the callback, not a return value.
     */
    fun showDocument(i: Int, pptInfo: String, callback: ResultCallback<Int>)

    fun showStatus(status: Int)

    fun onPlay()

    fun onFinish()

    fun onCompleted()

    fun resetProgress()

    /**
     * Current and total are passed as separate Ints; their units are not fixed by this contract.
     */
    fun updateProgress(current: Int, total: Int)

    fun pause()

    fun resume()

    fun start()

    fun stopPlayback()

    fun setVolume(volume: Float)

    fun setMuted(muted: Boolean)

    fun reset()

    fun onNetworkChange()

    fun setSpeed(rate: Float)

    /**
     * The return type is nullable, so callers must handle the case where no IDrawView is
     * available.
     */
    fun getController(): IDrawView?

    fun seekTo(progress: Int)

    fun showEndPage()

    fun release()

    fun onSeekComplete()

    fun prepare()

    fun onBackPressed()

    fun showTips()

    fun selectPage(page: Int)

    fun setPageSize(pageType: Int, size: Size)

    fun showPpt(pdfUrl: String, pptType: Int, size: Size)

    fun setSubtitleVisible(hasChinese: Boolean)

    /**
     * Returns a non-null String, so implementations must supply text for every status value,
     * including unknown ones.
     */
    fun getStatusText(liveStatus:Int): String

    /**
     * Also non-null: even for codes with no known meaning, implementations must return some
     * string.
     */
    fun getErrorDescription(errorCode: Int): String

    fun isPlaying(): Boolean

    fun setLooping(looping: Boolean)

    fun setFullscreen(fullscreen: Boolean)

    fun clearState()

    /**
     * This is a settable nullable property, so each implementation needs backing storage, and
     * callers must null-check it before invoking it with a RoomInfo.
     */
    var actionListener: ((RoomInfo) -> Unit)?

    fun setLocked(locked: Boolean)

    /**
     * The result is reported asynchronously through the callback, like loadResource and
     * showDocument.
     */
    fun loadPpt(s: String, callback: ResultCallback<Int>)

    fun toggleChat()

    fun setVideoSize(i: Int, size: Size)

    fun onDelayedPortReceived(port: DelayedPort)

    fun onPortReceived(port: Port)

    fun onPptPageDownloaded(downPPTPage: DownPPTPage)
}
