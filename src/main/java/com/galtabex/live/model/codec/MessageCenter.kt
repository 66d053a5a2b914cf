/*
 * Routes each decoded message to the player, a playback or live controller, or per-protocol
 * listeners. Actions from the data source's block and from the connect dispatcher both enter
 * handleAction. Audio blocks go to mediaDataListener, which tracks first and last blocks and hands
 * them to the player. Ids in DOWN_MESSAGE_TYPES go to the controller from selectPlayer, and all
 * others go to listeners keyed by protocol id and message version. release nulls player, playBack,
 * livePlay and dataGenerator, so later calls that use `!!` on them throw.
 */
package com.galtabex.live.model.codec

import android.text.TextUtils
import com.google.protobuf.GeneratedMessageV3
import com.galtabex.live.Env
import com.galtabex.live.LiveCoroutineScope
import com.galtabex.live.Logger2
import com.galtabex.live.model.PlayerListener
import com.galtabex.live.model.ResultCallback
import com.galtabex.live.model.api.RequestHelper
import com.galtabex.live.model.api.RetrofitClient
import com.galtabex.live.model.bean.BasePb
import com.galtabex.live.model.bean.DownMsgType
import com.galtabex.live.model.bean.LiveAction
import com.galtabex.live.model.http.bean.InitInfo
import com.galtabex.live.model.http.bean.PlaybackInfo
import com.galtabex.live.model.http.bean.Port
import com.galtabex.live.model.livedomain.datasource.DataSourceDelegate
import com.galtabex.live.model.livedomain.datasource.SourceType
import com.galtabex.live.model.livedomain.player.DefaultPlayer
import com.galtabex.live.model.livedomain.player.PlayBackStateListenerGroup
import com.galtabex.live.model.livedomain.player.Player
import com.galtabex.live.model.playback.PlaybackController
import com.galtabex.live.model.playback.PlaybackImpl
import com.galtabex.live.model.playback.PlaybackProgressListener
import com.galtabex.live.model.socket.ConnectionListener
import com.galtabex.live.model.codec2.DataGenerator
import com.galtabex.live.model.codec2.DataParser
import com.galtabex.live.model.codec2.MessageCodec
import com.galtabex.live.model.livedomain.ver2.ParserGroup
import com.galtabex.live.model.proto.message.DownPPTPage
import com.galtabex.live.model.proto.message.DownVideoStart
import com.galtabex.live.model.proto.message.NativeError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import java.util.ArrayList
import java.util.HashMap
import kotlin.coroutines.CoroutineContext

class MessageCenter : CoroutineScope {
    companion object {
        private var TAG = "MessageCenter"
        /**
         * Code written into the NativeError that onVideoError builds; only the companion can
         * change it.
         */
        var playerErrorCode = 9003
            private set
    }

    // 音频帧缓存
    var firstAudio: BasePb<*>? = null
    /**
     * Replaced by every media block, while firstAudio is set only when null and cleared by
     * stopPlaying and seekTo, so it holds the first block since the last stop or seek.
     */
    var lastAudio: BasePb<*>? = null
    /**
     * Set true only by enterPlayBack and never reset here, so once playback mode is entered
     * selectPlayer keeps returning playBack.
     */
    private var isPlayBack = false

    /**
     * Backed by coroutineHelper; cancel() in release cancels this context.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineHelper.coroutineContext
    private val coroutineHelper = LiveCoroutineScope()

    /**
     * Set by connect and cleared after onDisconnected reports, so each connect gets at most one
     * disconnect notification; a second connect replaces it.
     */
    private var connectCallback: ConnectionListener? = null

    /**
     * 播放状态监听器
     */
    private var playBackStateListenerWrapper: PlayBackStateListenerGroup? = PlayBackStateListenerGroup()

    /**
     * 回放信息回调
     */
    var playbackInfoCallback: (PlaybackInfo) -> Unit = EmptyPlaybackInfoCallback

