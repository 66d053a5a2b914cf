/*
 * Turns a seek request into one list of actions sorted by timeline. Slice names are chosen from
 * the metadata indexes, and each slice's bytes are fetched in turn from the archive or by
 * download. Those bytes are parsed, filtered by timeline, then merged and sorted on the io
 * scheduler. Downloads are shared through the tasks map, keyed by URL, so seeks asking for the
 * same slice join one running download. A single slice that fails errors the whole seek, because
 * the sorted list is built only after every slice has emitted.
 */
package com.galtabex.live.model.livedomain.datasource.chipplayback

import com.galtabex.live.log.doLog
import com.galtabex.live.model.bean.LiveAction
import com.galtabex.live.model.codec.MessageCenter
import com.galtabex.live.model.livedomain.datasource.Loader
import com.galtabex.live.model.livedomain.datasource.archive.ChipIndex
import com.galtabex.live.model.livedomain.datasource.archive.IndexUtil
import com.galtabex.live.model.livedomain.ver2.ParserGroup
import com.galtabex.live.model.proto.file.IndexNode
import com.galtabex.live.model.retry.IRetryAble
import com.galtabex.live.model.retry.IRetryItem
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Loads the actions of a chip playback seek. The metadata's indexes name the slices (chips) that
 * hold the recorded frames: media and video slices from the last one starting at or before startTl
 * up to endTl, and for a seek (any type but 2, auto play) the signal slices up to startTl, whose
 * actions rebuild the state at the start point. Slices come from the local archive (chipIndex) or
 * are downloaded from the playback's metaPrefix hosts; a download waits while the courseware
 * downloads (indexProvider) and reports its progress in percent to loadTimeCallback.
 */
