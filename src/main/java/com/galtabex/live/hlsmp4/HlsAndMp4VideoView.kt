/*
 * Plays either an HLS stream or a local MP4 in an embedded ExoPlayer and reports playback state to
 * a PlayerFragment and PlayerControls. For HLS, prepareHls downloads the playlist address by
 * address, checks each download's MD5, AES-decrypts it in place with a key derived from
 * HlsData.key, then prepares it. prepareMp4 instead decrypts the file's first 512 bytes on a
 * background context, using a key taken from the file's last 32 bytes, writes them back and
 * prepares on the main thread. Both paths end in prepare, which picks the media source type from a
 * forced extension. The isPlaying flag, changed by play and pause, gates buffering UI and periodic
 * progress updates.
 */
package com.galtabex.live.hlsmp4

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.FileDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.galtabex.live.Env
import com.galtabex.live.HlsData
import com.galtabex.live.R
import com.galtabex.live.binding.ExoPlayerBinding
import com.galtabex.live.buildInvokePath
import com.galtabex.live.getFileMd5
import com.galtabex.live.getFileMd5Safe
import com.galtabex.live.getStreamMd5
import com.galtabex.live.getStringMd5
import com.galtabex.live.runOnUiThread
import com.galtabex.live.log.log
import com.galtabex.live.model.AESUtils
import com.galtabex.live.model.LiveReportManager
import com.galtabex.live.model.DataCallBack
import com.galtabex.live.playback.ui.PlayerControls
import com.galtabex.live.playback.ui.PlayerFragment
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import java.io.ByteArrayInputStream
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.util.Arrays
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Delegating to MainScope makes the view its own coroutine scope on the main dispatcher, and
 * onDetachedFromWindow cancels that scope.
 */
class HlsAndMp4VideoView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    CoroutineScope by MainScope() {

    /**
     * Kotlin runs property initializers in declaration order, and dataSourceFactory below reads
     * this value through buildHttpDataSourceFactory, so this line must stay above it.
     */
    var userAgent: String = Util.getUserAgent(context, "ExoPlayer")
    private var isM3u8 = false
    var mp4Md5: String
    /**
     * Local flag that mirrors the playWhenReady requests made through play and pause; setPlaying
     * changes it without touching the player.
     */
    private var isPlaying = false
    /**
     * Playback position as a fraction of duration, from 0 when the duration is unknown, recomputed
     * by updateProgress.
     */
    var currProgress = 0f
    /**
     * Built once at construction, so HLS and MP4 sources both read through the HLS download cache
     * returned by Env.
     */
    private var dataSourceFactory: DataSource.Factory = buildDataSourceFactory()

    /**
     * Separates the first STATE_READY after preparing from later ones; nothing in this class
     * resets it to false.
     */
    private var prepared = false

    val simpleExoView: ExoPlayerBinding

    var hlsDatas: List<HlsData> =   listOf()

    var kControllerCallback: PlayerControls? = null
    var mainView: PlayerFragment? = null

    var mp4File: File? = null
    var player: SimpleExoPlayer

