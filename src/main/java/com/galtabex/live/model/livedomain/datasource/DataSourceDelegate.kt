/*
 * Routes player requests to one live data source and picks that source's kind. It can pick a
 * cloud-playback ChipDataSource or an online SocketClient from the room info in Env.sInit, or
 * build a source from a local zip archive. The choice is reported through notifySourceType, which
 * records currType and sets isInited. Lifecycle and write calls that touch the source are queued
 * on one single-thread dispatcher, so they run one at a time in the order they were called. A
 * connection's actions go to block, and its connection events go to the stored DataListener.
 */
package com.galtabex.live.model.livedomain.datasource

import com.galtabex.live.Env
import com.galtabex.live.LiveCoroutineScope
import com.galtabex.live.buildInvokePath
import com.galtabex.live.log.doLog
import com.galtabex.live.model.LiveReportManager
import com.galtabex.live.model.PlayerListener
import com.galtabex.live.model.ResultCallback
import com.galtabex.live.model.bean.LiveAction
import com.galtabex.live.model.http.bean.Port
import com.galtabex.live.model.codec.MessageCenter
import com.galtabex.live.model.livedomain.datasource.archive.VirtualServerDataSource
import com.galtabex.live.model.livedomain.datasource.chipplayback.ChipDataSource
import com.galtabex.live.model.livedomain.datasource.chipplayback.ProgressSource
import com.galtabex.live.model.livedomain.datasource.download.SocketClient
import com.galtabex.live.model.livedomain.datasource.online.socket.bean.DelayedPort
import com.galtabex.live.model.livedomain.datasource.port.DelayedPortSource
import com.galtabex.live.model.socket.DataListener
import com.galtabex.live.model.proto.message.DownPPTPage
import com.galtabex.live.model.proto.message.ErrorType
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.File
import java.util.Collections
import java.util.concurrent.Executors
import java.util.zip.ZipFile
import kotlin.coroutines.CoroutineContext

