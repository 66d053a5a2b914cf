/*
 * Connects a live room or a playback through one MessageCenter and keeps the room's state from the
 * messages it sends back. startClass asks for the source, starts playback for a non-online source,
 * connects, and sends the login on each connect. The login response then stores the session, marks
 * the model prepared, rewinds a playback to its start and tells the login listeners true. Logout,
 * a failed source or a failed connect tell them false instead. The player's callbacks update the
 * paused and buffering flags before they are passed on, and up messages use the session id, or an
 * empty string before login.
 */
package com.galtabex.live.model

import android.graphics.Bitmap
import android.view.SurfaceHolder
import com.galtabex.h264.DecodedFrame
import com.galtabex.live.Env
import com.galtabex.live.ExternalMessage
import com.galtabex.live.LiveSdkImpl
import com.galtabex.live.Logger2
import com.galtabex.live.model.bean.AnswerItem
import com.galtabex.live.model.bean.LiveAction
import com.galtabex.live.model.codec.MessageCenter
import com.galtabex.live.model.codec.MessageRegistry
import com.galtabex.live.model.http.bean.PlaybackInfo
import com.galtabex.live.model.http.bean.Port
import com.galtabex.live.model.livedomain.datasource.SourceType
import com.galtabex.live.model.livedomain.datasource.online.socket.bean.DelayedPort
import com.galtabex.live.model.livedomain.player.Player
import com.galtabex.live.model.livedomain.player.VideoPipeline
import com.galtabex.live.model.livedomain.player.audio.AudioController
import com.galtabex.live.model.livedomain.player.audio.AudioEngine
import com.galtabex.live.model.livedomain.ver2.HeadFlags
import com.galtabex.live.model.livedomain.ver2.HeartBeatPingPong
import com.galtabex.live.model.playback.PlaybackProgressListener
import com.galtabex.live.model.proto.message.*
import com.galtabex.live.model.socket.ConnectionListener
import io.reactivex.Observable
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The live room's model: one [MessageCenter] (data source, codec, player) for the room of the
 * login on [Env]. Listeners get the room's down messages by type; actions go up as the protocol's
 * up messages. The login's answer is the room's state: logged in, session, room config. The SDK's
 * report listener hears the room entered (onClose), a line chosen (onMessage) and the room left
 * (onReady).
 */
internal class LiveRoomModel : IPlayerModel {

    private val tag = "LiveRoomModel"
    /**
     * Every read, write, listener and player call in this class goes through this single center,
     * so stop, release and the listeners all act on the same connection.
     */
    private val center = MessageCenter()

    /**
     * Null until a login response arrives, and null again after logout, disconnect or refresh;
     * isLoggedIn reports whether it is set, and sessionId is read from it.
     */
    private var login: DownLoginResponse? = null
    /**
     * Only the latest DownError is kept; on disconnect it goes to the connect listener's onError,
     * and it is null if none has arrived or stale if it came from an earlier session.
     */
    private var error: DownError? = null
    /**
     * Stays null until requestSource answers; the error types are stored too, and it decides
     * isLive, hasPpt, isPlaybackReady and whether playback is started.
     */
    private var source: SourceType? = null
    private var stateListener: LiveRoomView.PlayerStateListener? = null
    private var playerCallback: Player.PlayerCallback? = null
    /**
     * Listeners are only added, never removed here; the copy-on-write list lets one be added while
     * a result is being sent to the others.
     */
    private val loginListeners = CopyOnWriteArrayList<ResultCallback<Boolean>>()
    private var frameHandler: ((Pair<ByteArray, Pair<Int, Int>>) -> Boolean)? = null
    private var surface: SurfaceHolder? = null
    /**
     * The id of the latest question-create message; onAnswer sends an empty string when no
     * question has come.
     */
    private var questionId: String? = null

    /**
     * The handlers start as no-ops so the listeners registered in init can call them before any
     * setter runs; each setter replaces the previous handler rather than adding one.
     */
    private var speakAskHandler: (DownSpeakAsk) -> Unit = {}
    private var speakWaitHandler: (DownSpeakWait) -> Unit = {}
    private var externalHandler: (External) -> Unit = {}
    private var chipHandler: (ChipMeta) -> Unit = {}
    private var progressHandler: (Float) -> Unit = {}
    private var preparedHandler: () -> Unit = {}
    // The mic's level while speaking; no recorder reports it yet.
    private var stateCallback: (Int) -> Unit = {}