    init {
        val binding = DataBindingUtil.inflate<ExoPlayerBinding>(LayoutInflater.from(context), R.layout.layout_exo, this, true)
        simpleExoView = binding
        mp4Md5=""
        player = ExoPlayerFactory.newSimpleInstance(
            context,
            buildRenderersFactory(false),
            DefaultTrackSelector(AdaptiveTrackSelection.Factory())
        )
        player.addListener(object: Player.EventListener {
            override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {
            }

            override fun onLoadingChanged(isLoading: Boolean) {
                // Buffering UI is shown only while playback was requested, but progress is
                // refreshed on every loading change.
                if (isPlaybackPlaying()) {
                    if (isLoading) {
                        mainView?.showBuffering()
                    } else {
                        mainView?.showBufferComplete()
                    }
                }
                updateProgress()
            }

            override fun onPlayerError(error: ExoPlaybackException?) {
                // Stops playback first; the retry callback hides the error and re-runs playSource,
                // which restarts HLS from the first address or re-decrypts the MP4.
                pause()
                log(javaClass.name, "hls or mp4 error:${error?.stackTrace?.buildInvokePath(20)}")

                mainView?.run {
                    onError(
                        "播放错误(hm):${error?.sourceException?.message}",
                        object : DataCallBack<Int> {
                            override fun accept(data: Int) {
                                mainView?.hideError()
                                playSource()
                            }
                        }
                    )
                }
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    Player.STATE_READY -> {
                        // On the first ready state the video size, duration and hold state are
                        // reported; any later ready state (for example after a seek) calls onEnd
                        // instead.
                        if (!prepared) {
                            prepared = true
                            // videoFormat is force-unwrapped, so this assumes a video track was
                            // selected before the first STATE_READY.
                            mainView?.getSizeListener()?.invoke(player.videoFormat!!.width, player.videoFormat!!.height)
                            mainView?.hideLoadDatas()
                            kControllerCallback?.onResize(0, getDuration())
                            kControllerCallback?.onHold()
                        } else {
                            kControllerCallback?.onEnd()
                        }
                    }
                    Player.STATE_ENDED -> {
                        updateProgress()
                        resetPlayback()
                    }
                    Player.STATE_BUFFERING -> {
                        // Example: position 119500 ms of a 120000 ms duration leaves 500 ms, under
                        // the 1000 ms limit, so playback is reset as if it had ended; a zero
                        // position or unknown duration skips this check.
                        val curr = getCurrentPosition()
                        val dur = getDuration()
                        // 缓冲时距结尾不足1秒，按播放结束处理
                        if (curr != 0 && dur != 0 && (dur - curr) < 1000) {
                            updateProgress()
                            resetPlayback()
                        }
                    }
                }
                log(javaClass.name, "playbackState:$playbackState")
            }
        })

        simpleExoView.player.setPlayer(player)
        // Playback controls come from PlayerControls, so the binding's built-in controller is
        // turned off.
        simpleExoView.player.setUseController(false)

