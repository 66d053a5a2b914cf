/*
 * Builds the discuss API service, forwards tagged log lines to the live SDK logger, and extracts
 * zip entries into a directory as an Observable of files. Each entry's MD5 is taken from the
 * archive, the file is rewritten only when it is missing or different, and it is emitted only if
 * its hash then matches.
 */
package com.galtabex.discuss.common

import com.galtabex.discuss.DiscussManager
import com.galtabex.discuss.net.DiscussApi
import com.galtabex.live.LiveSdk
import com.galtabex.live.computeMd5
import com.galtabex.live.getFileMd5Safe
import com.zenletia.galtabex.common.oss.NetworkClientFactory
import io.reactivex.Observable
import io.reactivex.rxkotlin.toObservable
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

private var debug: Boolean = true

fun isDebug() = debug

fun setDebug(isDebug: Boolean) {
    debug = isDebug
}

/**
 * A positive timeOut is passed as all three timeouts to the factory. Zero or a negative value uses
 * the factory's defaults. Both cases use DiscussManager.httpHost.
 */
fun createRetrofit(timeOut: Long = 0): Retrofit {
    return when {
        timeOut > 0 -> NetworkClientFactory.createRetrofit(DiscussManager.httpHost, timeOut, timeOut, timeOut)
        else -> NetworkClientFactory.createRetrofit(DiscussManager.httpHost)
    }
}

fun createRequest(timeOut: Long = 0) = createRetrofit(timeOut).create(DiscussApi::class.java)


fun log(tag: String, value: Any?, debug: Boolean = isDebug(), saveToFile: Boolean = true) {
    LiveSdk.logger.getLogger().log("Discuss-" + tag, value.toString())
}

/**
 * The trailing separator keeps sibling paths out: with base /data/out, the path /data/outside/a
 * does not match the prefix /data/out/.
 */
private fun File.isInside(base: File): Boolean {
    val basePath = base.canonicalPath.let { if (it.endsWith(File.separator)) it else it + File.separator }
    return canonicalPath.startsWith(basePath)
}

fun ZipFile.unZip(targetDir: String, vararg zipEntryIterator: ZipEntry): Observable<File> = unZip(targetDir, zipEntryIterator.iterator())

fun ZipFile.unZip(targetDir: String, iterator: Iterator<ZipEntry>): Observable<File> {
    // flatMap subscribes each entry on the computation scheduler, so files may be emitted in a
    // different order than the iterator gives them.
    return iterator.toObservable().flatMap { item: ZipEntry ->
        Observable.create<File> { emitter ->
            val md5 = computeMd5(getInputStream(item))
            val creatFile = File(targetDir, item.name)
            // Entry names with .. segments can resolve outside targetDir, so such an entry fails
            // instead of being written.
            if (!creatFile.isInside(File(targetDir, ""))) {
                emitter.onError(Throwable("unZip fail " + item.name))
                return@create
            }

            if (!creatFile.parentFile.exists()) {
                creatFile.parentFile.mkdirs()
            }

            // Only rewrite the file when it is missing or its content differs from the archive entry
            if (!creatFile.exists() || getFileMd5Safe(creatFile) != md5) {
                creatFile.delete()
                creatFile.createNewFile()
                FileOutputStream(creatFile).use { fs ->
                    val input = getInputStream(item)
                    val buff = ByteArray(8 * 1024)
                    try {
                        var len = input.read(buff)

                        while (len > 0) {
                            fs.write(buff.copyOf(len))
                            len = input.read(buff)
                        }
                    } finally {
                        input.close()
                    }
                }
            }
            // This hash check runs for both skipped and rewritten files, so a short or failed
            // write becomes an error for that entry.
            if (creatFile.exists() && getFileMd5Safe(creatFile) == md5) {
                emitter.onNext(creatFile)
                emitter.onComplete()
            } else {
                emitter.onError(Throwable("unZip fail " + item.name))
            }
        }.subscribeOn(Schedulers.computation())
    }
}