    /**
     * paused follows onPlay, onPause and play(); buffering follows onBuffering and
     * onBufferComplete; released guards release; muted is the last setMuted value.
     */
    private var paused = false
    private var buffering = false
    private var prepared = false
    private var released = false
    private var muted = false

    /**
     * The listeners are registered at construction, so they are in place before any startClass or
     * connect can send a login.
     */
    init {
        listen<DownLoginResponse>(MessageRegistry.DOWN_LOGIN_RESPONSE) { response ->
            login = response
            // Nothing in this class sets prepared back to false, so after the first login
            // isLoading stays false, even across refresh.
            prepared = true
            // A playback starts from its beginning: the controller asks for the meta, then the first stretch.
            if (source != SourceType.ONLINE) center.seekTo(response.sessionId, 0f)
            LiveSdkImpl.appReporter?.onClose()
            loginListeners.forEach { it.accept(true) }
        }
        // Logout clears the session, so later up messages carry an empty session id, and the
        // listeners get false, the same signal as a failed connect.
        listen<DownLogout>(MessageRegistry.DOWN_LOGOUT) {
            login = null
            loginListeners.forEach { it.accept(false) }
        }
        listen<DownError>(MessageRegistry.DOWN_ERROR) { error = it }
        listen<DownQuestionCreate>(MessageRegistry.DOWN_QUESTION_CREATE) { questionId = it.questionId }
        listen<DownSpeakAsk>(MessageRegistry.DOWN_SPEAK_ASK) { speakAskHandler(it) }
        listen<DownSpeakWait>(MessageRegistry.DOWN_SPEAK_WAIT) { speakWaitHandler(it) }
        // The handler receives only the message's inner External payload.
        listen<DownExternal>(MessageRegistry.DOWN_EXTERNAL) { externalHandler(it.external) }
        listen<ChipMeta>(MessageRegistry.CHIP_META) { chipHandler(it) }
        // By default playback info is only logged; setPlaybackInfoHandler replaces this callback
        // on the center.
        center.playbackInfoCallback = { info: PlaybackInfo -> Logger2.log(tag, "playback info $info") }
        // Each callback updates this model's flags first and then forwards the event, so isPaused
        // and isBuffering already agree when the listeners run.
        center.setPlayBackStateListener(object : Player.PlayerCallback {
            override fun onPlay() {
                paused = false
                stateListener?.onPlay()
                playerCallback?.onPlay()
            }

            override fun onPause() {
                paused = true
                stateListener?.onPause()
                playerCallback?.onPause()
            }

            override fun onStop() {
                stateListener?.onStop()
                playerCallback?.onStop()
            }

            // The state listener hears an end as onStop, while the player callback gets onEnd.
            override fun onEnd() {
                stateListener?.onStop()
                playerCallback?.onEnd()
            }

            override fun onBuffering(needBuffer: Boolean) {
                buffering = needBuffer
                playerCallback?.onBuffering(needBuffer)
            }

            override fun onBufferComplete() {
                buffering = false
                playerCallback?.onBufferComplete()
            }
        })
        // If the center has no playBack at construction, no cache callback is set; the lambda
        // reads preparedHandler when it fires, so a handler set later still runs.
        center.playBack?.setCacheCallback { preparedHandler() }
        // Normal progress and seek progress both reach the one progressHandler, which the UI can
        // replace at any time.
        center.setPlayBackCallBack(object : PlaybackProgressListener {
            override fun onProgressChanged(progress: Float) = progressHandler(progress)

            override fun onSeekProgress(progress: Float) = progressHandler(progress)
        })
    }

    /** Hands each down message of [type] with a payload to [block]. */
    private fun <PB : Any> listen(type: Int, block: (PB) -> Unit) =
        center.addPbListener<PB>(type) { action -> action.PB?.let(block) }

    /**
     * Adapts a ResultCallback to the lambda form, so the add-listener methods below share the
     * payload filtering.
     */
    private fun <PB : Any> listen(type: Int, callback: ResultCallback<PB>) = listen<PB>(type) { callback.accept(it) }

    /**
     * Null while not logged in; the up messages below then send an empty string in its place.
     */
    private val sessionId: String?
        get() = login?.sessionId