        runOnUiThread {
            while (true) {
                // Progress is pushed once a second only while playback is requested, avoiding
                // updates while paused.
                if (isPlaybackPlaying()) {
                    updateProgress()
                }
                delay(1000)
            }
        }
    }

    /**
     * Rewinds to 0 and drops playWhenReady, so the next play starts from the beginning, then shows
     * the end screen.
     */
    private fun resetPlayback() {
        isPlaying = false
        player.seekTo(0)
        player.playWhenReady = false

        mainView?.showPlayEnd()
    }

    private fun playSource() {
        if (isM3u8) {
            prepareHls(hlsDatas)
        } else {
            // mp4File is force-unwrapped, so MP4 mode needs prepareMp4 to have run before a retry.
            prepareMp4(mp4File!!, mp4Md5)
        }
    }

    private fun resetMp4() {
        // Works only when a cache exists for the current MD5; the cache is cleared only after the
        // restored file's MD5 matches the expected value, so a failed restore keeps it.
        if (mp4File != null && Mp4Cache.hasCache(mp4Md5)) {
            log(javaClass.name, "resetMp4")
            Mp4Cache.restoreFile(mp4File!!, mp4Md5)

            val md5 = getFileMd5Safe(mp4File!!)
            if (md5 == mp4Md5) {
                Mp4Cache.clearCache(mp4Md5)
            }
        }
    }

    private fun updateProgress() {
        // Example: position 30000 ms with duration 120000 ms gives 0.25, which is handed to
        // setPlaybackVolume.
        currProgress = if (getDuration() == 0) 0f else (getCurrentPosition().toFloat() / getDuration())

        log(
            javaClass.name,
            "kControllerCallback:" + kControllerCallback.toString() + " progress:" + currProgress + " width:" + simpleExoView.root.width + " height:" + simpleExoView.root.height + " visible:" + simpleExoView.root.visibility
        )
        kControllerCallback?.setPlaybackVolume(currProgress)
    }

    fun isPlaybackPlaying(): Boolean {
        return isPlaying
    }

    fun pause() {
        // Both play and pause do nothing when already in the requested state, so controller
        // callbacks fire once per change.
        if (isPlaying) {
            isPlaying = false
            player.playWhenReady = false
            kControllerCallback?.onPause()
        }
    }

    fun play() {
        if (!isPlaying) {
            isPlaying = true
            player.playWhenReady = true
            mainView?.hidePlayEnd()
            kControllerCallback?.onPlay()
        }
    }

    /**
     * C.TIME_UNSET is mapped to 0 before narrowing to Int, so callers never see the unset marker.
     */
    fun getCurrentPosition() = player.currentPosition.let { if (it == C.TIME_UNSET) 0 else it.toInt() }

    fun getDuration() = player.duration.let { if (it == C.TIME_UNSET) 0 else it.toInt() }

    fun getPlayPorgress(): Float {
        return currProgress
    }

    fun isM3u8(): Boolean {
        return isM3u8
    }

    fun setM3u8(flag: Boolean) {
        isM3u8 = flag
    }

    fun isPlaying(): Boolean {
        return this.isPlaying
    }

    fun setPlaying(flag: Boolean) {
        isPlaying = flag
    }

    fun playOrPause() {
        if (isPlaying) {
            pause()
        } else {
            play()
        }
    }

    fun releasePlayer() {
        // Once released, the player is not recreated here, so later prepare or play calls on this
        // view have no player to drive.
        player.release()
        isPlaying = false
    }

    fun stop(){
        player.stop()
    }

    fun useExtensionRenderers(): Boolean {
        return "withExtensions" == ""
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        log(javaClass.name, "onDetachedFromWindow")
        // Dropping the controller callback and cancelling the scope stop updates after detach,
        // while resetMp4 runs between them.
        kControllerCallback = null
        resetMp4()
        cancel()
    }

    fun setSpeed(sped: Float) {
        // Only the speed is given, so pitch keeps its default.
        player.playbackParameters = PlaybackParameters(sped)
    }

    fun buildHttpDataSourceFactory(): HttpDataSource.Factory {
        return DefaultHttpDataSourceFactory(userAgent)
    }


    fun buildDataSourceFactory(): DataSource.Factory {
        val upstreamFactory = DefaultDataSourceFactory(context, buildHttpDataSourceFactory())
        // Network reads go through DefaultDataSourceFactory, which also handles file URIs such as
        // the local playlists and MP4s passed to prepare.
        return buildReadOnlyCacheDataSource(upstreamFactory, Env.getHlsDownloadCache())
    }

    fun buildRenderersFactory(preferExtensionRenderer: Boolean): RenderersFactory {
        val extensionRendererMode =
            if (useExtensionRenderers()) if (preferExtensionRenderer) DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER else DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON else DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF
        return DefaultRenderersFactory(context, extensionRendererMode)
    }

    fun buildReadOnlyCacheDataSource(
        upstreamFactory: DataSource.Factory,
        cache: Cache
    ): CacheDataSourceFactory {
        // Cache reads use a FileDataSourceFactory, and the null sink factory means nothing is
        // written to the cache; FLAG_IGNORE_CACHE_ON_ERROR falls back to upstream when a cache
        // read fails.
        return CacheDataSourceFactory(
            cache, upstreamFactory, FileDataSourceFactory(), null,
            CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null
        )
    }

    fun prepareHls(hlsDatas: List<HlsData>) {
        log(javaClass.name, "url:$hlsDatas")
        isM3u8 = true
        this.hlsDatas = hlsDatas
        // Every attempt starts at index 0; an empty list would fail on the first index access in
        // downloadHls.
        downloadHls(hlsDatas, 0)
    }

    /** Tries the next address after a failed one; after the last, shows the error with a retry from the first. */
    private fun tryNextHls(datas: List<HlsData>, index: Int, message: String) {
        // Example with three addresses: failures at indices 0 and 1 move on to the next, and a
        // failure at index 2 shows the error whose retry restarts from index 0.
        if (index < datas.lastIndex) {
            downloadHls(datas, index + 1)
        } else {
            mainView?.run {
                onError(
                    message,
                    object : DataCallBack<Int> {
                        override fun accept(data: Int) {
                            mainView?.hideError()
                            downloadHls(datas, 0)
                        }
                    }
                )
            }
        }
    }

    private fun downloadHls(datas: List<HlsData>, index: Int) {
        // The local path is the MD5 of the URL plus .m3u8, so each address maps to one file, and
        // forced re-download replaces it on every attempt.
        FileDownloader.getImpl().create(datas[index].url)
            .setPath(Env.tempDir + datas[index].url.getStringMd5() + ".m3u8")
            .setForceReDownload(true)
            .setListener(object : FileDownloadSampleListener() {
                override fun completed(task: BaseDownloadTask?) {
                    log(javaClass.name, "hls task.path:${task!!.path}")

                    val taskFile = File(task.path)
                    val fileMD5 = getFileMd5Safe(taskFile)
                    log(javaClass.name, "hls fileMD5:$fileMD5 md5:${datas[index].md5}")
                    // Only a download whose MD5 equals the expected one is decrypted; a mismatch
                    // deletes the file before trying the next address.
                    if (fileMD5 == datas[index].md5) {
                        log(javaClass.name, "hls task!!.path:${task.path}")
                        decryptHlsFile(File(task.path), datas[index].key)
                    } else {
                        log(javaClass.name, "hls md5 校验失败")
                        taskFile.delete()
                        tryNextHls(datas, index, "加载hls错误：md5 error")
                    }


                }

                override fun error(task: BaseDownloadTask?, e: Throwable?) {
                    log(
                        javaClass.name, "hls download error:${e?.message}"
                    )


                    // Each failed download is reported with the URL, code 2 and the message plus
                    // up to 30 stack entries before moving on.
                    LiveReportManager.instance.reportDownloadFail(
                        datas[index].url,
                        2,
                        e?.message + e?.stackTrace?.buildInvokePath(30)
                    )
                    // 依次尝试下一个地址，全部失败后提示重试
                    tryNextHls(datas, index, "加载hls错误：download error")

                }
            }).start()
    }


   public fun prepareMp4(mp4File: File, mp4Md5: String) {
        log(javaClass.name, "prepareMp4:${mp4File.path} mp4Md5:${mp4Md5}")
        isM3u8 = false
        this.mp4File = mp4File
        this.mp4Md5 = mp4Md5

        // The file work runs on the Mp4Cache.decryptScope context rather than the main thread;
        // only the final prepare switches back to Dispatchers.Main.
        launch(Mp4Cache.decryptScope) {
            // A file whose MD5 differs from the expected value is handed to Mp4Cache.restoreFile
            // before any bytes are read.
            if (mp4File.getFileMd5() != mp4Md5) {
                Mp4Cache.restoreFile(mp4File, mp4Md5)
            }
            val last32 = ByteArray(32)
            var raf = RandomAccessFile(mp4File, "rw")
            // The file must be at least 32 bytes long, or the seek position is negative.
            raf.seek(mp4File.length() - 32)
            raf.read(last32)
            log(this@HlsAndMp4VideoView.javaClass.name, "last32 read")
            // 密钥：末尾32字节反转后，从第3字节起取16字节
            val key = ByteArray(16)
            // After reversing, positions 3 to 18 hold last32[28] down to last32[13], so those 16
            // bytes in reverse order form the key.
            val buffer = last32.reversedArray().let { ByteBuffer.wrap(it) }
            buffer.position(3)
            buffer.get(key)
            //文件开头512字节为加密数据，有缓存时使用缓存
            var dataTemp = ByteArray(512)
            // With a cached head, the raw bytes come from the cache and the file's head is not
            // read again; otherwise the head is read from the file and cached under the MD5 before
            // decrypting.
            val cacheData = Mp4Cache.getCache(mp4File, mp4Md5)
            if (cacheData != null) {
                dataTemp = cacheData
                log(this@HlsAndMp4VideoView.javaClass.name, "has decrypt cache")
            } else {
                raf.close()
                raf = RandomAccessFile(mp4File, "rw")
                raf.seek(0L)
                raf.read(dataTemp)
                Mp4Cache.saveCache(mp4Md5, dataTemp)
                log(this@HlsAndMp4VideoView.javaClass.name, "has not decrypt cache")
            }

            // The MD5 and the first and last bytes of the encrypted head are logged only to
            // compare runs.
            val dataTempMd5 = ByteArrayInputStream(dataTemp).getStreamMd5()
            log(
                this@HlsAndMp4VideoView.javaClass.name,
                "ecryptedData:${dataTempMd5} ${Arrays.toString(
                    Arrays.copyOf(
                        dataTemp,
                        10
                    )
                )} ${Arrays.toString(
                    dataTemp.copyOfRange(
                        dataTemp.lastIndex - 10,
                        dataTemp.lastIndex
                    )
                )}"
            )
            //解密
            val keyStr = String(key)
            // The decrypted bytes overwrite the file from offset 0 with the same handle, so their
            // length decides how much of the head is replaced.
            val newData = AESUtils.decrypt(dataTemp, keyStr)
            log(
                this@HlsAndMp4VideoView.javaClass.name,
                "decrypt:${newData.size} ${dataTemp.size}"
            )
            //写入文件
            raf.seek(0L)
            raf.write(newData)
            raf.close()

            //播放
            withContext(Dispatchers.Main) {
                // The player is touched only on the main thread, so the prepare call is wrapped in
                // withContext(Dispatchers.Main).
                prepare(Uri.fromFile(mp4File), ".mp4")
            }

        }
    }

    private fun decryptHlsFile(file: File, key: String) {
        // 密钥：反转后的key从第3字节起取16字节
        val keyBytes = ByteArray(16)
        // Same derivation as the MP4 key, applied to the key string's bytes: reversed, then 16
        // bytes from position 3, so the string needs at least 19 bytes or ByteBuffer.get throws.
        val buffer = key.toByteArray().reversedArray().let { ByteBuffer.wrap(it) }
        buffer.position(3)
        buffer.get(keyBytes)

        // The whole playlist is read into memory, decrypted and written back over the same file
        // before it is prepared.
        val input = file.inputStream().use { it.readBytes() }
        val data = AESUtils.decrypt(input, String(keyBytes))
        file.writeBytes(data)

        prepare(Uri.fromFile(file), ".m3u8")
    }

    private fun prepare(uri: Uri, overrideExtension: String) {
        val mediaSource = buildMediaSource(uri, overrideExtension)
        player.prepare(mediaSource)
    }

    fun seekToProgress(progress: Float) {
        kControllerCallback?.onLoad()
        // Example: duration 120000 ms and progress 0.5 seek to 60000 ms; an unknown duration gives
        // 0, so the seek goes to the start.
        player.seekTo(((getDuration() * progress).toLong()))
        // Seeking also starts playback, so it doubles as resume.
        this.play()
    }

    private fun buildMediaSource(uri: Uri, overrideExtension: String): MediaSource {
        val type = Util.inferContentType(
            if (!TextUtils.isEmpty(overrideExtension)) ".$overrideExtension" else uri.lastPathSegment
        )
        return when (type) {
            C.TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(uri)
            C.TYPE_OTHER -> ExtractorMediaSource.Factory(dataSourceFactory)
                .createMediaSource(uri)
            else -> {
                // Only HLS and plain extractor sources are built; any other inferred type throws.
                throw IllegalStateException("Unsupported type: $type")
            }
        }
    }
}
