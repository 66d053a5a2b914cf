package com.galtabex.live.main.presenter

import com.jaldavio.supermvp.android.fragment.presenter.FragmentPresenter
import com.galtabex.h264.DecodedFrame
import com.galtabex.live.Env
import com.galtabex.live.ExternalMessage
import com.galtabex.live.HotspotData
import com.galtabex.live.LiveMessageListener
import com.galtabex.live.Logger2
import com.galtabex.live.RoomInfo
import com.galtabex.live.draw.DrawPresenter
import com.galtabex.live.model.DataCallBack
import com.galtabex.live.model.DownloadListener
import com.galtabex.live.model.IPlayerModel
import com.galtabex.live.model.LiveRoomView
import com.galtabex.live.model.PlayerListener
import com.galtabex.live.model.ResultCallback
import com.galtabex.live.model.bean.AnswerItem
import com.galtabex.live.model.bean.LiveAction
import com.galtabex.live.model.http.bean.Port
import com.galtabex.live.model.livedomain.datasource.SourceType
import com.galtabex.live.model.proto.message.DownError
import com.galtabex.live.model.proto.message.DownLiveOver
import com.galtabex.live.model.proto.message.DownPPTPage
import com.galtabex.live.model.proto.message.DownQuestionCreate
import com.galtabex.live.model.proto.message.DownVideoStart
import com.galtabex.live.model.proto.message.External
import com.galtabex.live.playback.ui.IPlayerView
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * Drives the player screen from the room's model: joins the room, routes the model's messages
 * (PPT pages, video, questions, board, errors) to the view and the view's actions to the model.
 */
class PlayerPresenter(view: IPlayerView) : FragmentPresenter<IPlayerView, IPlayerModel>(view) {

    companion object {
        const val logTag = "PlayerPresenter"

        /** Makes the room's model; set by the live SDK before a player is made. */
        var modelFactory: (() -> IPlayerModel)? = null
    }

    private val disposables = CompositeDisposable()

    val answerAdapter = AnswerAdapter()

    private var drawPresenter: DrawPresenter? = null

    private var background = false

    private var currQuestionId: String? = null

    /** Hears the playback's progress (ms, with the recording's length), its info and its hotspots. */
    private var liveListener: LiveMessageListener? = null

    /** Handed every pass-through message of the room. */
    var externalMessageHandler: ((External) -> Unit)? = null

    val liveModel: IPlayerModel
        get() = model

    val roomId: String?
        get() = Env.sLogin?.roomId

    val isModelOnline: Boolean
        get() = model.sourceType == SourceType.ONLINE

    val isModelLogin: Boolean
        get() = model.isLoggedIn

    /** The screen is shown (not in the background) and still attached. */
    val isViewOnEnd: Boolean
        get() = isAttached && !background

    /** Position of the playback in 0..1; 0 while the duration is unknown. */
    val playProgress: Float
        get() = model.duration.let { if (it > 0) model.currentPosition.toFloat() / it else 0f }

    override fun createModel(): IPlayerModel = modelFactory!!.invoke()

    override fun initData() {
        val view = view
        model.setStateListener(object : LiveRoomView.PlayerStateListener {
            override fun onPlay() = runOnView { view.setPaused(false); view.onPlay() }
            override fun onPause() = runOnView { view.setPaused(true); view.onPlayerPause() }
            override fun onStop() = runOnView { view.showPlayEnd() }
        })
        model.setProgressHandler { progress ->
            runOnView {
                view.setProgress(progress)
                liveListener?.onProgress((progress * model.duration).toInt(), model.duration.toInt())
            }
        }
        model.setPreparedHandler { runOnView { view.onPlaybackPrepared() } }
        model.addPptPageListener(ResultCallback { page -> runOnView { showPage(page) } })
        model.addVideoStartListener(ResultCallback { action: LiveAction<DownVideoStart> ->
            val start = action.PB ?: return@ResultCallback
            runOnView { view.showVideoView(start.streamId, start.resolution) }
        })
        model.addVideoEndListener(ResultCallback { end -> runOnView { view.hideVideoView(end.streamId) } })
        model.addLiveOverListener(ResultCallback { _: LiveAction<DownLiveOver> -> runOnView { view.showLiveOver() } })
        model.addDiscussGagListener(ResultCallback { gag -> runOnView { view.setGag(gag.userId == Env.sLogin?.userId) } })
        model.addQuestionCreateListener(ResultCallback { question -> runOnView { showQuestion(question) } })
        model.addQuestionCloseListener(ResultCallback { runOnView { closeQuestion() } })
        model.addErrorListener(ResultCallback { error -> runOnView { showError(error) } })
        model.addMediaMetaListener(MediaMetaCallback)
        model.setExternalHandler { external -> externalMessageHandler?.invoke(external) }
        disposables.add(model.observeDelayedPort().subscribe({ port ->
            runOnView { view.setPingData(port) }
        }, IgnoreErrorConsumer))
        model.addBooleanListener(ResultCallback { loggedIn ->
            runOnView { if (loggedIn) onLoggedIn() else view.onError(Env.ERRORS.codeUnknow, retry { reConnect() }) }
        })
    }