    /**
     * Env.sLogin must be set or the !! throws; a missing icon or sign field is sent as an empty
     * string or zero.
     */
    private fun upLogin(): UpLogin {
        val user = Env.sLogin!!
        return UpLogin.newBuilder()
            .setRoomId(user.roomId)
            .setUserId(user.userId)
            .setUserName(user.userName)
            .setIcon(user.icon ?: "")
            .setDevice(DeviceType.device)
            .setSign(user.sign?.sign ?: "")
            .setTs(user.sign?.ts ?: 0L)
            .setSver(user.sign?.ver ?: 0)
            .build()
    }

    // ---- room ----

    /**
     * Finds the room's source from the login on [Env] (a file path for a local room), connects to
     * it (a playback plays through the playback controller) and logs in once connected.
     */
    override fun startClass() {
        // With no login on Env, this returns without telling the login listeners anything.
        val user = Env.sLogin ?: return
        // The room id goes in as the first argument and the local file path as the second.
        requestSource(user.roomId, user.filePath, ResultCallback { type ->
            if (type == SourceType.LOCAL_ERROR || type == SourceType.ONLINE_ERROR) {
                loginListeners.forEach { it.accept(false) }
                return@ResultCallback
            }
            // For any non-online source, playback is started before the connection is made.
            if (type != SourceType.ONLINE) center.startPlayBack()
            connect(null, object : DownloadListener {
                override fun onError(error: DownError?) {
                    loginListeners.forEach { it.accept(false) }
                }

                // Nothing is done here because connect already sends the login; success is
                // reported later by the login response listener.
                override fun onConnected() = Unit
            })
        })
    }

    /**
     * Logout is sent only while a session exists, but the center is stopped either way.
     */
    override fun endClass() {
        if (isLoggedIn()) center.write(MessageRegistry.UP_LOGOUT, UpLogout.getDefaultInstance())
        center.stop()
    }

    override fun requestSource(typeCore: String, pathAlias: String, callback: ResultCallback<SourceType>) {
        // The source is stored before the callback runs, so code in the callback already sees the
        // new getSourceType.
        center.initDataSource(pathAlias, typeCore, ResultCallback { type ->
            source = type
            callback.accept(type)
        })
    }

    override fun connect(port: Port?, listener: DownloadListener) {
        // The reporter hears a chosen line's ip, or an empty string when the ip is null; a null
        // port reports nothing.
        port?.let { LiveSdkImpl.appReporter?.onMessage(it.ip ?: "") }
        center.connect(port, object : ConnectionListener {
            override fun onConnected() {
                // The login goes out on every connect, so a reconnect logs in again without the
                // caller doing it.
                sendLogin(upLogin())
                listener.onConnected()
            }

            override fun onDisconnected() {
                // A disconnect drops the session before the listener hears of it, so isLoggedIn is
                // already false inside onError.
                login = null
                listener.onError(error)
            }
        })
    }

    override fun sendLogin(msg: UpLogin) = center.write(MessageRegistry.UP_LOGIN, msg)

    /**
     * Stops the center, forgets the session and runs the whole startClass sequence again;
     * reconnect does the same.
     */
    override fun refresh() {
        center.stop()
        login = null
        startClass()
    }

    override fun reconnect() = refresh()

    /** Closes the mic: a speaking session starts with it closed; the room's player plays on. */
    override fun close() = AudioController.stopRecorder()

    override fun release() {
        // A second call does nothing, so the reporter's onReady and center.release run only once.
        if (released) return
        released = true
        LiveSdkImpl.appReporter?.onReady()
        center.release()
    }

    override fun sendBytes(array: ByteArray) = center.write(array)

    override fun setConfig(msg: ExternalMessage) {
        center.write(
            MessageRegistry.UP_EXTERNAL,
            UpExternal.newBuilder().setSessionId(sessionId ?: "").addAllTargetRole(msg.targetRole).setExternal(msg.message).build()
        )
    }

    /** [item]'s label is its option's letter: A is option 0. */
    override fun onAnswer(item: AnswerItem) {
        // The answer index is the label's first character minus 'A': "C" gives 2. The label must
        // be non-empty and upper-case, because "c" gives 34.
        center.write(
            MessageRegistry.UP_QUESTION_ANSWER,
            UpQuestionAnswer.newBuilder().setSessionId(sessionId ?: "").setQuestionId(questionId ?: "")
                .setAnswer(item.label[0] - 'A').build()
        )
    }

