/*
 * Opens the zip at localCache and extracts each entry whose name contains "pdf". It parses the
 * single "kpm" entry as Metadata and joins both into a ChipIndex that holds the still-open
 * ZipFile. Each emitted index also goes to the listener given to setListener.
 */
package com.galtabex.live.model.livedomain.datasource.archive

import com.galtabex.live.log.doLog
import com.galtabex.live.model.proto.file.Metadata
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.io.File
import java.util.Collections
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

/**
 * 解压
 * 构建索引
 */
class ChipIndexCacher(val localCache: String) : IndexSource<ChipIndex> {
    private var running = false
    private var consumer: Consumer<ChipIndex>? = null

    override fun observe(): Observable<ChipIndex> {
        running = true
        doLog(javaClass.name, "start unzip")
        // The zip is opened as soon as observe is called, before any subscription, and an emitted
        // index takes over ownership of it.
        val zipFile = ZipFile(localCache)
        val pptFileStream = Observable.fromIterable(Collections.list(zipFile.entries()))
            .filter(PdfEntryFilter)
            .flatMap(EntryFileExtractor(zipFile))
        val metadataStream = Observable.fromIterable(Collections.list(zipFile.entries()))
            .filter(KpmEntryFilter)
            .map(KpmMetadataReader(zipFile))
        // Set once an index is emitted, so the zip stays open for whoever holds that index.
        var handedOut = false
        // Zip waits for the full extracted list and one metadata value; if there is no kpm entry,
        // nothing is emitted and doFinally closes the file.
        return Observable.zip(pptFileStream.toList().toObservable(), metadataStream.singleElement().toObservable(), ChipIndexCombiner(zipFile))
            .doOnNext { handedOut = true; consumer?.accept(it) }
            .doFinally {
                running = false
                if (!handedOut) zipFile.close()
            }
    }

    override fun isRunning(): Observable<Boolean> {
        // A snapshot of the flag at call time; later changes are not pushed.
        return Observable.just(running)
    }

    override fun setListener(consumer: Consumer<ChipIndex>) {
        this.consumer = consumer
    }

    object PdfEntryFilter : Predicate<ZipEntry> {
        override fun test(it: ZipEntry): Boolean {
            // Substring match, so a name like "a.pdf.bak" also passes.
            return it.name.contains("pdf")
        }
    }

    class EntryFileExtractor(private val zipFile: ZipFile) : Function<ZipEntry, Observable<File>> {
        override fun apply(it: ZipEntry): Observable<File> {
            return IndexUtil.unZipFile(zipFile, it)
        }
    }

    object KpmEntryFilter : Predicate<ZipEntry> {
        override fun test(it: ZipEntry): Boolean {
            return it.name.contains("kpm")
        }
    }

    class KpmMetadataReader(private val zipFile: ZipFile) : Function<ZipEntry, Metadata> {

        override fun apply(it: ZipEntry): Metadata {
            val inputStream = zipFile.getInputStream(it)
            // use closes the entry stream even if parsing throws.
            return inputStream.use { Metadata.parseFrom(it.readBytes()) }
        }
    }

    class ChipIndexCombiner(private val zipFile: ZipFile) : BiFunction<List<File>, Metadata, ChipIndex> {
        override fun apply(pptFiles: List<File>, metadata: Metadata): ChipIndex {
            return ChipIndex(
                Collections.list(zipFile.entries()),
                metadata,
                zipFile, pptFiles
            )
        }
    }
}
