package com.galtabex.live.model.livedomain.datasource

import com.galtabex.live.Env
import com.galtabex.live.LiveCoroutineScope
import com.galtabex.live.buildInvokePath
import com.galtabex.live.log.doLog
import com.galtabex.live.model.DataCallBack
import com.galtabex.live.model.DownloadPPTCallBack
import com.galtabex.live.model.LiveReportManager
import com.galtabex.live.model.bean.LiveAction
import com.galtabex.live.model.http.bean.Port
import com.galtabex.live.model.codec.MessageCenter
import com.galtabex.live.model.livedomain.datasource.archive.VirtualServerDataSource
import com.galtabex.live.model.livedomain.datasource.chipPlayback.ChipDataSource
import com.galtabex.live.model.livedomain.datasource.chipPlayback.ILoadingTime
import com.galtabex.live.model.livedomain.datasource.online.OnlineDataSource
import com.galtabex.live.model.livedomain.datasource.download.SocketClient
import com.galtabex.live.model.livedomain.datasource.online.socket.bean.DelayedPort
import com.galtabex.live.model.livedomain.socket.SocketCallBack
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

/**
 * Routes every call to the one data source picked by the init methods. Calls that touch the
 * source's connection run on a single thread, so they keep the order they were made in.
 */
internal class DataSourceDelegate(var messageCenter: MessageCenter?) : IDataSource, OnlineDataSource, ILoadingTime, CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    private var mDataSource: IDataSource? = null
    private var currType: SourceType? = null
    private var isInited = false
    private var socketCallBack: SocketCallBack? = null
    private var liveCallback: ((LiveAction<*>) -> Unit)? = null
    private val scope = LiveCoroutineScope()
    private val sendDataThread = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private var localCache = ""

    override fun close() {
        launch(sendDataThread) {
            if (isInited) {
                mDataSource?.close()
            }
        }
    }

    /**
     * Every call writes a log line.
     */
    fun isOfflineMode() = (currType == SourceType.LOCAL ||
            currType == SourceType.LOCAL_NEW).also {
        this@DataSourceDelegate.javaClass.name.doLog("currType:$currType")
    }

    fun isSocketMode() = currType == SourceType.ONLINE;


    override fun getCurrServer(): DelayedPort? =
            if (mDataSource is OnlineDataSource) {
                (mDataSource as OnlineDataSource).getCurrServer()
            } else {
                null
            }

    /**
     * This is false before a successful init, even when a source has already been assigned.
     */
    override fun isConnected(): Boolean =
            if (isInited) {
                mDataSource?.isConnected() ?: false
            } else {
                false
            }

    override fun getConnectTime(): Int = if (isInited) {
        mDataSource?.getConnectTime() ?: 0
    } else {
        0
    }

    override fun release() {
        // This is queued behind any pending write, reset or close. messageCenter is cleared only
        // after the source has been released.
        val job = launch(sendDataThread) {
            if (isInited) {
                mDataSource?.release()
            }
            messageCenter = null
        }
        // The scope is cancelled only after the release job has finished. Launches made after that
        // never run.
        GlobalScope.launch {
            job.join()
            scope.cancel()
        }
    }

    override fun reset() {
        launch(sendDataThread) {
            if (isInited) {
                mDataSource?.reset()
            }
        }

    }

    override fun write(bytes: ByteArray?) {
        launch(sendDataThread) {
            if (isInited) {
                mDataSource?.write(bytes)
            }
        }
    }


    override fun getPPTDownloadPath(downPPTPage: DownPPTPage?): String? = mDataSource?.getPPTDownloadPath(downPPTPage)


    override fun getCurrServersObserver(): Observable<DelayedPort>? =
            if (mDataSource is OnlineDataSource) {
                (mDataSource as OnlineDataSource).getCurrServersObserver()
            } else {
                null
            }

    override fun hasDownloadPPT(downPPTPage: DownPPTPage): Boolean = mDataSource?.hasDownloadPPT(downPPTPage) ?: false

    override fun getConnectState(): Int = mDataSource?.getConnectState() ?: 0

    override fun downloadPPT(downPPTPage: DownPPTPage?, downloadPPTCallBack: DownloadPPTCallBack?) {
        mDataSource?.downloadPPT(downPPTPage, downloadPPTCallBack)
    }

    fun initOther(callBack: DataCallBack<SourceType>) {
        Env.sInit?.let { sInfo ->
            (sInfo.room?.state?.takeIf { it == 3 } ?: sInfo.room?.state?.takeIf { it == 2 })?.let {
                sInfo.feature?.let { f ->
                    if (f.cdnPlayback == 1) {

                        mDataSource = ChipDataSource(messageCenter, null)
                        notifySourceType(SourceType.CHIP, callBack)

                        return
                    }
                }
            }
        }


        mDataSource = SocketClient()
        notifySourceType(SourceType.ONLINE, callBack)
    }

    fun liveCallback(block: (LiveAction<*>) -> Unit) {
        this.liveCallback = block
    }

    fun initLocal(localCache: String, callBack: DataCallBack<SourceType>) {
        this.localCache = localCache
        if (File(localCache).exists()) {
            val name = this@DataSourceDelegate.javaClass.name
            name.doLog("local file is exist")
            try {
                val zipFile = ZipFile(localCache)
                val enumeration = zipFile.entries()
                // An archive with no entry whose name contains "kpm" is opened as LOCAL. If any
                // such entry exists, it becomes LOCAL_NEW.
                Observable.fromIterable(Collections.list(enumeration))
                        .filter { it.name.contains("kpm") }
                        .isEmpty()
                        .subscribe(Consumer { aBoolean ->
                            if (aBoolean) {
                                mDataSource = VirtualServerDataSource(localCache)
                                notifySourceType(SourceType.LOCAL, callBack)
                            } else if (messageCenter != null) {
                                mDataSource = ChipDataSource(messageCenter, localCache)

                                notifySourceType(SourceType.LOCAL_NEW, callBack)
                            }
                        }, Consumer {
                    mDataSource = VirtualServerDataSource(localCache)
                    notifySourceType(SourceType.LOCAL, callBack)
                })
            } catch (e: Exception) {
                val name = this@DataSourceDelegate.javaClass.name
                name.doLog("local file error:${e.stackTrace.buildInvokePath(30)}")
                LiveReportManager.instance.reportPlaybackFail(ErrorType.FileNotExist)

                notifySourceType(SourceType.LOCAL_ERROR, callBack)
            }
        } else {
            val name = this@DataSourceDelegate.javaClass.name
            name.doLog("local file is not exist")
            LiveReportManager.instance.reportPlaybackFail(ErrorType.FileNotExist)

            notifySourceType(SourceType.LOCAL_ERROR, callBack)
        }
    }

    private fun notifySourceType(type: SourceType, callBack: DataCallBack<SourceType>) {
        // With no messageCenter (for example after release) nothing is set and the callback is
        // never called, so the caller gets no answer at all.
        messageCenter?.let {
            currType = type

            // Error types are still stored and passed to the callback, but isInited stays false,
            // so later calls to connect, write and close do nothing.
            if (type != SourceType.LOCAL_ERROR && type != SourceType.ONLINE_ERROR) {
                isInited = true
            }

            callBack.accept(type)
        }
    }


    override fun connect(address: Port?, callBack: SocketCallBack?) {
        socketCallBack = callBack
        // This runs on GlobalScope, not sendDataThread, so it is not ordered with write or close.
        GlobalScope.launch {
            if (isInited) {
                if (mDataSource is ChipDataSource) {
                    this.javaClass.name.doLog("ChipDataSource connect")
                    (mDataSource as ChipDataSource).connect(address, object : LocalActionCallback {
                        override fun dispatchAction(liveAction: LiveAction<*>) {
                            liveCallback?.invoke(liveAction)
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
                    this.javaClass.name.doLog("other connect")
                    mDataSource?.connect(address, socketCallBack)
                }
            }
        }
    }


    fun initError(callBack: DataCallBack<SourceType>) {
        notifySourceType(SourceType.ONLINE_ERROR, callBack)
    }

    override fun getLoadingTime(): Observable<Int> {
        return if (mDataSource is ILoadingTime) {
            (mDataSource as ILoadingTime).getLoadingTime()
        } else {
            // Sources without loading times give an observable that completes at once and emits
            // nothing.
            Observable.empty()
        }
    }
}
