/*
 * Wraps an existing FileDownloader task so that several callers can observe the outcome of one
 * download. At construction it installs its own sample listener on the wrapped task. That listener
 * passes each completed or error callback to the registered listeners in order. Every
 * BaseDownloadTask method is forwarded unchanged to the wrapped task, so configuration, start,
 * pause and status queries all act on that one task. Listeners should be added before start is
 * called, because a callback that has already fired is not replayed to a listener added later.
 */
package com.galtabex.live.model.livedomain.datasource.chipplayback

import com.galtabex.live.log.doLog
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadSampleListener

class MultiListenerDownloadTask(private val baseDownloadTask: BaseDownloadTask) : BaseDownloadTask {

    /**
     * Only the two terminal outcomes arrive here; progress, pause, warn and the other callbacks of
     * the wrapped task are not forwarded.
     */
    interface SupportFileDownloadSampleListener {
        fun completed(task: BaseDownloadTask?)

        fun error(task: BaseDownloadTask?, throwable: Throwable?)
    }

    /**
     * Listeners are called in the order they were registered, and adding the same listener twice
     * makes it run twice per callback. The callbacks iterate this list directly, so adding or
     * removing entries from inside a callback throws ConcurrentModificationException.
     */
    val listenerList = arrayListOf<SupportFileDownloadSampleListener>()

    init {
        // Forwards completion and error callbacks of the wrapped task to every registered listener
        baseDownloadTask.setListener(object : FileDownloadSampleListener(){
            // The task handed to listeners is whatever the library reports, which is the wrapped
            // task rather than this wrapper.
            override fun completed(task: BaseDownloadTask?) {
                super.completed(task)
                for (listener in listenerList) {
                    listener.completed(task)
                    // Here this is the anonymous listener, so the log tag is its class name. The
                    // hash code identifies which listener was just notified, and no matching log
                    // is written on error.
                    doLog(this.javaClass.name,"download completed:"+listener.hashCode())
                }
            }

            override fun error(task: BaseDownloadTask?, e: Throwable?) {
                super.error(task, e)
                for (listener in listenerList) {
                    listener.error(task, e)
                }
            }
        })
    }

    /**
     * Returns this wrapper so that registrations can be chained, e.g.
     * task.addListener(a).addListener(b).start().
     */
    fun addListener(listener: SupportFileDownloadSampleListener): MultiListenerDownloadTask {
        listenerList.add(listener)
        return this
    }

