/*
 * Replays recorded discussion messages from a local zip archive into the DiscussDataCenter. Call
 * decodeMetaFile first: it picks the ClassMeta for the current class and stores its index nodes
 * sorted by start time. decodePackage then finds the node whose time range covers a given
 * timeline, takes up to five nodes from there, and decodes the matching zip entries one after
 * another. Each entry is parsed on an IO thread, and every batch of messages is pushed out with
 * its timeline. isLoading stays true from the start of a decodePackage run until its last entry
 * finishes or it finds nothing to load.
 */
package com.galtabex.discuss.datasource.playback

import com.galtabex.discuss.DiscussDataCenter
import com.galtabex.discuss.DiscussManager
import com.galtabex.discuss.common.log as log2
import com.galtabex.discuss.datasource.DiscussDataSource
import com.galtabex.live.discuss.packet.ClassMeta
import com.galtabex.live.discuss.packet.DownDiscussMessage
import com.galtabex.live.discuss.packet.DownDiscussMessagePacket
import com.galtabex.live.discuss.packet.IndexNode
import com.galtabex.live.discuss.packet.Metadata
import com.galtabex.live.model.livedomain.ver2.ParserGroup
import com.galtabex.live.model.livedomain.ver2.parser.RacketPacket
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

abstract class AbstractPlaybackDiscussDataSource(private val discussDataCenter: DiscussDataCenter) : DiscussDataSource {

    /**
     * Sorted ascending by outTlStart in decodeMetaFile; decodePackage searches this list for the
     * node that covers a timeline.
     */
    protected var indexNodeList = emptyList<IndexNode>()
    protected var discussZipFile: File? = null
    private val compositeDisposable = CompositeDisposable()
    protected var isLoading = false

    /**
     * Entries are decoded strictly one at a time, because the next entry is opened only from
     * decodeFragment's completion or error callback; the zip stays open until the iterator runs
     * out, and then it is closed and isLoading is cleared.
     */
    private fun unZipFile(zipFile: ZipFile, entries: Iterator<ZipEntry>) {
        if (entries.hasNext()) {
            log2(TAG, "hasMoreElements")
            val inputStream: InputStream = zipFile.getInputStream(entries.next())
            decodeFragment(inputStream) {
                unZipFile(zipFile, entries)
            }
        } else {
            isLoading = false
            try {
                zipFile.close()
            } catch (e: IOException) {
            }
            log2(TAG, "本次解析完毕")
        }
    }

    /**
     * Reads the stream in 4096-byte chunks on an IO thread and splits each chunk into packets with
     * ParserGroup. Every packet with a RacketPacket head and a DownDiscussMessagePacket body is
     * emitted as its timeline paired with its messages. onComplete runs after both an error and a
     * normal finish, so the caller's chain always moves on.
     */
    fun decodeFragment(inputStream: InputStream, onComplete: (() -> Unit)) {
        val subscribe = Observable.create<Pair<Int, List<DownDiscussMessage>>> {
            val parserGroup = ParserGroup()
            val bytes = ByteArray(4096)
            var length: Int
            try {
                while (inputStream.read(bytes).also { length = it } > 0) {
                    // copyOf(length) passes only the bytes actually read; for example, a last read
                    // of 1000 bytes yields a 1000-byte array rather than the whole 4096-byte
                    // buffer.
                    parserGroup.splitPackages(bytes.copyOf(length)).forEach { packet ->
                        val cmd = packet.head
                        val pkg = packet.data
                        if (cmd is RacketPacket && pkg is DownDiscussMessagePacket) {
                            it.onNext(Pair(cmd.head.timeLine, pkg.messagesList))
                        }
                    }
                }
            } finally {
                inputStream.close()
            }
            try {
                inputStream.close()
            } catch (e: IOException) {
            }
            it.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .subscribe({
                // The Pair holds the timeline first and the messages second, so the arguments are
                // swapped here to match receiveNewData.
                discussDataCenter.receiveNewData(it.second, it.first)
                log2(TAG, "receiveNewData size = ${it.second.size}")
            }, {
                log2(TAG, "decodeFragment error -> message = ${it.message}")
                onComplete()
            }, {
                log2(TAG, "onComplete")
                onComplete()
            })
        // Tracked so that release can cancel any parsing still in flight.
        compositeDisposable.add(subscribe)
    }

    /**
     * Returns the first ClassMeta whose id equals the current chat's classId as a string, and
     * later matches are ignored. If chatBean is null, the compared id is the literal string
     * "null". When nothing matches, indexNodeList keeps its previous value.
     */
    fun decodeMetaFile(inputStream: InputStream): ClassMeta? {
        val metadata = Metadata.parseFrom(inputStream)
        try {
            inputStream.close()
        } catch (e: IOException) {
        }
        val classId = DiscussManager.chatBean?.classId.toString()
        val classMetaMap = mutableListOf<ClassMeta>()
        metadata.classMetaList.forEach {
            if (it.id == classId) classMetaMap.add(it)
        }
        return if (classMetaMap.isEmpty()) {
            log2(TAG, "classMeta 中没有 classId = $classId 的数据")
            null
        } else {
            // Side effect that decodePackage depends on: if this never runs, the list stays empty
            // and decodePackage finds no node.
            indexNodeList = classMetaMap[0].classIndexList.sortedBy {
                it.outTlStart
            }
            classMetaMap[0]
        }
    }

    fun decodePackage(file: File, timeLine: Long) {
        if (!file.exists()) {
            log2(TAG, "${file.absolutePath} 不存在")
            return
        }
        isLoading = true
        val zipFile = try {
            ZipFile(file)
        } catch (e: Exception) {
            isLoading = false
            log2(TAG, e.message.toString())
            return
        }
        // Indexes the entries by name so that each IndexNode.slice can be looked up; if two
        // entries share a name, the last one wins.
        val entryMap = mutableMapOf<String, ZipEntry>()
        zipFile.entries().iterator().run {
            while (hasNext()) {
                val element = next()
                val name = element.name
                entryMap[name] = element
            }
        }
        // Both bounds are inclusive, and the earliest matching node in sorted order is used.
        val nodeList = indexNodeList.find {
            it.outTlStart.toLong() <= timeLine && timeLine <= it.outTlEnd.toLong()
        }
        if (nodeList == null) {
            isLoading = false
            try {
                zipFile.close()
            } catch (e: IOException) {
            }
            log2(TAG, "没有更多数据可以加载")
            return
        }
        val nodeIndex = indexNodeList.indexOf(nodeList)
        // Example: with 8 nodes and a match at index 5, subList(5, min(10, 8)) gives nodes 5 to 7,
        // which is three slices. Slices that have no entry in the zip are skipped without any log
        // message.
        val fragmentList = indexNodeList.subList(nodeIndex, minOf(nodeIndex + 5, indexNodeList.size))
        val entries = mutableListOf<ZipEntry>()
        fragmentList.forEach {
            entryMap[it.slice]?.let { it1 ->
                entries.add(it1)
            }
        }
        log2(TAG, "本次解析 ${fragmentList.size} 片文件")
        // Returns at once, while decoding carries on asynchronously through the callbacks.
        unZipFile(zipFile, entries.iterator())
    }

    override fun send(message: String) {
        // do nothing
    }

    /**
     * A disposed CompositeDisposable also disposes anything added to it later, so this instance
     * cannot decode again after release.
     */
    override fun release(sendCloseToServer: Boolean) {
        isLoading = false
        compositeDisposable.dispose()
    }

    companion object {
        private const val TAG = "PlayBack"
    }
}
