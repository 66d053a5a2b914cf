/*
 * Fetches one file into a directory as a retryable request and reports the file or a failure
 * through the callback. The local copy is named by its expected MD5, so an existing copy with a
 * matching checksum is returned without downloading. Every new download is checked against that
 * MD5 before it counts as a success.
 */
package com.galtabex.live.model.livedomain.datasource.chipplayback

import com.galtabex.live.buildInvokePath
import com.galtabex.live.getFileMd5Safe
import com.galtabex.live.log.doLog
import com.galtabex.live.model.LiveReportManager
import com.galtabex.live.model.retry.IRetryItem
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import java.io.File

class DownloadRetryItem(val dir: String, val url: String, val tail: String, val md5: String) : IRetryItem<File> {
    override fun doRequest(callback: (success: Boolean, ext: File?) -> Unit) {
        // The file name is dir with the MD5 appended directly, so dir must end with a separator;
        // dir "/cache/" and md5 "ab12" give "/cache/ab12".
        val createDownloadPath = "$dir$md5"
        val file = File(dir)
        if (!file.exists()) {
            file.mkdirs()
        }
        val tmp = File(createDownloadPath)
        // A copy from an earlier run with the right checksum is reused, and no network request is
        // made.
        if (tmp.exists() && getFileMd5Safe(tmp) == md5 ) {
            callback.invoke(true, tmp)
            return
        }
        val path = "$url/$tail"
        // Forcing a re-download makes the library fetch again even though a file may already exist
        // at this path.
        FileDownloader.getImpl().create(path)
                .setPath(createDownloadPath)
                .setForceReDownload(true)
                .setListener(object : FileDownloadSampleListener() {

                    // 下载完成
                    override fun completed(task: BaseDownloadTask?) {
                        val file = File(task!!.path)
                        val fileMD5 = getFileMd5Safe(file)
                        doLog(javaClass.name, "fileMD5:$fileMD5 md5:$md5")
                        if (fileMD5 == md5) {
                            doLog(javaClass.name, "task!!.path:${task.path} ${file.inputStream().use { it.available() }}")
                            callback.invoke(true, file)
                        } else {
                            doLog(javaClass.name, "md5 校验失败")
                            // The mismatched file is removed so no bad copy stays on disk for the
                            // next attempt.
                            file.delete()
                            callback.invoke(false, null)
                        }
                    }

                    // 下载出错
                    override fun error(task: BaseDownloadTask?, e: Throwable?) {
                        doLog(javaClass.name, "download error:${e?.message} $path createDownloadPath:$createDownloadPath ${e?.stackTrace?.buildInvokePath(30)}")
                        LiveReportManager.instance.reportDownloadFail(path,2, e?.message + e?.stackTrace?.buildInvokePath(30))
                        callback(false, null)
                    }
                }).start()
    }
}