    override fun getFilename() = baseDownloadTask.filename
    override fun getSmallFileSoFarBytes() = baseDownloadTask.smallFileSoFarBytes
    override fun isPathAsDirectory() = baseDownloadTask.isPathAsDirectory
    override fun getEtag() = baseDownloadTask.etag
    @Deprecated("Deprecated in Java")
    override fun getEx(): Throwable? = baseDownloadTask.ex
    override fun getLargeFileSoFarBytes() = baseDownloadTask.largeFileSoFarBytes
    override fun isLargeFile() = baseDownloadTask.isLargeFile
    override fun getLargeFileTotalBytes() = baseDownloadTask.largeFileTotalBytes
    override fun reuse() = baseDownloadTask.reuse()
    override fun isSyncCallback() = baseDownloadTask.isSyncCallback
    override fun isWifiRequired() = baseDownloadTask.isWifiRequired
    @Deprecated("Deprecated in Java")
    override fun getSoFarBytes() = baseDownloadTask.soFarBytes
    /**
     * These builder-style setters return the wrapped task's result rather than this wrapper. A
     * chained call such as setPath(p).start() therefore continues on the inner task object, which
     * still drives the same download.
     */
    override fun setAutoRetryTimes(value: Int) = baseDownloadTask.setAutoRetryTimes(value)
    override fun setTag(key: Int, tag: Any?) = baseDownloadTask.setTag(key, tag)
    /**
     * A listener set here overwrites the fan-out listener installed in init, after which the
     * registered listeners receive no further callbacks.
     */
    override fun setListener(listener: FileDownloadListener?) = baseDownloadTask.setListener(listener)
    override fun setTag(tag: Any?)= baseDownloadTask.setTag(tag)
    override fun addHeader(name: String?, value: String?) = baseDownloadTask.addHeader(name, value)
    override fun addHeader(headerLine: String?) = baseDownloadTask.addHeader(headerLine)
    override fun removeAllHeaders(name: String?) = baseDownloadTask.removeAllHeaders(name)
    override fun setPath(path: String?, forceDirectory: Boolean) = baseDownloadTask.setPath(path, forceDirectory)
    override fun setSyncCallback(syncCallback: Boolean) = baseDownloadTask.setSyncCallback(syncCallback)
    override fun removeFinishListener(listener: BaseDownloadTask.FinishListener?) = baseDownloadTask.removeFinishListener(listener)
    @Deprecated("Deprecated in Java")
    override fun getTotalBytes() = baseDownloadTask.totalBytes
    @Deprecated("Deprecated in Java")
    override fun setFinishListener(listener: BaseDownloadTask.FinishListener?) = baseDownloadTask.setFinishListener(listener)
    override fun setPath(path: String?) = baseDownloadTask.setPath(path)
    override fun setForceReDownload(forceReDownload: Boolean) = baseDownloadTask.setForceReDownload(forceReDownload)
    override fun addFinishListener(listener: BaseDownloadTask.FinishListener?) = baseDownloadTask.addFinishListener(listener)
    override fun setWifiRequired(wifiRequired: Boolean) = baseDownloadTask.setWifiRequired(wifiRequired)
    @Deprecated("Deprecated in Java")
    override fun cancel() = baseDownloadTask.cancel()
    override fun setCallbackProgressTimes(times: Int) = baseDownloadTask.setCallbackProgressTimes(times)
    override fun setCallbackProgressMinInterval(minInterval: Int) = baseDownloadTask.setCallbackProgressMinInterval(minInterval)
    override fun setCallbackProgressIgnored() = baseDownloadTask.setCallbackProgressIgnored()
    override fun getTargetFilePath() = baseDownloadTask.targetFilePath
    override fun getTag(key: Int) = baseDownloadTask.getTag(key)
    override fun setMinIntervalUpdateSpeed(minInterval: Int) = baseDownloadTask.setMinIntervalUpdateSpeed(minInterval)
    override fun getErrorCause(): Throwable? = baseDownloadTask.errorCause
    override fun getSmallFileTotalBytes() = baseDownloadTask.smallFileTotalBytes
    override fun isRunning() = baseDownloadTask.isRunning
    @Deprecated("Deprecated in Java")
    override fun getDownloadId() = baseDownloadTask.downloadId
    @Deprecated("Deprecated in Java")
    override fun isContinue() = baseDownloadTask.isContinue
    override fun getCallbackProgressTimes() = baseDownloadTask.callbackProgressTimes
    override fun asInQueueTask() = baseDownloadTask.asInQueueTask()
    override fun isForceReDownload() = baseDownloadTask.isForceReDownload
    override fun getAutoRetryTimes() = baseDownloadTask.autoRetryTimes
    override fun pause() = baseDownloadTask.pause()
    @Deprecated("Deprecated in Java")
    override fun ready() = baseDownloadTask.ready()
    override fun getRetryingTimes() = baseDownloadTask.retryingTimes
    /**
     * Starts the wrapped task. Its completed or error callback then reaches listenerList through
     * the listener installed in init, unless setListener has replaced that listener.
     */
    override fun start() = baseDownloadTask.start()
    override fun getCallbackProgressMinInterval() = baseDownloadTask.callbackProgressMinInterval
    override fun getSpeed() = baseDownloadTask.speed
    override fun isAttached() = baseDownloadTask.isAttached
    override fun isResuming() = baseDownloadTask.isResuming
    override fun isReusedOldFile() = baseDownloadTask.isReusedOldFile
    override fun isUsing() = baseDownloadTask.isUsing
    override fun getId() = baseDownloadTask.id
    override fun getListener(): FileDownloadListener? = baseDownloadTask.listener
    override fun getPath(): String? = baseDownloadTask.path
    override fun getStatus() = baseDownloadTask.status
    override fun getTag() = baseDownloadTask.tag
    override fun getUrl() = baseDownloadTask.url
}