    /**
     * Also handed to DataGenerator, and handleAction calls it directly for DOWN_AUDIO_BLOCK, so
     * audio reaches the player by either path.
     */
    private val mediaDataListener = object : DataGenerator.MediaDataCallBack {
        override fun onMediaData(pb: BasePb<*>) {
            lastAudio = pb
            if (firstAudio == null) firstAudio = pb
            player?.handlePb(pb)
        }
    }

    /**
     * VER1 listeners keyed by protocolId, kept in registration order with duplicates allowed;
     * entries leave only when release clears the map.
     */
    private val mPbListeners = HashMap<Int, ArrayList<(LiveAction<Any>) -> Unit>>()

    /**
     * Same layout as mPbListeners but consulted only for VER2 actions.
     */
    private val mVer2PbListeners = HashMap<Int, ArrayList<(LiveAction<Any>) -> Unit>>()

    var playBack: PlaybackController? = PlaybackImpl(this)

    private var livePlay: LivePlayer? = LivePlayer(this)

    /**
     * 数据通信模块
     */
    val dataSource = DataSourceDelegate(this).also {
        // Every action the data source reports goes through handleAction via this block; the
        // unchecked cast assumes any payload type.
        it.block = { label -> handleAction(label as LiveAction<Any>) }
    }

    /**
     * 直播/回放播放模块
     */
    var player: Player? = DefaultPlayer(this)

    /**
     * 数据解析模块
     */
    private var dataGenerator: MessageCodec? = DataGenerator(mediaDataListener)

    /**
     * 相对视频开始时间，返回相对视频开始时间
     */
    val originTimeline: Long
        get() = player?.latency ?: 0L

    /**
     * Reads playBack with `!!`, so it must not be read after release nulls playBack.
     */
    val isSeeking: Boolean
        get() = playBack!!.isPlaybackStarted

    /**
     * Same precondition as isSeeking: valid only before release.
     */
    val isCaching: Boolean
        get() = playBack!!.isActive

    //------------------ public     start ----------------------

    val isConnected: Boolean
        get() = dataSource.isConnected

    /**
     * Must run once: a second call throws at the `!!` on the listener group it nulled. The
     * listener group is cleared first, then the data source, player, controllers and codec are
     * released, and cancel() comes last.
     */
    fun release() {
        Logger2.log(TAG, "release .....")
        playBackStateListenerWrapper!!.clearListeners()
        playBackStateListenerWrapper = null
        dataSource.release()
        if (player != null) {
            player!!.release()
            player = null
        }
        // playBack and livePlay are released before being nulled at the end, so selectPlayer
        // returns null afterwards.
        playBack!!.release()
        livePlay!!.release()
        if (dataGenerator != null) {
            dataGenerator!!.release()
            dataGenerator = null
        }
        playBack = null
        livePlay = null
        mPbListeners.clear()
        mVer2PbListeners.clear()
        cancel()
    }

    /**
     * Switches to playback mode first, which releases livePlay, then gives playBack the shared
     * listener group.
     */
    fun startPlayBack() {
        enterPlayBack()
        playBack!!.setPlayerCallback(playBackStateListenerWrapper)
    }

    /**
     * Stops the active controller and player before closing the data source, so no later action is
     * dispatched to a running player.
     */
    fun stop() {
        Logger2.log(TAG, "stop")
        stopPlaying();
        dataSource.close();
    }

    //------------------ public   end ----------------------

    private fun selectPlayer(): PlayControl? {
        // playBack in playback mode, otherwise livePlay; either can be null after release.
        return when {
            isPlayBack -> playBack
            else -> {
                livePlay
            }
        }
    }

    private fun enterPlayBack() {
        isPlayBack = true
        livePlay!!.release()
    }

    /**
     * Clearing firstAudio means the next media block becomes the new first one.
     */
    private fun stopPlaying() {
        selectPlayer()?.stop()
        player?.stop()
        firstAudio = null
    }

