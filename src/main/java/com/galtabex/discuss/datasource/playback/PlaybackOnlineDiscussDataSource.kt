/*
 * Loads chat data for online playback by fetching a playback index from the server, then
 * downloading and checking a meta file, then a packaged zip, and falling back to
 * fragment-by-fragment downloads when the zip fails its md5 check or runs out of retries. Each
 * step starts the next one from its completion callback, so the chain always runs index, meta
 * file, zip, then fragments. Downloaders still running are kept in a shared list so release can
 * pause them. loadData decodes the zip when the zip source is active and a zip file is set;
 * otherwise it decodes up to five fragment files already on disk, starting at the one that covers
 * the requested timeline.
 */
package com.galtabex.discuss.datasource.playback

import com.galtabex.discuss.DiscussDataCenter
import com.galtabex.discuss.DiscussManager
import com.galtabex.discuss.common.createRequest
import com.galtabex.discuss.common.log as log2
import com.galtabex.discuss.net.DiscussApi
import com.galtabex.discuss.net.bean.PlaybackIndexResponse
import com.galtabex.live.discuss.packet.ClassMeta
import com.galtabex.live.discuss.packet.IndexNode
import com.galtabex.live.getFileMd5Safe
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import java.io.File
import java.io.FileInputStream
import kotlin.math.min

/**
 * 在线回放模式下的聊天数据
 */
internal class PlaybackOnlineDiscussDataSource(discussDataCenter: DiscussDataCenter) : AbstractPlaybackDiscussDataSource(discussDataCenter) {

    companion object {

        private const val TAG = "PlaybackOnlineDiscussDataSource"

        /**
         * sourceFrom starts as SOURCE_ZIP, but loadData still uses fragments until discussZipFile
         * is set.
         */
        private const val SOURCE_ZIP = 0
        private const val SOURCE_FRAGMENT = 1
    }

    private val discussDataCenter: DiscussDataCenter = discussDataCenter

    /**
     * Replaced as a whole each time a meta file passes its md5 check and decodes.
     */
    private val classIndexList = mutableListOf<IndexNode>()

    /**
     * Holds every downloader that may still be running, so release can pause it; each download
     * removes its own downloader when it finishes or finally fails.
     */
    private val downloaderList = mutableListOf<Downloader>()
    /**
     * Created on first use and reused by the retry callback, which calls downloadMetaFile again.
     */
    private var metaFileDownloader: Downloader? = null
    private var zipDownloader: Downloader? = null

    /**
     * Set by start; supplies the URL prefixes, the meta file name and its md5 for every later
     * download.
     */
    private var playbackIndexResponse: PlaybackIndexResponse? = null

    private var sourceFrom = SOURCE_ZIP

    override fun start() {
        log2(TAG, "playback online start")

        // If the request fails, or succeeds with a null body, the chain stops here and nothing is
        // downloaded.
        BaseRequestHelper.sendRequestWithListener(DiscussApi.PlaybackApi.getIndex(createRequest()), object : ResultCallback<PlaybackIndexResponse> {
            override fun onSuccess(response: PlaybackIndexResponse?) {
                log2(TAG, response.toString())
                response?.let {
                    playbackIndexResponse = it
                    downloadMetaFile()
                }
            }

            override fun onFail(errorCode: Int, message: String?) {
                log2(TAG, "请求回放数据失败, errorCode = $errorCode, message = $message")
            }
        })
    }

    /**
     * The zip failed, so loadData is switched to the fragment branch before any fragment exists on
     * disk.
     */
    private fun downloadFragment() {
        sourceFrom = SOURCE_FRAGMENT

        val timeline = discussDataCenter.getTimeline()
        // The range is inclusive at both ends; if no node covers the timeline, indexOf returns -1
        // and the chain ends at once.
        val indexNode = indexNodeList.find {
            timeline in it.outTlStart..it.outTlEnd
        }
        // Passing null makes downloadFragment create and register a new downloader.
        val downloader: Downloader? = null
        downloadFragment(downloader, indexNodeList.indexOf(indexNode))
    }

    private fun downloadMetaFile() {
        if (metaFileDownloader == null) {
            val downloader = Downloader(playbackIndexResponse?.getMetaPrefix() ?: listOf())
            downloaderList.add(downloader)
            metaFileDownloader = downloader
        }
        metaFileDownloader?.downloadFileFromDifferentSource(playbackIndexResponse?.getMetaFile()
                ?: "",
            DiscussManager.getBasePath() + File.separator + "playbackIndex", { f ->
                val md5 = getFileMd5Safe(f)
                log2(TAG, "download metaFile completed!!! ")
                // On an md5 mismatch only a log is written: there is no retry and no zip download,
                // so the chain stops.
                if (md5 != playbackIndexResponse?.getMetaMd5()) {
                    log2(TAG, "md5 不匹配。md5 = $md5，正确的 md5 = ${playbackIndexResponse?.getMetaMd5()}")
                } else {
                    val classMeta = decodeMetaFile(FileInputStream(f))
                    if (classMeta != null) {
                        classIndexList.clear()
                        classIndexList.addAll(classMeta.classIndexList)
                        downloadZip(classMeta)
                    }
                }
                metaFileDownloader?.let {
                    downloaderList.remove(it)
                }
            }, {
                // This callback is a retry: the same downloader is reused because
                // metaFileDownloader is already set.
                downloadMetaFile()
            }, {
                metaFileDownloader?.let {
                    downloaderList.remove(it)
                }
                log2(TAG, "download meta file fail, and retry fail")
            })
    }