    /** The live's id in the room: the protocol has no up message for it, so it is only logged. */
    override fun setUrl(url: String) = Logger2.log(tag, "live url $url")

    // ---- state ----

    override fun getLoginResponse(): DownLoginResponse = login ?: DownLoginResponse.getDefaultInstance()

    override fun isLoggedIn() = login != null

    override val isLogin: Boolean
        get() = isLoggedIn()

    override fun getLastError(): DownError? = error

    override fun getSourceType(): SourceType? = source

    override fun getState() = center.getConnectState()

    override fun isConnected() = center.isConnected

    override fun isLive() = source == SourceType.ONLINE

    override fun isLoading() = !prepared

    override fun isPrepared() = prepared

    override fun isReleased() = released

    /**
     * True only when a player exists and its playState equals 2.
     */
    override fun isPlaying() = center.player?.playState == 2

    override fun isPaused() = paused

    override fun isBuffering() = buffering

    /**
     * True only after a login response on a source other than ONLINE.
     */
    override fun isPlaybackReady() = prepared && source != SourceType.ONLINE

    override fun isRecording() = AudioEngine.instance.isRecording()

    override fun getDelayedPort(): DelayedPort? = center.dataSource.currentDelayedPort()

    override fun observeDelayedPort(): Observable<DelayedPort> = center.dataSource.observeDelayedPorts()

    /**
     * Zero when there is no playBack; seekTo relies on this to ignore seeks.
     */
    override fun getDuration(): Long = center.playBack?.duration?.toLong() ?: 0L

    /**
     * The player's own timeline, which can differ from the playback's currentTime given by
     * getPlaybackTime.
     */
    override fun getCurrentPosition(): Long = center.player?.timeLine ?: 0L

    override fun getPlaybackTime(): Long = center.playBack?.currentTime ?: 0L

    /**
     * An unknown name gives 0f; speed reads 1f when there is no player.
     */
    override fun getFloatProperty(name: String): Float = when (name) {
        "speed" -> center.player?.speed ?: 1f
        "volume" -> AudioController.getPcmVol()
        else -> 0f
    }

    // ---- PPT ----

    override fun hasPpt() = source != null

    /**
     * The page counts as cached when the center has already downloaded it.
     */
    override fun isPageCached(page: DownPPTPage) = center.hasDownloadPPT(page)

    /**
     * The downloaded file's path is used when there is one, otherwise the page's own URL.
     */
    override fun getPageUrl(page: DownPPTPage): String = center.getPPTDownloadPath(page) ?: page.pageUrl

    override fun showPptPage(page: DownPPTPage, callback: PlayerListener) = center.downloadPPT(page, callback)

    // ---- player ----

    override fun play() {
        // paused is cleared at once, before the player confirms with onPlay; the session id may
        // still be null here.
        paused = false
        center.play(sessionId)
    }

    override fun start() = play()

    /**
     * paused is not set here; it changes only when the player's onPause callback arrives.
     */
    override fun pause() {
        center.player?.pause()
    }

    override fun pausePlayer() = pause()

    override fun stop() = center.stop()

    override fun stopPlayer() {
        center.player?.stop()
    }

    override fun restart() {
        center.player?.restart()
    }

    /**
     * reset and clear both clear the player's buffer, while resetPlayer flushes it; all three do
     * nothing without a player.
     */
    override fun reset() {
        center.player?.clearBuffer()
    }

    override fun resetPlayer() {
        center.player?.flushBuffer()
    }

    /** The mic panel's hand-up: asks the room to let this user speak. */
    override fun sync() = center.write(
        MessageRegistry.UP_SPEAK_ASK, UpSpeakAsk.newBuilder().setSessionId(sessionId ?: "").build()
    )

    /** [value] is a position in ms within the playback. */
    override fun seekTo(value: Int) {
        // The ms position becomes a fraction of the duration: 30000 in a 120000 ms playback seeks
        // to 0.25. With no known duration the seek is dropped.
        val duration = getDuration()
        if (duration > 0) center.seekTo(sessionId, value.toFloat() / duration)
    }

    override fun setSpeed(speed: Float) {
        // Without a player the speed is dropped and not kept for a later one.
        center.player?.speed = speed
    }