    /**
     * Dispatch rule: DOWN_AUDIO_BLOCK goes straight to the media path; ids in DOWN_MESSAGE_TYPES
     * go to the controller's dispatch; all others go to listeners. For example, a DOWN_VIDEO_START
     * action is logged, then either intercepted or given to its VER1 or VER2 listeners.
     */
    private fun handleAction(liveAction: LiveAction<Any>) {
        if (liveAction.protocolId == MessageRegistry.DOWN_AUDIO_BLOCK) {
            mediaDataListener.onMediaData(liveAction.basePb!!)
        } else {
            if (liveAction.protocolId == MessageRegistry.DOWN_DRAW_LINE || liveAction.protocolId == MessageRegistry.DOWN_WIPE_LINE_AREA) {
                // These logs read basePb with `!!`, so line and chip actions must carry a basePb.
                Logger2.log(TAG, "receive liveAction:" + liveAction.protocolId +" "+ liveAction.basePb!!.timeLine)
            }
            if (liveAction.protocolId == MessageRegistry.CHIP_META) {
                Logger2.log(TAG, "MSG_CHIP_META_DATA---- = " + liveAction.PB +" timeline:"+liveAction.basePb!!.timeLine)
            }
            if(liveAction.protocolId == MessageRegistry.DOWN_VIDEO_START) {
                Logger2.log(TAG, "MSG_DOWN_VIDIO_START:$liveAction")
            }
            if (needIntercept(liveAction)) {
                Logger2.log(TAG, "needIntercept:$liveAction")
                // If release already nulled both controllers, an intercepted action is dropped.
                if (selectPlayer() != null) {
                    selectPlayer()!!.dispatch(liveAction)
                }
            } else {
                notifyPblistener(liveAction)
            }
        }
    }


    /**
     * Picks the listener map by liveAction.ver and calls each listener for the protocol id in
     * insertion order on the caller's thread; with no entry or an empty list nothing happens. It
     * also serves onVideoError directly, skipping interception.
     */
    fun notifyPblistener(liveAction: LiveAction<*>) {
        if(liveAction.protocolId == MessageRegistry.DOWN_WIPE_LINE_AREA || liveAction.protocolId == MessageRegistry.DOWN_DRAW_LINE) {
            Logger2.log(TAG, "notifyPblistener:" + liveAction.protocolId +" "+ liveAction.basePb!!.timeLine)
        }
        when (liveAction.ver) {
            DownMsgType.VER1 ->{
                val verOnePblistener = mPbListeners[liveAction.protocolId]
                if(verOnePblistener != null && !verOnePblistener.isEmpty()) {
                    for ( l : (LiveAction<Any>) -> Unit in verOnePblistener) {
                        l(liveAction as LiveAction<Any>)
                    }
                }
            }
            DownMsgType.VER2 -> {
                val verTwoPblistener = mVer2PbListeners[liveAction.protocolId]
                if(verTwoPblistener != null && !verTwoPblistener.isEmpty()) {
                    for ( l : (LiveAction<Any>) -> Unit in verTwoPblistener) {
                        l(liveAction as LiveAction<Any>)
                    }
                }
            }
        }

    }

    // rawBody[1] 决定数据所属的通道
    @Throws(InterruptedException::class)
    fun notifyVideo(liveAction: LiveAction<Any>) {
        // Routes by rawBody[1]: 1 goes to audioChannel, 2 to videoChannel, 3 to dataChannel, and
        // any other value is dropped. rawBody needs at least two bytes. Returns early once release
        // has nulled player.
        if (player == null) return
        when (liveAction.basePb!!.rawBody[1].toInt()) {
            1 -> player?.audioChannel?.send(liveAction.basePb!!)
            2 -> player?.videoChannel?.send(liveAction.basePb!!)
            3 -> player?.dataChannel?.send(liveAction.basePb!!)
        }
    }

    //------------------ core api start ----------------------

    fun getConnectState(): Int {
        return dataSource.connectState
    }

    fun hasDownloadPPT(downPPTPage: DownPPTPage): Boolean {
        return dataSource.isCached(downPPTPage)
    }

