/*
 * Queues archive paths and indexes them one at a time, choosing a chip or plain cacher from the
 * archive's entry names. indexFile adds a path to pendingPaths and starts processNext only when
 * nothing is running. Each cacher's completion or error removes it from indexMap and pulls the
 * next path, so indexMap holds only the cacher of the archive being indexed. The object also
 * builds extraction paths under the play_cache directory, wipes that directory and the log
 * directory, and turns zip entries into a stream of extracted files.
 */
package com.galtabex.live.model.livedomain.datasource.archive

import com.galtabex.live.LiveSdkImpl
import com.galtabex.live.Env
import com.galtabex.live.log.log
import io.reactivex.Observable
import io.reactivex.rxkotlin.toObservable
import java.io.File
import java.util.HashMap
import java.util.concurrent.LinkedBlockingDeque
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

object IndexUtil {

    private val TAG = "IndexUtil"
    val PLAY_CACHE = "play_cache"
    private val indexMap = HashMap<String, IndexSource<*>>()
    private val pendingPaths = LinkedBlockingDeque<String>()
    private var isRunning = false

    // Indexes the queued paths one after another; each completion starts the next one.
    private fun processNext() {

        // Set before the queue check so that an indexFile call made during processing only
        // enqueues; it is cleared only when the queue is found empty.
        isRunning = true
        if (pendingPaths.isNotEmpty()) {
            val time = System.currentTimeMillis()
            val path = pendingPaths.take()

            LiveSdkImpl.log(TAG, "start index path = $path")
            val cacher = createIndexCacher(path)
            indexMap[path] = cacher
            cacher.observe()
                .doOnComplete {
                    log("index time:${System.currentTimeMillis() - time}")
                    LiveSdkImpl.log(TAG, "finsh index path = $path")
                    indexMap.remove(path)
                    processNext()
                }
                .doOnError {
                    indexMap.remove(path)
                    processNext()
                }
                .subscribe(NoOpConsumer, IndexErrorConsumer)

        } else isRunning = false
    }


    /**
     * Returns the cacher currently indexing path if there is one, otherwise a new one that is not
     * added to indexMap; the cast to IndexSource<D> is unchecked.
     */
    fun <D> pullIndexCacher(path: String) =
        (indexMap[path] ?: createIndexCacher(path)) as IndexSource<D>

    // Archives with an entry whose name contains "kpm" get the chip cacher.
    private fun createIndexCacher(path: String): IndexSource<*> =
        if (ZipEntryIterable(path).any { it.name.contains("kpm") })
            ChipIndexCacher(path)
        else IndexCacher(path)

    fun indexFile(path: String) {
        pendingPaths.put(path)
        if (isRunning.not()) processNext()
    }

    fun getFileDir() = Env.sApp.filesDir.toString() + File.separator + PLAY_CACHE + File.separator

    fun cleanCaches() {

        val dir = File(getFileDir())
        deleteAllFilesOfDir(dir)

        val logFile = File(Env.logDir)
        deleteAllFilesOfDir(logFile)

        dir.mkdirs()
        logFile.mkdirs()
    }

    private fun deleteAllFilesOfDir(path: File) {
        if (path.exists().not()) return
        if (path.isFile) {
            path.delete()
            return
        }

        val files = path.listFiles()!!

        for (file in files) {
            deleteAllFilesOfDir(file)
        }
        // Children are removed first because a directory is deleted only when it is empty.
        path.delete()
    }


    fun unZipFile(zipFile: ZipFile, vararg zipEntry: ZipEntry) =
        unZipFile(zipFile, zipEntry.iterator())

    fun unZipFile(zipFile: ZipFile, iterator: Iterator<ZipEntry>): Observable<File> {
        return iterator
            .toObservable()
            .flatMap(ZipEntryExtractor(zipFile))
    }

    internal fun getFilePath(zipFile: String, name: String): String =
        getFileDir() + zipFile + File.separator + name
}
