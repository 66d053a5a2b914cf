/*
 * Serves recorded class playback to a player as if it were a live socket, answering the player's
 * own upstream requests from a local cached index or from a server-fetched metadata file. Bytes
 * passed to write go into localMessage, which decodes them and runs the callbacks registered in
 * init; replies go back out through the callback set by connect. A session must log in before
 * anything else, since later steps read loginInfo. It must then request media meta, which fills
 * metaData. Only then can it send playback requests, which seek through seekHelper and stream the
 * resulting actions. A counter shared by those callbacks makes sure only the newest seek's results
 * are delivered.
 */
package com.galtabex.live.model.livedomain.datasource.chipplayback

import android.text.TextUtils
import android.util.Log

import com.galtabex.live.Env
import com.galtabex.live.getFileMd5Safe
import com.galtabex.live.log.doLog
import com.galtabex.live.log.getOrCreateThreadContext
import com.galtabex.live.model.LiveReportManager
import com.galtabex.live.model.PlayerListener
import com.galtabex.live.model.ResultCallback
import com.galtabex.live.model.api.LiveApiService
import com.galtabex.live.model.api.RequestHelper
import com.galtabex.live.model.api.RetrofitClient
import com.galtabex.live.model.bean.LiveAction
import com.galtabex.live.model.codec.MessageCenter
import com.galtabex.live.model.codec.MessageRegistry
import com.galtabex.live.model.codec.ParamsFactory
import com.galtabex.live.model.socket.DataListener
import com.galtabex.live.model.http.bean.PlaybackInfo
import com.galtabex.live.model.http.bean.Port
import com.galtabex.live.model.livedomain.datasource.LiveDataSource
import com.galtabex.live.model.livedomain.datasource.LocalActionCallback
import com.galtabex.live.model.livedomain.datasource.LocalMessage
import com.galtabex.live.model.livedomain.datasource.Loader
import com.galtabex.live.model.livedomain.datasource.archive.ChipIndex
import com.galtabex.live.model.livedomain.datasource.archive.IndexUtil
import com.galtabex.live.model.livedomain.datasource.download.DownloadPPTDelegate
import com.galtabex.live.model.proto.file.Metadata
import com.galtabex.live.model.proto.message.ChipMeta
import com.galtabex.live.model.proto.message.ClassRoomConfig
import com.galtabex.live.model.proto.message.DownEOF
import com.galtabex.live.model.proto.message.DownLocalLogin
import com.galtabex.live.model.proto.message.DownLoginResponse
import com.galtabex.live.model.proto.message.DownMediaMetaResponse
import com.galtabex.live.model.proto.message.DownPPTPage
import com.galtabex.live.model.proto.message.DownPlaybackResponse
import com.galtabex.live.model.proto.message.ErrorType
import com.galtabex.live.model.proto.message.NativeError
import com.galtabex.live.model.proto.message.UpLogin
import com.galtabex.live.model.proto.message.UpMediaMeta
import com.galtabex.live.model.proto.message.UpPlayback
import com.galtabex.live.model.retry.IRetryAble

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.io.File

