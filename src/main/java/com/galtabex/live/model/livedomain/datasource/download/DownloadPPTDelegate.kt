/*
 * Downloads a courseware PDF into the app cache directory with FileDownloader, trying the
 * repository base urls in Env.sInit.pptRepos in order. realDownload builds the url and target path
 * and starts a task, and the inner listener receives that task's events. A finished file whose MD5
 * differs from the courseware id is routed to the error path. The error path either retries with
 * the next repository or reports the failure. The delegate and the listener share isDownloading,
 * currentPage, currUrlIndex and callBack, and callBack is set by realDownload before any listener
 * event can arrive.
 */
package com.galtabex.live.model.livedomain.datasource.download

import android.text.TextUtils
import com.galtabex.live.Env
import com.galtabex.live.buildInvokePath
import com.galtabex.live.getFileMd5Safe
import com.galtabex.live.log.doLog
import com.galtabex.live.model.PlayerListener
import com.galtabex.live.model.LiveReportManager
import com.galtabex.live.model.proto.message.DownPPTPage
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import java.io.File

/**
 * isLive selects the report type passed to LiveReportManager: 1L when true, 2L otherwise.
 */
class DownloadPPTDelegate(val isLive: Boolean) {

    companion object {
        private val cdnHosts = arrayOf(
                "http://static-bos.cdn.example",
                "http://static-ali.cdn.example",
                "http://static-oss.cdn.example"
        )
    }

    /**
     * While true, a request for the same coursewareId is ignored.
     */
    var isDownloading = false
    private var currentTask: BaseDownloadTask? = null
    private var currentDownloadId: String? = null
    private var currentPage: DownPPTPage? = null
    private lateinit var callBack: PlayerListener
    /**
     * Index into Env.sInit.pptRepos: reset to 0 for a new page and advanced on each retry.
     */
    private var currUrlIndex = 0

    private val fileDownloadListener = PPTDownloadListener()

    /**
     * nextUrl true moves to the next repository url; false starts again from the first.
     */
    fun realDownload(downPPTPage: DownPPTPage, downloadPPTCallBack: PlayerListener, nextUrl: Boolean) {
        if (!isDownloading) {
            currentPage = downPPTPage
            currentDownloadId = downPPTPage.coursewareId
            isDownloading = true
            callBack = downloadPPTCallBack
            callBack.onStart()
            // The target path depends only on the courseware id, so every retry writes to the same
            // file, and forced re-download ignores any copy left from an earlier attempt.
            currentTask = FileDownloader.getImpl().create(createDownloadUrl(downPPTPage, nextUrl))
                    .setPath(createDownloadPath(downPPTPage))
                    .setForceReDownload(true)
                    .setListener(fileDownloadListener)
            currentTask?.start()
        } else if (!TextUtils.equals(downPPTPage.coursewareId, currentDownloadId)) {
            // a different page was requested: drop the running download and start over
            currentTask?.pause()
            isDownloading = false
            currUrlIndex = 0
            // This recursive call runs the first branch exactly once, because isDownloading was
            // cleared just above.
            realDownload(downPPTPage, downloadPPTCallBack, false)
        }
    }

    inner class PPTDownloadListener : FileDownloadSampleListener() {

        var startTime = 0L

        override fun started(task: BaseDownloadTask?) {
            super.started(task)
            startTime = System.currentTimeMillis()
        }

        override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            super.progress(task, soFarBytes, totalBytes)
            callBack.onProgress(soFarBytes.toFloat() / totalBytes)
        }

        override fun completed(task: BaseDownloadTask?) {
            super.completed(task)
            // Download time is reported before the MD5 check, so it is also sent for files that
            // are then rejected.
            LiveReportManager.instance.reportDownloadTimeCaton(task!!.url,if (isLive)1L else 2L, "pdf")
            // the courseware id is the md5 of the pdf file
            val fileMd5 = getFileMd5Safe(File(task?.path))
            if (currentPage!!.coursewareId == fileMd5) {
                isDownloading = false
                callBack.onStop()
            } else {
                // A mismatch takes the same path as a network failure, so it also triggers a retry
                // from the next repository.
                error(task, Throwable("md5 error"))
            }
        }

        /**
         * With three repositories, a first failure at index 0 retries at 1, then at 2, and a
         * failure at 2 reports the error, three attempts in all; with one repository, the first
         * failure reports at once.
         */
        override fun error(task: BaseDownloadTask?, e: Throwable?) {
            super.error(task, e)
            // Clearing the flag first lets the retry call below pass its guard.
            isDownloading = false
            // Gives up and reports only once the repository at index 2 (or the last one, if there
            // are fewer) has failed; before that, a failure retries with the next url.
            if (currUrlIndex >= minOf(2, Env.sInit!!.pptRepos.size - 1)) {
                doLog(PPTDownloadListener::class.java.name, "download error = ${e!!.message}")
                callBack.onError(e, task!!.url)
            } else {
                // retry with the next repository url
                realDownload(currentPage!!, callBack, true)
            }
            // This failure report is sent on every failed attempt, including ones that were
            // retried.
            LiveReportManager.instance.reportDownloadFail(task!!.url,if (isLive)1L else 2L, e?.message + e?.stackTrace?.buildInvokePath(30))

        }
    }

    /**
     * For example, with 3 repositories and currUrlIndex 1, a retry moves the index to 2, and a
     * further retry keeps it at 2.
     */
    private fun createDownloadUrl(page: DownPPTPage, interruptRetry: Boolean): String {
        if (interruptRetry) {
            if (currUrlIndex < Env.sInit!!.pptRepos.size - 1) {
                currUrlIndex++
            }
        } else {
            currUrlIndex = 0
        }
        val url = "${Env.sInit!!.pptRepos[currUrlIndex]}/${page.coursewareId}/${page.coursewareId}.pdf"
        doLog(DownloadPPTDelegate::class.java.name, "currUrlIndex = $currUrlIndex url = $url")
        return url
    }

    fun createDownloadPath(downPPTPage: DownPPTPage): String {
        // Only the last path segment of the id is kept, so an id of "a/b" is saved as "b.pdf"
        // directly in the cache directory.
        val fileName = File(downPPTPage.coursewareId).name
        return Env.sApp.cacheDir.toString() + File.separator + fileName + ".pdf"
    }

}
