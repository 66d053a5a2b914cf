package com.galtabex.live.playback.ui

import com.jaldavio.supermvp.android.MvpView
import com.galtabex.live.RoomInfo
import com.galtabex.live.draw.IDrawView
import com.galtabex.live.main.presenter.PlayerPresenter
import com.galtabex.live.model.DataCallBack
import com.galtabex.live.model.http.bean.Port
import com.galtabex.live.model.livedomain.datasource.online.socket.bean.DelayedPort
import com.galtabex.live.model.proto.message.DownPPTPage
import com.galtabex.live.model.proto.message.Size

/**
 * What PlayerPresenter shows on the player screen. Stream ids: 1 main video, 2 teacher camera,
 * 3 multi-video.
 */
interface IPlayerView : MvpView<PlayerPresenter> {

    /** Handed the room's info once the join has been answered. */
    var loginCallback: ((RoomInfo) -> Unit)?

    fun getDrawView(): IDrawView?

    fun showLoadDatas()

    fun hideLoadDatas()

    fun resetViews()

    fun logout()

    fun hideError()

    fun onError(code: Int, errorMsg: String, callBack: DataCallBack<Int>)

    fun onError(errorMsg: String, callBack: DataCallBack<Int>)

    fun onError(error: Int, dataCallBack: DataCallBack<Int>)

    fun getErrorStr(errorCode: Int): String

    fun getNormalErrorStr(errorCode: Int): String

    fun showPPT(pageIndex: Int, size: Size)

    fun showPPT(pptPath: String, pageIndex: Int, size: Size)

    fun hidePPT()

    fun clearLiveViews(currPage: DownPPTPage)

    fun pdfProgress(downloadProgress: Int)

    fun showDownloading()

    fun hideDownloading()

    fun showVideoView(streamId: Int, videoSize: Size)

    fun hideVideoView(streamId: Int)

    fun showBuffering()

    fun showBufferComplete()

    fun showPlayEnd()

    fun hidePlayEnd()

    fun showLiveOver()

    fun showAnswerPanel()

    fun hideAnswerPanel()

    fun enableCommit()

    fun unEnableCommit()

    fun isPlaybackPlaying(): Boolean

    fun isLocalHandUp(): Boolean

    fun onPlay()

    fun onPlayerPause()

    fun setPaused(pause: Boolean)

    fun onPrepared(version: Int, duration: Int)

    fun onPlaybackPrepared()

    fun onSeekStart()

    fun onSeekComplete()

    fun setProgress(progress: Float)

    fun sencendProgressCallback(it: Float)

    fun setMute(mute: Boolean)

    fun setGag(gag: Boolean)

    fun setTeacherOnline(teacherOnline: Boolean)

    fun setSocketMode(socketMode: Boolean)

    fun needChangePort()

    fun setCurrServer(port: Port)

    fun setPingData(delayedPort: DelayedPort)

    fun setPingTime(pingTime: Int)

    fun resetStatistcalView()
}