    /** The room is joined: the room's state goes to the view, the board starts following the room. */
    private fun onLoggedIn() {
        val config = model.loginResponse.roomConfig
        view.hideLoadDatas()
        view.setSocketMode(isModelOnline)
        view.setMute(config.mute)
        view.setGag(config.gag)
        view.setTeacherOnline(config.teacherOnline)
        if (drawPresenter == null) view.getDrawView()?.let { drawPresenter = DrawPresenter(it, this) }
        view.onRoomInfo?.invoke(RoomInfo(model.sourceType, config.teacherOnline, config.gag, config.usersList))
    }

    /** A retry: the error's button hands its code back and [block] runs again. */
    private fun retry(block: () -> Unit) = object : DataCallBack<Int> {
        override fun accept(data: Int) = block()
    }

    /** Posts a view change to the main thread, dropped once the screen is gone. */
    private fun runOnView(block: () -> Unit) {
        handler.post {
            if (isAttached) block()
        }
    }

    private fun showPage(page: DownPPTPage) {
        Logger2.log(logTag, "page ${page.pageIndex}/${page.pageCount}")
        view.clearLiveViews(page)
        if (model.isPageCached(page)) {
            view.showPPT(model.getPageUrl(page), page.pageIndex, page.size)
            return
        }
        view.showDownloading()
        model.showPptPage(page, object : PlayerListener {
            override fun onStart() = Unit
            override fun onProgress(progress: Float) = runOnView { view.pdfProgress((progress * 100).toInt()) }
            override fun onError(throwable: Throwable, tag: String) = runOnView {
                view.hideDownloading()
                view.onError(throwable.message ?: tag, retry { showPage(page) })
            }

            override fun onStop() = runOnView {
                view.hideDownloading()
                view.showPPT(model.getPageUrl(page), page.pageIndex, page.size)
            }
        })
    }

    private fun showQuestion(question: DownQuestionCreate) {
        currQuestionId = question.questionId
        answerAdapter.setItems((0 until question.optionCount).map { AnswerItem(('A' + it).toString(), "") })
        view.enableCommit()
        view.showAnswerPanel()
    }

    private fun closeQuestion() {
        currQuestionId = null
        answerAdapter.setItems(emptyList())
        view.hideAnswerPanel()
    }

    private fun showError(error: DownError) {
        view.onError(error.errorCode, error.errorMsg.ifEmpty { view.getErrorStr(error.errorCode) }, retry { reload() })
    }

    /** Sends the selected options of the open question; a question is answered once. */
    fun commit() {
        if (currQuestionId == null) return
        val selected = Observable.fromIterable(answerAdapter.items).filter(SelectedAnswerPredicate).toList().blockingGet()
        if (selected.isEmpty()) return
        selected.forEach { model.onAnswer(it) }
        view.unEnableCommit()
    }

    /** Joins the room with the login set on Env; the room's info reaches the view's onRoomInfo. */
    fun reConnect() {
        view.showLoadDatas()
        // The board listens before the room is joined: the room sends its drawn lines right after the login.
        if (drawPresenter == null) view.getDrawView()?.let { drawPresenter = DrawPresenter(it, this) }
        model.startClass()
    }

    fun reload() {
        view.hideError()
        view.resetViews()
        model.refresh()
    }

    fun setLiveListener(listener: LiveMessageListener) {
        model.addAnnouncementListener(AnnouncementCallback(listener))
        model.addOnlineAudienceListener(AudienceCountCallback(listener))
        model.addDiscussListener(DiscussCallback(listener))
        liveListener = listener
        model.setPlaybackInfoHandler { info -> runOnView { listener.onPlaybackInfo(info) } }
        model.setChipHandler { meta ->
            runOnView { listener.onHotspots(meta.hotSpotsList.map { HotspotData(it.text, it.timeline - meta.clipStart) }) }
        }
    }

    fun sendExternalMessage(externalMessage: ExternalMessage) {
        model.setConfig(externalMessage)
    }

    /** Frames of stream [streamId] go to [callback]; it answers whether the frame was shown. */
    fun setYuvCallback(streamId: Int, callback: (DecodedFrame) -> Boolean) {
        model.setFrameFilter(streamId) { frame -> !background && callback(frame) }
    }

    fun playOrPause() {
        if (model.isPlaying) model.pause() else model.play()
    }

    fun isPlaybackPlaying(): Boolean = model.isPlaying

    fun isCaching(): Boolean = model.isBuffering

    fun seekTo(progress: Float) {
        view.onSeekStart()
        model.seekTo((model.duration * progress).toInt())
    }

    fun setSpeed(speed: Float) {
        model.setSpeed(speed)
    }

    fun setBackground(background: Boolean) {
        this.background = background
    }

    /** Shows the line in use; the lines' delays arrive through observeDelayedPort. */
    fun loadPorts() {
        model.delayedPort?.let { view.setPingData(it) }
    }

    fun onPortSelectClosed() {
        view.resetStatistcalView()
    }

    fun changePort(port: Port) {
        view.setCurrServer(port)
        view.showLoadDatas()
        model.connect(port, object : DownloadListener {
            override fun onError(error: DownError?) = runOnView {
                view.onError(error?.errorCode ?: Env.ERRORS.codeUnknow, retry { changePort(port) })
            }

            override fun onConnected() = runOnView { view.hideLoadDatas() }
        })
    }

    /** The screen is gone: the room is left and the model made for this presenter freed. */
    override fun onDestroy() {
        disposables.clear()
        drawPresenter?.clearAll()
        model.endClass()
        model.release()
        super.onDestroy()
    }
}