    private fun downloadZip(classMeta: ClassMeta) {
        if (zipDownloader == null) {
            val downloader = Downloader(playbackIndexResponse?.getMetaPrefix() ?: listOf())
            downloaderList.add(downloader)
            zipDownloader = downloader
        }
        log2(TAG, "downloadZip -> name = ${classMeta.zipName}")

        val zipFileName = classMeta.zipName
        zipDownloader?.downloadFileFromDifferentSource(zipFileName,
            DiscussManager.getBasePath() + File.separator + "zip", { f ->
                val md5 = getFileMd5Safe(f)
                log2(TAG, "downloadZip completed!!")
                if (md5 != classMeta.md5) {
                    log2(TAG, "md5 不匹配。 md5 = $md5，正确的 md5 = ${classMeta.md5}")
                    // A bad zip leaves discussZipFile unchanged and falls back to fragments.
                    downloadFragment()
                } else {
                    log2(TAG, "下载聊天打包文件成功！")
                    sourceFrom = SOURCE_ZIP
                    discussZipFile = f
                }
                zipDownloader?.let {
                    downloaderList.remove(it)
                }
            }, {
                downloadZip(classMeta)
            }, {
                zipDownloader?.let {
                    downloaderList.remove(it)
                }
                downloadFragment()
            })
    }

    /**
     * Downloads fragments one by one from index to the end of indexNodeList; fragments before the
     * starting index are not fetched by this chain.
     */
    private fun downloadFragment(downloader: Downloader?, index: Int) {
        if (index < 0 || index >= indexNodeList.size) {
            log2(TAG, "所有分片下载完毕，已经没有更多分片")
            return
        }
        val downloader2 = downloader ?: Downloader(playbackIndexResponse?.getMetaPrefix()
                ?: listOf()).also {
            downloaderList.add(it)
        }
        val indexNode = indexNodeList[index]
        log2(TAG, "downloadFragment -> name = ${indexNode.slice}")


        val fragmentFileName = indexNode.slice
        downloader2.downloadFileFromDifferentSource(fragmentFileName,
            DiscussManager.getBasePath() + File.separator + "fragment", { f ->
                val md5 = getFileMd5Safe(f)
                log2(TAG, "downloadFragment completed!!")
                if (md5 != indexNode.md5) {
                    log2(TAG, "md5 不匹配。 md5 = $md5，正确的 md5 = ${indexNode.md5}")
                    // A fragment with the wrong md5 is deleted, so loadData later counts it as
                    // missing, and the chain still moves on.
                    f.delete()
                }
                downloadFragment(null, index + 1)
                downloaderList.remove(downloader2)
            }, {
                // A retry keeps the same downloader and the same index; a final failure skips to
                // the next fragment with a new downloader.
                downloadFragment(downloader2, index)
            }, {
                downloaderList.remove(downloader2)
                downloadFragment(null, index + 1)
            })
    }

    override fun loadData(timeLine: Long) {
        val zipFile = discussZipFile
        if (sourceFrom == SOURCE_ZIP && zipFile != null) {
            decodePackage(zipFile, timeLine)
        } else {
            val indexNode = indexNodeList.find {
                timeLine >= it.outTlStart && timeLine <= it.outTlEnd
            }
            indexNode?.let {
                val index = indexNodeList.indexOf(indexNode)
                // Example: index 8 in a list of 10 gives toIndex = min(13, 10) = 10, so two
                // fragments are decoded.
                val nextIndex = 5
                val toIndex = min(index + nextIndex, indexNodeList.size)

                // This local shadows the property, so the size checks below use the slice size,
                // not the full list size.
                val indexNodeList = indexNodeList.subList(index, toIndex)
                log2(TAG, "本次解析 ${indexNodeList.size} 个分片")
                var handledCount = 0
                indexNodeList.forEach { indexNode ->
                    val fragmentFile = File(DiscussManager.getBasePath() + File.separator + "fragment" + File.separator + indexNode.slice)
                    if (fragmentFile.exists()) {
                        decodeFragment(FileInputStream(fragmentFile)) {
                            // Decoding callbacks may run on other threads, so the counter is
                            // updated under this instance's lock.
                            synchronized(this) {
                                handledCount++
                                log2(TAG, "已经解析 ${handledCount} 个分片")
                                if (handledCount >= indexNodeList.size) {
                                    log2(TAG, "文件解析完成")
                                    isLoading = false
                                }
                            }
                        }
                    } else {
                        log2(TAG, "${fragmentFile.name} 不存在")
                        // Missing files count as handled, so isLoading still clears once every
                        // fragment in the slice is accounted for.
                        handledCount++
                        if (handledCount >= indexNodeList.size) {
                            log2(TAG, "文件解析完成")
                            isLoading = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Paused downloaders stay in the list; only their transfers are paused.
     */
    override fun release(sendCloseToServer: Boolean) {
        super.release(sendCloseToServer)
        downloaderList.forEach {
            it.pause()
        }
    }
}