    fun getPPTDownloadPath(downPPTPage: DownPPTPage): String? {
        return dataSource.getPageUrl(downPPTPage)
    }

    /**
     * Membership in DOWN_MESSAGE_TYPES alone decides controller dispatch over listener delivery.
     */
    fun needIntercept(liveAction: LiveAction<*>): Boolean {
        return MessageRegistry.DOWN_MESSAGE_TYPES.contains(liveAction.protocolId)
    }

    /**
     * getBufferSize reads dataSource.bufferSize on each call, while the latency flag and callback
     * are captured now; onConnected calls this with true and the listener group.
     */
    fun initPlayer(isLowLatency: Boolean, callback: Player.PlayerCallback?) {
        player?.setBufferConfig(object : Player.BufferConfig {
            override fun getBufferSize(): Int {
                return dataSource.bufferSize
            }

            override fun isLowLatency(): Boolean {
                return isLowLatency
            }

            override fun getCallback(): Player.PlayerCallback? {
                return callback
            }
        })
    }

    /**
     * A non-empty filePath wins over roomId. With both empty nothing runs and callBack is never
     * invoked. For a room, the fetched config is stored in Env.sInit before initSource runs, and a
     * failed fetch is reported through reportOnlineError.
     */
    fun initDataSource(filePath: String, roomId: String?, callBack: ResultCallback<SourceType>) {
        if (!TextUtils.isEmpty(filePath)) {
            dataSource.initLocal(filePath, callBack)
        } else if (!TextUtils.isEmpty(roomId)) {
            val map = ParamsFactory.roomUserParams(roomId)
            RequestHelper.request(map, InitInfoRequester, object: RetrofitClient.ResultCallback<InitInfo>{
                override fun onSuccess(data: InitInfo) {
                    Env.sInit = data
                    dataSource.initSource(callBack)
                }

                override fun onFail(code: Int, msg: String) {
                    Logger2.log(TAG, "errorcode:" + code + " message:" + msg)
                    dataSource.reportOnlineError(callBack)
                }

            })
        }
    }

    /**
     * The group gets its playback-side registration in startPlayBack and its live-side one in
     * onConnected, so a listener added here hears both; throws after release.
     */
    fun setPlayBackStateListener(listener: Player.PlayerCallback) {
        playBackStateListenerWrapper!!.addListener(listener)
    }

    /**
     * streamId 1 filters audioChannel with MainStreamInfo, 2 filters videoChannel with
     * SubStreamInfo, and other ids change nothing.
     */
    fun initVideoPlayer(startVideo: LiveAction<DownVideoStart>) {
        val startVideoData = startVideo.PB!!
        when (startVideoData.streamId) {
            1 -> player!!.audioChannel.setFilter(MainStreamInfo(startVideo))
            2 -> player!!.videoChannel.setFilter(SubStreamInfo(startVideo))
        }
    }

    /**
     * Ids map to channels as in notifyVideo: 1 audio, 2 video, 3 data; others are ignored.
     */
    fun stopVideo(streamId: Int) {
        if (player == null) return
        when (streamId) {
            1 -> player!!.audioChannel.stopVideo()
            2 -> player!!.videoChannel.stopVideo()
            3 -> player!!.dataChannel.stopVideo()
        }
    }

    /**
     * Packs a NativeError under NATIVE_ERROR, parses it back into a BasePb, and delivers it
     * straight to listeners, bypassing needIntercept.
     */
    fun onVideoError(e: Exception) {
        val nativeError = NativeError.newBuilder().setCode(playerErrorCode).setMsg("播放器加载失败" + ":" + e.message).build().toByteArray()
        val baseByte = DataParser.packMessage(MessageRegistry.NATIVE_ERROR, nativeError)
        val pb = DataParser.parseMessage(baseByte, true)
        var basePb = ParserGroup.parseBasePb(pb!!)
        notifyPblistener(LiveAction<Any>(basePb))
    }

