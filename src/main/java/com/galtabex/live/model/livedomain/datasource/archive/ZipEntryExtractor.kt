/*
 * Extracts one zip entry into the play_cache tree on the IO scheduler and emits the resulting
 * file. The entry's MD5 is computed first. An existing file with the same MD5 is left untouched;
 * otherwise the file is rewritten. The file is emitted only if its MD5 then matches, and an error
 * is signalled if not.
 */
package com.galtabex.live.model.livedomain.datasource.archive

import com.galtabex.live.getStreamMd5
import com.galtabex.live.getFileMd5Safe
import com.galtabex.live.log.log
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

internal class ZipEntryExtractor(private val zipFile: ZipFile) :
    Function<ZipEntry, Observable<File>> {

    override fun apply(zipItem: ZipEntry): Observable<File> {
        return Observable.create<File> {
            IndexUtil.log("zipItem:${zipItem.name} thread:${Thread.currentThread()}")

            val md5 = zipFile.getInputStream(zipItem).getStreamMd5()
            val filePath = IndexUtil.getFilePath(zipFile.name, zipItem.name)
            val file = File(filePath)

            val baseDir = File(IndexUtil.getFilePath(zipFile.name, "")).canonicalFile
            // Rejects any entry whose resolved path is not inside this archive's directory, for
            // example a name containing ../ segments.
            if (!file.canonicalPath.startsWith(baseDir.path + File.separator)) {
                it.onError(Throwable("zip error ${zipItem.name}"))
                return@create
            }

            if (file.parentFile.exists().not()) {
                file.parentFile.mkdirs()
            }

            // Extract again when the file is missing or its content differs from the entry
            if ((!file.exists()) || (getFileMd5Safe(file) != md5)) {
                file.delete()
                file.createNewFile()
                FileOutputStream(file).use { stream ->
                    val inputStream = zipFile.getInputStream(zipItem)
                    val buffer = ByteArray(8192)
                    try {
                        while (true) {
                            val byteCount = inputStream.read(buffer)
                            if (byteCount <= 0) break
                            // Copying only byteCount bytes keeps a short final read from writing
                            // stale bytes left in the buffer.
                            val tempRead = buffer.copyOf(byteCount)
                            stream.write(tempRead)
                        }
                    } finally {
                        inputStream.close()
                    }
                }

            }

            // This second check confirms the written content, so a truncated copy ends as an error
            // rather than an emitted file.
            if (file.exists() && md5 == getFileMd5Safe(file)) {
                it.onNext(file)
            } else {
                it.onError(Throwable("zip error ${zipItem.name}"))
            }

            it.onComplete()
        }.subscribeOn(Schedulers.io())
    }
}
