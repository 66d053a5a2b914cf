/*
 * Adds an extension that wraps a FileDownloader task in MultiListenerDownloadTask, plus a helper
 * that prefixes a name with the archive file directory.
 */
package com.galtabex.live.model.livedomain.datasource.chipplayback

import com.galtabex.live.model.livedomain.datasource.archive.IndexUtil
import com.liulishuo.filedownloader.BaseDownloadTask

private fun withBaseDir(fileName: String): String {
    return "${IndexUtil.getFileDir()}$fileName"
}

/**
 * 为下载任务提供多监听支持
 */
fun BaseDownloadTask.makeMultiListenerSupport(): MultiListenerDownloadTask {
    return MultiListenerDownloadTask(this)
}