    fun downloadPPT(downPPTPage: DownPPTPage, callBack: PlayerListener) {
        dataSource.downloadPPT(downPPTPage, callBack)
    }

    /**
     * Stores the listener wrapped in PbListenerWrapper and creates the list on first registration
     * for an id; the unchecked cast relies on the listener expecting that protocol's payload type.
     */
    fun <PB : Any> addPbListener(protocolId: Int, listener: (LiveAction<PB>) -> Unit) {

        var listeners = mPbListeners[protocolId]
        listeners = if (listeners == null) ArrayList() else listeners
        listeners.add(PbListenerWrapper(listener as (LiveAction<Any>) -> Unit))
        mPbListeners[protocolId] = listeners
    }

    fun <PB : Any> addVer2PbListener(protocolId: Int, listener: (LiveAction<PB>) -> Unit) {
        var listeners = mVer2PbListeners[protocolId]
        listeners = if (listeners == null) ArrayList() else listeners
        listeners.add(VerTwoPbListenerWrapper(listener as (LiveAction<Any>) -> Unit))
        mVer2PbListeners[protocolId] = listeners
    }

    /**
     * Needs dataGenerator, so it throws after release. Both connection callbacks act only while
     * player is non-null and reset the codec after notifying.
     */
    fun connect(port: Port?, connectCallback: ConnectionListener) {
        this.connectCallback = connectCallback
        dataSource.connect(port, object : AbstractActionDispatcher(dataGenerator!!) {
            override fun onDisconnected() {
                Logger2.log(TAG, "onDisconnected")
                if (player != null) {
                    stopPlaying()
                    // Cleared after reporting, so a later disconnect without a new connect reports
                    // nothing.
                    this@MessageCenter.connectCallback?.onDisconnected()
                    this@MessageCenter.connectCallback = null
                    dataGenerator?.reset()
                }
            }

            override fun dispatchAction(liveAction: LiveAction<*>) {
                handleAction(liveAction as LiveAction<Any>)
            }

            override fun onConnected() {
                Logger2.log(TAG, "onConnected")
                if (player != null) {
                    initPlayer(true, playBackStateListenerWrapper)
                    player?.play()
                    this@MessageCenter.connectCallback?.onConnected()
                    dataGenerator?.reset()
                }
            }
        })
    }

    /**
     * Percent values of 1 or more clamp to 0.999, so 1.2 becomes 0.999 while 0.5 passes unchanged,
     * and the player is restarted afterwards.
     */
    fun seekTo(sessionId: String?, percent: Float) {
        firstAudio = null
        playBack?.seekTo(sessionId, with(percent) { if (this >= 1f) 0.999f else this })
        player?.restart()
    }

    fun setPlayBackCallBack(dataCallBack: PlaybackProgressListener) {
        playBack?.setProgressListener(dataCallBack)
    }

    /**
     * Encodes through dataGenerator and writes without checking the connection, unlike the byte
     * overload.
     */
    fun write(messageType: Int, message: GeneratedMessageV3) {
        Logger2.log(TAG, "write = " + message.javaClass.simpleName + " " + message + " " + this)
        val frame = dataGenerator!!.encodeFrame(messageType, message.toByteArray())
        dataSource.write(frame)
    }

    /**
     * Bytes are dropped when the data source is not connected.
     */
    fun write(message: ByteArray) {
        if (dataSource.isConnected) {
            dataSource.write(message)
        }
    }

    /**
     * 播放直播链接/回放链接
     */
    fun play(sessionId: String?) {
        Logger2.log(TAG, "play")
        if (!TextUtils.isEmpty(sessionId)) {
            // With a non-empty sessionId and playback at its end, it replays from 0 via seekTo,
            // which already restarts the player, and returns without calling play.
            if (playBack!!.isEof) {
                Logger2.log(TAG, "replay")
                seekTo(playBack!!.sessionId, 0f)
                return
            }
        }
        player!!.play()
    }

    //------------------ core api end  ----------------------
}
