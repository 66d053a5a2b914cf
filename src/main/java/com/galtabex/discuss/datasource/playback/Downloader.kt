/*
 * Downloads a named file into a local directory with FileDownloader. The URL prefix is taken from
 * metaPrefix according to the number of failures so far. Each failure increments retryTimes and
 * calls onError, and the caller is expected to call downloadFileFromDifferentSource again, which
 * then tries the next prefix in rotation. Once the failure limit is passed, onRetryFail is called
 * instead, and a success resets the count. Only the most recent task is kept, so that pause can
 * act on it.
 */
package com.galtabex.discuss.datasource.playback

import com.galtabex.discuss.common.log as log2
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import java.io.File

class Downloader(private val metaPrefix: List<String>) {

    private var downloadTask: BaseDownloadTask? = null
    /**
     * Counts failures since the last success, across calls; it both selects the prefix and bounds
     * the number of retries.
     */
    private var retryTimes = 0

    fun downloadFileFromDifferentSource(
        fileName: String,
        path: String,
        onCompleted: (File) -> Unit,
        onError: () -> Unit,
        onRetryFail: () -> Unit
    ) {
        // These early returns call none of the callbacks.
        if (metaPrefix.isEmpty()) {
            log2(TAG, "metaPrefix isEmpty")
            return
        }
        if (fileName.isEmpty()) {
            log2(TAG, "fileName isEmpty")
            return
        }
        // Example: with 2 prefixes, retryTimes values 0, 1, 2 and 3 select prefixes 0, 1, 0 and 1.
        // The file is saved to path/fileName.
        val target = FileDownloader.getImpl().create(metaPrefix[retryTimes % metaPrefix.size] + "/" + fileName)
            .setPath(path + File.separator + fileName)
            .setListener(object : FileDownloadListener() {
                override fun completed(task: BaseDownloadTask?) {
                    log2(TAG, "downloadCompleted！！filePath = ${task?.path}")
                    // Reset so that the next download starts again with the first prefix.
                    retryTimes = 0
                    task?.run {
                        val file = File(this.path)
                        onCompleted(file)
                    }
                }

                override fun started(task: BaseDownloadTask?) {
                    super.started(task)
                    log2(TAG, "Download ${task?.url} started")
                }

                override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    log2(TAG, "Downloading ${task?.url} progress = ${soFarBytes/totalBytes.toFloat()}", saveToFile = false)
                }

                override fun warn(task: BaseDownloadTask?) {

                }

                override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                }

                override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                }

                override fun retry(task: BaseDownloadTask?, e: Throwable?, retryingTimes: Int, soFarBytes: Int) {
                    super.retry(task, e, retryingTimes, soFarBytes)
                    log2(TAG, "download retry ${task?.url}, retryingTimes = $retryingTimes, ex = $e")
                }

                override fun error(task: BaseDownloadTask?, e: Throwable?) {
                    log2(TAG, "${task?.url} download error, $e")
                    // Example: with 2 prefixes, the limit is 6, so errors at counts 0 through 6
                    // each call onError, seven times in all. At count 7, onRetryFail is called and
                    // the count stays at 7, so every further error also goes to onRetryFail until
                    // a download succeeds.
                    if (retryTimes <= metaPrefix.size * 3) {
                        retryTimes += 1
                        onError()
                    } else {
                        onRetryFail()
                    }
                }
            })

        downloadTask = target
        target?.start()
    }

    /**
     * Affects only the task started by the latest call.
     */
    fun pause() {
        downloadTask?.pause()
    }

    companion object {
        private const val TAG = "Downloader"
    }
}