class DataSourceDelegate(var messageCenter: MessageCenter?) : DelayedPortSource, ProgressSource, CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    private var mDataSource: LiveDataSource? = null
    private var currType: SourceType? = null
    private var isInited = false
    private var socketCallBack: DataListener? = null
    var block: ((LiveAction<*>) -> Unit)? = null
    /**
     * Backs coroutineContext, so a plain launch in this class runs here; release cancels it once
     * the queued work is done.
     */
    private val scope = LiveCoroutineScope()
    /**
     * Runs close, reset, write and release on one thread, each after the ones called before it, so
     * a write cannot overlap a close or release of the same source.
     */
    private val sendDataThread = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * Keeps the archive path given to initLocal.
     */
    private var localCache = ""

    override fun close() {
        launch(sendDataThread) {
            if (isInited) {
                mDataSource?.close()
            }
        }
    }

    /**
     * The result is logged with the current type on each call; before any source is chosen
     * currType is null, so this returns false.
     */
    fun isOfflineMode() = (currType == SourceType.LOCAL ||
            currType == SourceType.LOCAL_NEW).also {
        doLog(this@DataSourceDelegate.javaClass.name, "currType:$currType")
    }

    fun isSocketMode() = currType == SourceType.ONLINE;


    override fun currentDelayedPort(): DelayedPort? =
            if (mDataSource is DelayedPortSource) {
                (mDataSource as DelayedPortSource).currentDelayedPort()
            } else {
                null
            }

    override fun isConnected(): Boolean =
            if (isInited) {
                mDataSource?.isConnected() ?: false
            } else {
                false
            }

    /**
     * The connect time in ms, which the player adds to its minimum buffer.
     */
    override fun getBufferSize(): Int = if (isInited) {
        mDataSource?.getState() ?: 0
    } else {
        0
    }

    override fun release() {
        // The source is released and messageCenter cleared on the command thread, behind any
        // close, reset or write still queued.
        val job = launch(sendDataThread) {
            if (isInited) {
                mDataSource?.release()
            }
            messageCenter = null
        }
        // Waits for the release job before cancelling the scope and closing the executor. Closing
        // the executor first would stop that last release task from running.
        GlobalScope.launch {
            job.join()
            scope.cancel()
            sendDataThread.close()
        }
    }

    override fun reset() {
        launch(sendDataThread) {
            if (isInited) {
                mDataSource?.reset()
            }
        }

    }

    override fun write(bytes: ByteArray) {
        launch(sendDataThread) {
            if (isInited) {
                mDataSource?.write(bytes)
            }
        }
    }


    override fun getPageUrl(downPPTPage: DownPPTPage): String? = mDataSource?.getPageUrl(downPPTPage)


    override fun observeDelayedPorts(): Observable<DelayedPort> =
            if (mDataSource is DelayedPortSource) {
                (mDataSource as DelayedPortSource).observeDelayedPorts()
            } else {
                Observable.empty()
            }

    override fun isCached(downPPTPage: DownPPTPage): Boolean = mDataSource?.isCached(downPPTPage) ?: false

    /**
     * The connect state (see LiveDataSource.STATE_*); the sources report it through getBufferSize.
     */
    val connectState: Int
        get() = mDataSource?.getBufferSize() ?: 0

    override fun getState(): Int = connectState

    override fun loadPage(downPPTPage: DownPPTPage, downloadPPTCallBack: PlayerListener) {
        mDataSource?.loadPage(downPPTPage, downloadPPTCallBack)
    }

    fun downloadPPT(downPPTPage: DownPPTPage, downloadPPTCallBack: PlayerListener) {
        loadPage(downPPTPage, downloadPPTCallBack)
    }

    fun initSource(callBack: ResultCallback<SourceType>) {
        Env.sInit?.let { sInfo ->
            (sInfo.room?.state?.takeIf { it == 3 } ?: sInfo.room?.state?.takeIf { it == 2 })?.let {
                sInfo.feature?.let { f ->
                    if (f.cdnPlayback == 1) {

                        // A null second argument gives the chip source no local archive, unlike
                        // the LOCAL_NEW path in initLocal.
                        mDataSource = ChipDataSource(messageCenter, null)
                        notifySourceType(SourceType.CHIP, callBack)

                        return
                    }
                }
            }
        }


        // Any case not caught by the return above ends here as an online socket source.
        mDataSource = SocketClient()
        notifySourceType(SourceType.ONLINE, callBack)
    }

    fun initLocal(localCache: String, callBack: ResultCallback<SourceType>) {
        this.localCache = localCache
        // A missing path is reported as FileNotExist and notified as LOCAL_ERROR without opening
        // anything.
        if (File(localCache).exists()) {
            val name = this@DataSourceDelegate.javaClass.name
            doLog(name, "local file is exist")
            try {
                ZipFile(localCache).use { zipFile ->
                val enumeration = zipFile.entries()
                // With no scheduler given, this chain runs at once on the calling thread, so the
                // source is chosen before use closes the zip. It emits true when no entry name
                // contains "kpm".
                Observable.fromIterable(Collections.list(enumeration))
                        .filter { it.name.contains("kpm") }
                        .isEmpty()
                        .subscribe(Consumer { aBoolean ->
                            if (aBoolean) {
                                // An archive with no "kpm" entry is played through
                                // VirtualServerDataSource as LOCAL.
                                mDataSource = VirtualServerDataSource(localCache)
                                notifySourceType(SourceType.LOCAL, callBack)
                            } else if (messageCenter != null) {
                                mDataSource = ChipDataSource(messageCenter, localCache)

                                notifySourceType(SourceType.LOCAL_NEW, callBack)
                            }
                        }, Consumer {
                    // If the emptiness check fails, the code falls back to the LOCAL source and
                    // does not report an error.
                    mDataSource = VirtualServerDataSource(localCache)
                    notifySourceType(SourceType.LOCAL, callBack)
                })
                }
            } catch (e: Exception) {
                // An archive that cannot be opened is logged with up to 30 stack frames, reported
                // as FileNotExist, and notified as LOCAL_ERROR.
                val name = this@DataSourceDelegate.javaClass.name
                doLog(name, "local file error:${e.stackTrace.buildInvokePath(30)}")
                LiveReportManager.instance.reportPlaybackFail(ErrorType.FileNotExist)

                notifySourceType(SourceType.LOCAL_ERROR, callBack)
            }
        } else {
            val name = this@DataSourceDelegate.javaClass.name
            doLog(name, "local file is not exist")
            LiveReportManager.instance.reportPlaybackFail(ErrorType.FileNotExist)

            notifySourceType(SourceType.LOCAL_ERROR, callBack)
        }
    }

    private fun notifySourceType(type: SourceType, callBack: ResultCallback<SourceType>) {
        // Once messageCenter is null, for example after release, nothing is recorded and callBack
        // is never called.
        messageCenter?.let {
            currType = type

            // Only a non-error type marks the delegate ready. Nothing here sets isInited back to
            // false, so a later error after a successful init leaves it true.
            if (type != SourceType.LOCAL_ERROR && type != SourceType.ONLINE_ERROR) {
                isInited = true
            }

            callBack.accept(type)
        }
    }


    override fun connect(address: Port?, callBack: DataListener) {
        socketCallBack = callBack
        // Runs outside the command thread. If no source was initialised, the listener is stored
        // but no connect happens and no callback fires.
        GlobalScope.launch {
            if (isInited) {
                if (mDataSource is ChipDataSource) {
                    doLog(this.javaClass.name, "ChipDataSource connect")
                    (mDataSource as ChipDataSource).connect(address, object : LocalActionCallback {
                        override fun dispatchAction(liveAction: LiveAction<*>) {
                            block?.invoke(liveAction)
                        }

                        override fun onConnected() {
                            socketCallBack?.onConnected()
                        }

                        override fun onData(bs: ByteArray?) {
                            socketCallBack?.onData(bs)
                        }

                        override fun onDisconnected() {
                            socketCallBack?.onDisconnected()
                        }
                    })
                } else {
                    doLog(this.javaClass.name, "other connect")
                    // Other sources get the caller's listener directly, and actions do not pass
                    // through block.
                    mDataSource?.connect(address, callBack)
                }
            }
        }
    }


    fun reportOnlineError(callBack: ResultCallback<SourceType>) {
        // Like any error type, this records ONLINE_ERROR as currType without setting isInited.
        notifySourceType(SourceType.ONLINE_ERROR, callBack)
    }

    override fun observeProgress(): Observable<Int> {
        // Sources that do not report progress give an empty stream, which completes at once.
        return if (mDataSource is ProgressSource) {
            (mDataSource as ProgressSource).observeProgress()
        } else {
            Observable.empty()
        }
    }
}