    override fun setPlaybackRate(rate: Float) = setSpeed(rate)

    override fun setVolume(volume: Float) = AudioController.setPcmVol(volume)

    override fun mute() = setMuted(true)

    override fun unMute() = setMuted(false)

    /**
     * Unmuting sets the volume to 1f, not back to a level given earlier through setVolume.
     */
    override fun setMuted(muted: Boolean) {
        this.muted = muted
        AudioController.setPcmVol(if (muted) 0f else 1f)
    }

    override fun isMuted() = muted

    override fun clear() {
        center.player?.clearBuffer()
    }

    override fun onVideoStart(response: LiveAction<DownVideoStart>) = center.initVideoPlayer(response)

    override fun setSurface(holder: SurfaceHolder) {
        surface = holder
    }

    /**
     * The filter goes on the channel picked for the stream type; an unknown type is ignored.
     */
    override fun setFrameFilter(type: Int, filter: (DecodedFrame) -> Boolean) {
        channel(type)?.yuvCallback = filter
    }

    /** The player's channel of a stream: 1 the main stream, 2 the teacher's camera, 3 the students' videos. */
    private fun channel(streamId: Int): VideoPipeline? = when (streamId) {
        1 -> center.player?.audioChannel
        2 -> center.player?.videoChannel
        3 -> center.player?.dataChannel
        else -> null
    }

    override fun setFrameHandler(handler: (Pair<ByteArray, Pair<Int, Int>>) -> Boolean) {
        frameHandler = handler
    }

    /**
     * The PNG is written on the calling thread and the stream is closed before the listener runs;
     * a write that throws stops the listener from being called.
     */
    override fun saveSnapshot(bmp: Bitmap, file: File, listener: (File) -> Void?) {
        FileOutputStream(file).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        listener(file)
    }

    // ---- listeners and handlers ----

    override fun setStateListener(listener: LiveRoomView.PlayerStateListener) {
        stateListener = listener
    }

    override fun setPlayerCallback(playerCallback: Player.PlayerCallback) {
        this.playerCallback = playerCallback
    }

    override fun setSocketListener(listener: PlaybackProgressListener) = center.setPlayBackCallBack(listener)

    override fun setCallback(state: (Int) -> Unit) {
        stateCallback = state
    }

    override fun setChipHandler(handler: (ChipMeta) -> Unit) {
        chipHandler = handler
    }

    override fun setExternalHandler(handler: (External) -> Unit) {
        externalHandler = handler
    }

    override fun setSpeakWaitHandler(handler: (DownSpeakWait) -> Unit) {
        speakWaitHandler = handler
    }

    override fun setSpeakAskHandler(handler: (DownSpeakAsk) -> Unit) {
        speakAskHandler = handler
    }

    override fun setPlaybackInfoHandler(handler: (PlaybackInfo) -> Unit) {
        center.playbackInfoCallback = handler
    }

    override fun setProgressHandler(handler: (Float) -> Unit) {
        progressHandler = handler
    }

    override fun setPreparedHandler(handler: () -> Unit) {
        preparedHandler = handler
    }

    /**
     * Each added listener hears every login result from then on, true or false.
     */
    override fun addBooleanListener(listener: ResultCallback<Boolean>) {
        loginListeners.add(listener)
    }

    /**
     * This listener hears the pong-type heartbeats; the next one hears the ping type, and both
     * cast downMsg to HeartBeatPingPong.
     */
    override fun addVer2Listener(listener: ResultCallback<HeartBeatPingPong>) =
        center.addVer2PbListener<HeartBeatPingPong>(HeadFlags.pongType.toInt()) { listener.accept(it.downMsg as HeartBeatPingPong) }

    override fun addVer2StateListener(listener: ResultCallback<HeartBeatPingPong>) =
        center.addVer2PbListener<HeartBeatPingPong>(HeadFlags.pingType.toInt()) { listener.accept(it.downMsg as HeartBeatPingPong) }