class ChipDataSource(
        var messageCenter: MessageCenter?,
        val localCache: String?
) : LiveDataSource, ProgressSource {
    /**
     * Set by connect and cleared by close or release; getBufferSize reports 2 while it is true and
     * 0 otherwise.
     */
    private var connected: Boolean = false
    private var currSubscribe: Disposable? = null      //最新的seek订阅
    /**
     * Gate for the coroutine that streams seek actions; it is cleared before each new seek's
     * response so that an older streaming loop stops.
     */
    private var canSend = false
    private lateinit var loginInfo: UpLogin
    private lateinit var metaData: Metadata
    /**
     * True once a playback request reaches the clip end; while set, playback requests of type 2
     * are ignored.
     */
    private var isEof = false
    private var chipIndex: ChipIndex? = null
    private var playbackInfo: PlaybackInfo? = null
    private val downloadPPTDelegate = DownloadPPTDelegate(false)
    private val localMessage = LocalMessage()
    /**
     * Only the most recent subscriber of observeProgress receives load-time updates, because each
     * subscription overwrites this field.
     */
    private var loadTimeEmitter: ObservableEmitter<Int>? = null
    /**
     * Starts without a chip index; loadFromLocal replaces it with a loader built from the loaded
     * index. The lambdas report whether courseware is downloading and forward load times to the
     * progress emitter.
     */
    private var seekHelper: Loader<SeekResult, ChipSeekParams> = ChipSeekLoader(messageCenter, indexProvider = { downloadPPTDelegate.isDownloading }, loadTimeCallback = {
        loadTimeEmitter?.onNext(it)
    })
    /**
     * Seek actions are streamed from a coroutine on this context, so streaming does not block the
     * IO thread that produced them.
     */
    private val sendThread = getOrCreateThreadContext("send action")

    init {
        // A media meta request picks the source: a non-null localCache means an offline bundle,
        // otherwise the index comes from the server.
        localMessage.registerCallback(20002, ResultCallback<UpMediaMeta> {
            doLog(ChipDataSource::class.java.name, "MSG_UP_MEDIA_META")
            if (hasLocalCache()) {
                loadFromLocal()
            } else {
                loadFromServer()
            }
        })
        // Seek generation number, captured by the playback callback; each request increments it,
        // and results or streaming loops carrying an older seekId are dropped.
        var counter = 0
        localMessage.registerCallback(MessageRegistry.UP_PLAYBACK, ResultCallback<UpPlayback> { upplayback ->
            // 已到结尾时忽略类型为2的回放请求
            if (upplayback.playbackType == 2 && isEof) {
                return@ResultCallback
            }
            // Any accepted request clears the end flag, so a type-2 request is served again after
            // the player seeks back.
            isEof = false
            doLog(ChipDataSource::class.java.name, "receive UpPlayback")
            // Cancels the previous seek's load so that only one load is in flight.
            currSubscribe?.dispose()
            val startTime = System.currentTimeMillis()
            counter++
            currSubscribe = seekHelper.load(ChipSeekParams(loginInfo.roomId, upplayback, metaData, playbackInfo, counter))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe({ seekResult ->
                        if (seekResult.seekId == counter) {
                            val all = seekResult.data
                            doLog(ChipDataSource::class.java.name, "seek time = ${System.currentTimeMillis() - startTime}" + " all.size:${all.size}")
                            canSend = false
                            // Keeps only audio blocks to check that the seek produced playable
                            // audio; the full list is still what gets streamed below.
                            Observable.fromIterable<LiveAction<*>>(all).filter(LiveActionFilter).toList().observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe({
                                if (it.isEmpty()) {
                                    reportError(ErrorType.KrfParseError)
                                    doLog(ChipDataSource::class.java.name, "all is empty")
                                } else {
                                    // For example, with clipEnd 60000 a request whose endTl is
                                    // 60000 or more marks the end, and the EOF is sent below.
                                    isEof = upplayback.endTl >= metaData.meta.clipEnd
                                    val seatActionList = it.filter { it.protocolId == MessageRegistry.DOWN_AUDIO_BLOCK }
                                    // The response's time range runs from the first to the last
                                    // audio block's timeline; the list is known to be non-empty
                                    // here, so index 0 exists.
                                    val playbackResponse = DownPlaybackResponse.newBuilder().setPlaybackType(upplayback.playbackType).setFixedTl(seatActionList[0].basePb!!.timeLine.toInt()).setEndTl(seatActionList[seatActionList.lastIndex].basePb!!.timeLine.toInt()).build()
                                    doLog(ChipDataSource::class.java.name, "playbackResponse:${playbackResponse.fixedTl} ${playbackResponse.endTl}" + " isEof:$isEof")

                                    localMessage.sendMessage(MessageRegistry.DOWN_PLAYBACK_RESPONSE, playbackResponse)
                                    canSend = true
                                    // Streams every action of the seek result, not only audio, in
                                    // order. The loop stops early if canSend is cleared or a newer
                                    // seek has raised counter.
                                    GlobalScope.launch(sendThread) {
                                        for (action in all) {
                                            if (!canSend || seekResult.seekId != counter) {
                                                break
                                            }
                                            localMessage.dispatchAction(action)
                                        }
                                    }
                                    doLog(ChipDataSource::class.java.name, "all.size:${all.size} all.last:${all.lastIndex} it[it.lastIndex].basePb.timeLine:" + "${it[it.lastIndex].basePb!!.timeLine} metaData.meta.clipEnd.toLong():${metaData.meta.clipEnd.toLong()}")
                                    if (isEof) {
                                        //发送文件回放结束
                                        val downEOF = DownEOF.getDefaultInstance().toBuilder().build()
                                        localMessage.sendMessage(MessageRegistry.DOWN_EOF, downEOF)
                                    }

                                }
                            }, {
                                doLog(ChipDataSource::class.java.name, "音频加载失败:${Log.getStackTraceString(it)}")
                                reportError(ErrorType.KrfParseError)
                            })
                        }
                    }, {
                        doLog(ChipDataSource::class.java.name, "回放加载失败:${Log.getStackTraceString(it)}")
                        // A failed seek load is surfaced to the player as native error 9001 and
                        // also reported.
                        localMessage.sendMessage(MessageRegistry.NATIVE_ERROR, NativeError.newBuilder().setCode(9001).setMsg("回放加载失败").build())
                        reportError(ErrorType.KrfParseError)
                    })
        })
        localMessage.registerCallback(101, ResultCallback<UpLogin> {
            doLog(ChipDataSource::class.java.name, "MSG_UP_LOGIN")
            // Kept for later requests; loadFromServer and every playback request read
            // loginInfo.roomId, so login must come first.
            loginInfo = it
            var localKey = loginInfo.roomId
            // With no room id, the name of the cache folder serves as the local room key.
            if (TextUtils.isEmpty(localKey)) {
                localKey = File(localCache).name
            }
            val localMsg: DownLocalLogin = DownLocalLogin.getDefaultInstance().toBuilder().setRoomid(localKey).build()
            localMessage.sendMessage(MessageRegistry.DOWN_LOCAL_LOGIN, localMsg)
            // Answers login with a fixed classroom state (not gagged, not muted, teacher online),
            // since no real room is behind playback.
            val login = DownLoginResponse.newBuilder()
                    .setSessionId(chipIdKey)
                    .setRoomConfig(ClassRoomConfig.newBuilder().setGag(false).setMute(false).setState(3).setTeacherOnline(true).build()).build()
            localMessage.sendMessage(MessageRegistry.DOWN_LOGIN_RESPONSE, login)

        })

    }

    override fun close() {
        connected = false
        localMessage.onDisconnected()
    }

    override fun isConnected(): Boolean {
        return connected
    }

    /**
     * Unlike close, this also cancels the current seek, releases the loader, drops messageCenter
     * and completes the progress stream.
     */
    override fun release() {
        currSubscribe?.dispose()
        connected = false
        localMessage.onDisconnected()
        seekHelper.release()
        messageCenter = null
        loadTimeEmitter?.onComplete()
        loadTimeEmitter = null
    }


    override fun write(bytes: ByteArray) {
        localMessage.dispatchBytes(bytes)
    }

    private fun hasLocalCache() = localCache != null


    /**
     * Loads the chip index from the offline bundle, then rebuilds the seek loader around it and
     * answers the meta request.
     */
    private fun loadFromLocal() {
        doLog(ChipDataSource::class.java.name, "localCache:$localCache")
        val source = IndexUtil.pullIndexCacher<ChipIndex>(localCache!!)
        val now = System.currentTimeMillis()
        // If the index is still being built, this waits for the listener's single result.
        // Otherwise it reads the finished index through observe().
        source.isRunning().flatMap {
            doLog(ChipDataSource::class.java.name, "chip index isRunning:" + it)
            when (it) {
                true -> Observable.create<ChipIndex> { emmiter ->
                    source.setListener(Consumer<ChipIndex> {
                        emmiter.onNext(it)
                        emmiter.onComplete()
                    })
                }
                else -> source.observe()
            }

        }.subscribe({
            doLog(ChipDataSource::class.java.name, "load meta time:" + (System.currentTimeMillis() - now))
            chipIndex = it
            metaData = it.metaData
            seekHelper = ChipSeekLoader(messageCenter, chipIndex, indexProvider = {
                downloadPPTDelegate.isDownloading
            }, loadTimeCallback = {
                loadTimeEmitter?.onNext(it)
            })
            // An empty PlaybackInfo is used offline, because no server response exists.
            playbackInfo = PlaybackInfo()
            sendMetaResponse()
        }, {
            doLog(ChipDataSource::class.java.name, "离线回放加载失败:${Log.getStackTraceString(it)}")
            LiveReportManager.instance.reportOfflineFail(ErrorType.BundleParseError)
            localMessage.sendMessage(MessageRegistry.NATIVE_ERROR, NativeError.newBuilder().setCode(9001).setMsg("回放加载失败").build())
        })
    }

    /**
     * Fetches the playback info for the room, then downloads and parses the metadata file it
     * names. The server response is null-checked; on success sendMetaResponse runs.
     */
    private fun loadFromServer() {
        doLog(ChipDataSource::class.java.name, "loadFromServer")
        val map = ParamsFactory.roomParams(loginInfo.roomId)
        RequestHelper.load<PlaybackInfo, LiveApiService>(map, { request, params -> request.getPlayback(params) }, object : RetrofitClient.ResultCallback<PlaybackInfo> {
            override fun onSuccess(data: PlaybackInfo?) {
                if (data != null) {
                    playbackInfo = data
                    messageCenter?.playbackInfoCallback?.invoke(data)
                    // Tries download locations derived from metaPrefix through IRetryAble. Each
                    // attempt saves under the room's folder in the index directory and carries the
                    // expected metaFile and metaMd5. The callback receives the file, or null when
                    // every attempt fails.
                    IRetryAble.retry<File, String>(playbackInfo!!.metaPrefix, { path ->
                        DownloadRetryItem(IndexUtil.getFileDir() + loginInfo.roomId + File.separator, path, data.metaFile, data.metaMd5)
                    },
                            {
                                it?.let {
                                    metaData = it.inputStream().use { stream -> Metadata.parseFrom(stream) }
                                    doLog(javaClass.name, "metaData:" + metaData.videoIndexList.size)
                                    sendMetaResponse()
                                } ?: run {
                                    localMessage.sendMessage(MessageRegistry.NATIVE_ERROR, NativeError.newBuilder().setCode(9001).setMsg("回放加载失败").build())
                                    reportError(ErrorType.PlaybackApiError)
                                }
                            })
                } else {
                    // A successful response without data is only logged; no error reaches the
                    // player.
                    doLog(javaClass.name, "load meta null")
                }

            }

            override fun onFail(errorcode: Int, message: String?) {
                doLog(javaClass.name, "load metafile errorcode" + errorcode + " message:" + message)
                // Positive HTTP error codes are passed to the player unchanged; any other code is
                // mapped to 9902.
                if (errorcode > 0) {
                    localMessage.sendMessage(MessageRegistry.NATIVE_ERROR, NativeError.newBuilder().setCode(errorcode).setMsg("加载回放索引失败(http1)").build())
                } else {
                    localMessage.sendMessage(MessageRegistry.NATIVE_ERROR, NativeError.newBuilder().setCode(9902).setMsg("加载回放索引失败(http2)").build())
                }
                LiveReportManager.instance.reportPlaybackFail(ErrorType.PlaybackApiError)

            }

        })

    }

    /**
     * Sends the clip description the player needs before it can seek. CHIP_META goes first, then
     * DOWN_MEDIA_META_RESPONSE.
     */
    private fun sendMetaResponse() {
        // Real duration is the clip length. For example, clipStart 1000 and clipEnd 61000 give
        // 60000; a zero-length clip falls back to meta.duration.
        var duration = metaData.meta.clipEnd - metaData.meta.clipStart
        if (duration == 0) {
            duration = metaData.meta.duration
        }
        val chipMeta = ChipMeta.newBuilder().setClipStart(metaData.meta.clipStart).setVersion(metaData.meta.version).setRealDuration(duration).addAllHotSpots(metaData.hotSpotsList.filter {
            // Only hot spots inside the clip are kept, and both ends are inclusive.
            it.timeline >= metaData.meta.clipStart && it.timeline <= metaData.meta.clipEnd
        }).build()
        doLog(ChipDataSource::class.java.name, "sendMetaResponse chipMeta:" + chipMeta)
        // The global login's room id is set from the metadata before the common report fields are
        // refreshed.
        Env.sLogin?.roomId = metaData.meta.roomID
        LiveReportManager.instance.refreshCommonReport()
        localMessage.sendMessage(MessageRegistry.CHIP_META, chipMeta)
        val downMediaMetaResponse = DownMediaMetaResponse.newBuilder()
                .setDuration(metaData.meta.duration)
                .setClipStart(metaData.meta.clipStart).setClipEnd(metaData.meta.clipEnd).build()
        localMessage.sendMessage(MessageRegistry.DOWN_MEDIA_META_RESPONSE, downMediaMetaResponse)

    }

    fun checkRoomId() {
        metaData.meta.roomID
    }

    override fun connect(port: Port?, callBack: DataListener) {
        localMessage.setSocketCallBack(callBack)
        connected = true
        localMessage.onConnected()
    }


    /**
     * Same as the interface connect, but replies go to a local action callback instead of a socket
     * data listener.
     */
    fun connect(port: Port?, callBack: LocalActionCallback) {
        localMessage.setLocalCallBack(callBack)
        connected = true
        localMessage.onConnected()
    }


    /**
     * The emitter is held only in loadTimeEmitter; release completes it.
     */
    override fun observeProgress(): Observable<Int> = Observable.create { emmiter ->
        loadTimeEmitter = emmiter
    }


    override fun getState(): Int {
        return 0
    }

    override fun getBufferSize(): Int = when (connected) {
        true -> 2
        else -> 0
    }

    override fun reset() {
    }

    /**
     * Offline, the page comes from the PPT files packed in the chip index, and null means there is
     * no index, no PPTs or no match. Online, it returns the download path for the page.
     */
    override fun getPageUrl(downPPTPage: DownPPTPage): String? {
        if (hasLocalCache()) {
            chipIndex?.let {
                if (it.ppts.isNotEmpty()) {
                    // The courseware id is matched against the PPT file name without its
                    // extension. If no file matches, null is returned.
                    val pptFile = it.ppts.find { it.name.substringBeforeLast(".") == downPPTPage.coursewareId } ?: return null
                    val path = pptFile.path
                    doLog(ChipDataSource::class.java.name, "getPPTDownloadPath:" + path)
                    return path
                }
            }
            return null
        } else {
            return downloadPPTDelegate.createDownloadPath(downPPTPage)
        }
    }

    override fun isCached(downPPTPage: DownPPTPage): Boolean {
        val file = File(downloadPPTDelegate.createDownloadPath(downPPTPage))
        // With an offline bundle every page counts as cached. Otherwise the downloaded file must
        // exist and its MD5 must equal the courseware id.
        return hasLocalCache() || (file.exists() && downPPTPage.coursewareId == getFileMd5Safe(file))
    }

    override fun loadPage(downPPTPage: DownPPTPage, downloadPPTCallBack: PlayerListener) {
        downloadPPTDelegate.realDownload(downPPTPage, downloadPPTCallBack, false)
    }

    /**
     * Failures are counted as offline or online playback failures, depending on whether a local
     * cache is in use.
     */
    private fun reportError(type: ErrorType) {
        when (hasLocalCache()) {
            true -> LiveReportManager.instance.reportOfflineFail(type)
            false -> LiveReportManager.instance.reportPlaybackFail(type)
        }
    }

    /**
     * Accepts only audio-block actions; the playback callback uses it to verify that a seek
     * yielded audio.
     */
    private object LiveActionFilter : Predicate<LiveAction<*>> {
        override fun test(action: LiveAction<*>): Boolean {
            return action.protocolId == MessageRegistry.DOWN_AUDIO_BLOCK
        }
    }
}