class ChipSeekLoader(
        private var messageCenter: MessageCenter?,
        private val chipIndex: ChipIndex? = null,
        private val indexProvider: () -> Boolean,
        private val loadTimeCallback: (Int) -> Unit
) : Loader<SeekResult, ChipSeekParams> {

    /**
     * Running downloads keyed by full URL. An entry is removed when its download completes or
     * fails, and release clears them all.
     */
    private val tasks = ConcurrentHashMap<String, MultiListenerDownloadTask>()

    override fun load(param: ChipSeekParams): Observable<SeekResult> {
        val playback = param.upPlayback
        val startTl = playback.startTl
        val endTl = playback.endTl
        val meta = param.metaData
        val ranged = slicesFor(meta.mediaIndexList, startTl, endTl) + slicesFor(meta.videoIndexList, startTl, endTl)
        val signals = if (playback.playbackType == 2) emptyList() else
            meta.signalIndexList.filter { it.timeline <= startTl }.map { it.slice }
        // A slice that appears in both the signal and ranged lists is fetched once; the filter
        // below then accepts its actions under either rule.
        val all = (signals + ranged).distinct()
        doLog(TAG, "seek $startTl-$endTl slices:${all.size} seekId:${param.seekId}")
        // concatMap fetches one slice after another, so this counter gives ordered progress: with
        // 4 slices the callback gets 25, 50, 75, 100.
        var done = 0
        return Observable.fromIterable(all)
                .concatMap { slice ->
                    sliceBytes(param, slice).map { bytes ->
                        loadTimeCallback(++done * 100 / all.size)
                        val inRange = ranged.contains(slice)
                        val inSignal = signals.contains(slice)
                        ParserGroup("chip").parse(bytes).map { LiveAction<Any>(it) }.filter {
                            // An action with no basePb is kept only when its slice is in range.
                            // Ranged actions keep the half-open window [startTl, endTl), while
                            // signal actions keep everything up to and including startTl.
                            val tl = it.basePb?.timeLine ?: return@filter inRange
                            (inRange && tl >= startTl && tl < endTl) || (inSignal && tl <= startTl)
                        }
                    }
                }
                .flatMap { Observable.fromIterable(it) }
                .toSortedList(compareBy<LiveAction<*>> { it.basePb?.timeLine ?: 0L })
                .map { SeekResult(param.seekId, it) }
                .toObservable()
                .subscribeOn(Schedulers.io())
    }

    private fun slicesFor(nodes: List<IndexNode>, startTl: Int, endTl: Int): List<String> {
        val sorted = nodes.sortedBy { it.timeline }
        // Starts at the last node at or before startTl, since that slice covers startTl. With no
        // such node, -1 is raised to 0. Example: timelines 0, 1000, 2000 with startTl 1500 and
        // endTl 2500 give first = 1, which keeps the 1000 and 2000 slices.
        val first = sorted.indexOfLast { it.timeline <= startTl }.coerceAtLeast(0)
        return sorted.drop(first).filter { it.timeline < endTl }.map { it.slice }
    }

    private fun sliceBytes(param: ChipSeekParams, slice: String): Observable<ByteArray> {
        val index = chipIndex
        if (index != null) {
            return Observable.fromCallable {
                // Tries the exact entry name, then any archive file whose name ends with the
                // slice. first throws when neither matches, and fromCallable turns that into an
                // error for the seek.
                val entry = index.zipFile.getEntry(slice) ?: index.allFile.first { it.name.endsWith(slice) }
                index.zipFile.getInputStream(entry).use { it.readBytes() }
            }
        }
        val dir = IndexUtil.getFileDir() + param.roomId + File.separator
        val prefixes = param.playbackInfo?.metaPrefix.orEmpty()
        // Polls at once and then every 100 ms until indexProvider returns false. take(1) stops the
        // polling, so the download starts only once the courseware is no longer downloading.
        return Observable.interval(0, 100, TimeUnit.MILLISECONDS)
                .filter { !indexProvider() }
                .take(1)
                .flatMap {
                    Observable.create<ByteArray> { emitter ->
                        if (prefixes.isEmpty()) {
                            emitter.onError(Throwable("no playback host for $slice"))
                            return@create
                        }
                        // A SliceDownload is built per host prefix. A null file reaching the
                        // callback becomes this slice's error.
                        IRetryAble.retry<File, String>(prefixes, { SliceDownload(dir, it, slice) }) { file ->
                            if (file != null) {
                                emitter.onNext(file.readBytes())
                                emitter.onComplete()
                            } else {
                                emitter.onError(Throwable("download fail $slice"))
                            }
                        }
                    }
                }
    }

    /**
     * One host's try at a slice. A slice already on disk is used as it is; two seeks asking for the
     * same slice share one download.
     */
    private inner class SliceDownload(val dir: String, val host: String, val slice: String) : IRetryItem<File> {
        override fun doRequest(callback: (status: Boolean, result: File?) -> Unit) {
            val file = File(dir, slice)
            // An empty file counts as absent and is downloaded again.
            if (file.exists() && file.length() > 0) {
                callback(true, file)
                return
            }
            File(dir).mkdirs()
            val url = "$host/$slice"
            val listener = object : MultiListenerDownloadTask.SupportFileDownloadSampleListener {
                override fun completed(task: BaseDownloadTask?) {
                    tasks.remove(url)
                    callback(true, file)
                }

                override fun error(task: BaseDownloadTask?, throwable: Throwable?) {
                    tasks.remove(url)
                    doLog(TAG, "download $url error:${throwable?.message}")
                    callback(false, null)
                }
            }
            // A download already running for this URL just gains this listener, so both waiting
            // requests are called back when it finishes.
            val running = tasks[url]
            if (running != null) {
                running.addListener(listener)
            } else {
                val task = FileDownloader.getImpl().create(url).setPath(file.path).makeMultiListenerSupport()
                tasks[url] = task.addListener(listener)
                task.start()
            }
        }
    }

    /**
     * Pauses every tracked download and empties the map, so a later request for the same URL
     * starts a new task.
     */
    override fun release() {
        tasks.values.forEach { it.pause() }
        tasks.clear()
        messageCenter = null
    }

    companion object {
        private const val TAG = "ChipSeekLoader"
    }
}