    /**
     * Each of these registers for one message type through listen, so a message that arrives with
     * no payload is not passed on.
     */
    override fun addClassConfigListener(listener: ResultCallback<DownClassConfig>) = listen(MessageRegistry.DOWN_CLASS_CONFIG, listener)
    override fun addOnlineAudienceListener(listener: ResultCallback<DownOnlineAudience>) = listen(MessageRegistry.DOWN_ONLINE_AUDIENCE, listener)
    override fun addAnnouncementListener(listener: ResultCallback<DownAnnouncement>) = listen(MessageRegistry.DOWN_ANNOUNCEMENT, listener)
    override fun addWipeLineAreaListener(listener: ResultCallback<DownWipeLineArea>) = listen(MessageRegistry.DOWN_WIPE_LINE_AREA, listener)
    override fun addDrawTextListener(listener: ResultCallback<DownDrawText>) = listen(MessageRegistry.DOWN_DRAW_TEXT, listener)
    override fun addDrawLineListener(listener: ResultCallback<DownDrawLine>) = listen(MessageRegistry.DOWN_DRAW_LINE, listener)
    override fun addWipeOffListener(listener: ResultCallback<DownWipeOff>) = listen(MessageRegistry.DOWN_WIPE_OFF, listener)
    override fun addQuestionCreateListener(listener: ResultCallback<DownQuestionCreate>) = listen(MessageRegistry.DOWN_QUESTION_CREATE, listener)
    override fun addQuestionCloseListener(listener: ResultCallback<DownQuestionClose>) = listen(MessageRegistry.DOWN_QUESTION_CLOSE, listener)
    override fun addQuestionAnswerListener(listener: ResultCallback<DownQuestionAnswer>) = listen(MessageRegistry.DOWN_QUESTION_ANSWER, listener)
    override fun addDiscussListener(listener: ResultCallback<DownDiscuss>) = listen(MessageRegistry.DOWN_DISCUSS, listener)
    override fun addDiscussGagListener(listener: ResultCallback<DownDiscussGag>) = listen(MessageRegistry.DOWN_DISCUSS_GAG, listener)
    override fun addSpeakCreateListener(listener: ResultCallback<DownSpeakCreate>) = listen(MessageRegistry.DOWN_SPEAK_CREATE, listener)
    override fun addSpeakCloseListener(listener: ResultCallback<DownSpeakClose>) = listen(MessageRegistry.DOWN_SPEAK_CLOSE, listener)
    override fun addSpeakOverListener(listener: ResultCallback<DownSpeakOver>) = listen(MessageRegistry.DOWN_SPEAK_OVER, listener)
    override fun addSpeakAllowListener(listener: ResultCallback<DownSpeakAllow>) = listen(MessageRegistry.DOWN_SPEAK_ALLOW, listener)
    override fun addNativeErrorListener(listener: ResultCallback<NativeError>) = listen(MessageRegistry.NATIVE_ERROR, listener)
    override fun addVideoEndListener(listener: ResultCallback<DownVideoEnd>) = listen(MessageRegistry.DOWN_VIDEO_END, listener)
    override fun addPptPageListener(listener: ResultCallback<DownPPTPage>) = listen(MessageRegistry.DOWN_PPT_PAGE, listener)
    override fun addMediaMetaListener(listener: ResultCallback<DownMediaMetaResponse>) = listen(MessageRegistry.DOWN_MEDIA_META_RESPONSE, listener)
    override fun addErrorListener(listener: ResultCallback<DownError>) = listen(MessageRegistry.DOWN_ERROR, listener)
    override fun addUserVideoChangeListener(work: ResultCallback<DownUserVideoChange>) = listen(MessageRegistry.DOWN_USER_VIDEO_CHANGE, work)
    override fun addUserVideoStartListener(work: ResultCallback<DownUserVideoStart>) = listen(MessageRegistry.DOWN_USER_VIDEO_START, work)

    /**
     * Unlike the listeners above, this one receives the whole LiveAction and not only its payload.
     */
    override fun addLiveOverListener(listener: ResultCallback<LiveAction<DownLiveOver>>) =
        center.addPbListener<DownLiveOver>(MessageRegistry.DOWN_LIVE_OVER) { listener.accept(it) }

    /** The video starts on the player first, then the listener hears of it. */
    override fun addVideoStartListener(listener: ResultCallback<LiveAction<DownVideoStart>>) =
        center.addPbListener<DownVideoStart>(MessageRegistry.DOWN_VIDEO_START) { action ->
            onVideoStart(action)
            // The listener runs after the center has set up the video player for the same action.
            listener.accept(action)
        }
}
