/*
 * Prepares discussion data for offline playback from a zip archive. start() opens the archive,
 * decodes a ".kdm" entry into a ClassMeta, then extracts the entry named by meta.zipName under
 * DiscussManager.getBasePath(). On success it stores the extracted file and meta.classIndexList
 * for later loadData calls. The zip is closed by the unzip callbacks once extraction is handed
 * off, and otherwise directly in start().
 */
package com.galtabex.discuss.datasource.playback

import app.logging.find
import com.galtabex.discuss.DiscussDataCenter
import com.galtabex.discuss.DiscussManager
import com.galtabex.discuss.common.log as log2
import com.galtabex.discuss.common.unZip
import com.galtabex.live.discuss.packet.ClassMeta
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

class PlaybackOfflineDiscussDataSource(private val discussFile: File?,
                                       discussDataCenter: DiscussDataCenter)
    : AbstractPlaybackDiscussDataSource(discussDataCenter) {
    companion object {
        private const val TAG = "PlaybackOfflineDiscussDataSource"
    }

    override fun loadData(timeLine: Long) {
        // Until the extraction callback in start() sets this, loadData only logs and returns.
        val file = discussZipFile
        if (file == null) {
            log2(TAG, "没有聊天数据文件")
            return
        }
        decodePackage(file, timeLine)
    }

    override fun start() {
        log2(TAG, "playback offline start")
        val disFile = discussFile
        if (disFile?.exists() == true) {
            // Non-null while start() itself must close the zip; cleared once the unzip callbacks
            // take over closing it.
            var openZip: ZipFile? = null
            try {
                val zipFile = ZipFile(disFile)
                openZip = zipFile
                val entries = zipFile.entries()
                val kdm = entries.iterator().find(KdmEntryFilter())
                if (null != kdm) {
                    val inputStream = zipFile.getInputStream(kdm)
                    val meta = decodeMetaFile(inputStream)
                    if (null != meta) {
                        // A new enumeration is needed because the one used for the .kdm search has
                        // already been consumed.
                        val mapEntries = zipFile.entries()
                        val indexNode = mapEntries.iterator().find(ClassMetaEntryFilter(meta))

                        if (indexNode != null) {
                            zipFile.unZip(DiscussManager.getBasePath(), indexNode)
                                    .subscribe(Consumer {
                                        discussZipFile = it
                                        indexNodeList = meta.classIndexList
                                    }, Consumer<Throwable> { ThrowableLogger().accept(it); zipFile.close() }, CloseZipAction(zipFile))
                            // The error and completion callbacks now close the zip, so the close
                            // below must skip it.
                            openZip = null
                        }
                    }
                }
                // Reached with openZip still set when no .kdm entry, meta or matching index entry
                // was found.
                openZip?.close()
            } catch (e: Exception) {
                log2(TAG, e.message.toString())
                // Closes the zip only if the exception came before the handoff to the unzip
                // callbacks.
                openZip?.close()
            }
        } else {
            log2(TAG, "${disFile?.absolutePath} 文件不存在")
        }
    }

    private class KdmEntryFilter : (ZipEntry) -> Boolean {

        override fun invoke(p1: ZipEntry): Boolean {
            return isKdmEntry(p1)
        }

        private fun isKdmEntry(entry: ZipEntry): Boolean {
            return entry.name.endsWith(".kdm")
        }
    }

    private class ClassMetaEntryFilter constructor(private val meta: ClassMeta) : (ZipEntry) -> Boolean {
        override fun invoke(p1: ZipEntry): Boolean {
            return matchesClassMeta(p1, meta)
        }

        /**
         * Requires an exact name match: an entry named "a.zip" matches only when meta.zipName is
         * also "a.zip".
         */
        private fun matchesClassMeta(zipEntry: ZipEntry, meta: ClassMeta) = zipEntry.name == meta.zipName

    }

    /**
     * 处理错误
     */
    private class ThrowableLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.printStackTrace()
            log2(TAG, t.message.toString())
        }

    }

    /**
     * Runs when the unzip stream completes, closing the archive after extraction.
     */
    private class CloseZipAction constructor(private val zipFile: ZipFile) : Action {

        override fun run() {
            zipFile.close()
        }

    }
}
