/*
 * Env is a process-wide singleton that holds the Application, login and init data, the environment
 * type, server URLs and shared storage locations. init must run first, because every directory
 * getter and cache reads the lateinit sApp. During init it loads the saved HTTP DNS flag and hooks
 * it into HttpDnsUtils. It then builds the OkHttp client that FileDownloader uses, removes and
 * zips old logs, opens today's LogWriter and connects StreamReporter to RequestHelper. Later,
 * assigning sInit recomputes and saves the HTTP DNS flag, and the DNS callback reads that flag
 * whenever HttpDnsUtils invokes it.
 */
package com.galtabex.live

import android.app.Application
import android.os.Build
import android.util.Log
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import app.logging.LogWriter
import cn.dreamtobe.filedownloader.OkHttp3Connection
import com.galtabex.live.log.log
import com.galtabex.live.model.api.RequestHelper
import com.galtabex.live.model.api.RetrofitClient
import com.galtabex.live.model.bean.Login
import com.galtabex.live.model.http.bean.InitInfo
import com.galtabex.live.model.livedomain.player.audio.echo.bean.DelayItem
import com.galtabex.live.model.streamreport.ReportOperator
import com.galtabex.live.model.streamreport.StreamReporter
import com.liulishuo.filedownloader.FileDownloader
import com.talmera.kchttpdns.HttpDnsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.Proxy
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object Env {
    /**
     * Reading this before init throws UninitializedPropertyAccessException, and logDir, tempDir
     * and the HLS directory all depend on it.
     */
    lateinit var sApp: Application
    var sLogin: Login? = null
    /**
     * The flag is true only when feature.httpDNS equals 1. A null value, a null feature or any
     * other number (for example 2) stores false, and the flag is saved before the field is
     * assigned.
     */
    var sInit: InitInfo? = null
        set(value) {
            val editor = livePrefs.edit()
            useHttpDNS = value?.feature?.httpDNS == 1
            log(editor.javaClass.name, "useHttpDNS:$useHttpDNS")
            editor.putBoolean("useHttpDNS", useHttpDNS).apply()
            field = value
        }
    lateinit var logWriter: LogWriter
    var sDelayItem: DelayItem? = null
    /**
     * Starts false, is loaded from preferences in init, and is rewritten by the sInit setter. The
     * HttpDnsUtils callback returns its current value.
     */
    private var useHttpDNS = false
    private val DOWNLOAD_CONTENT_DIRECTORY = "downloads"
    /**
     * Stays null until the first getHlsDownloadCache call, and is then reused for the life of the
     * process.
     */
    private var downloadCache: Cache? = null
    private var downloadDirectory: File? = null
    /**
     * The setter is private, so only init changes the environment, and it stays RD until init
     * runs.
     */
    var envType: EnvType = EnvType.RD
        private set(value) {
            field = value
        }

    /**
     * 是否强制使用系统AEC
     */
    var forceSystemAec = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    /**
     * 是否开启log
     */
    private var showLog = true
    val DEFUALT_DELAY_ITEM: DelayItem = DelayItem("unknow", false, 50, false, false, false)

    var className = ""

    interface ERRORS {
        companion object {
            val codeUnknow = -1
            val code1002 = 1002

            val code1003 = 1003

            val code90010 = 90010

            val code1007 = 1007

            val code1001 = 1001

            val code1004 = 1004

            val code1005 = 1005

            val code1006  = 1006

            val code1010  = 1010

            val code2001  = 2001
        }
    }


    val TAG = "ENV"
    /** The RD (debug) server: the host of the system property galtabex.debug.host, as the app's debug environment. */
    val rdUrl: String = System.getProperty("galtabex.debug.host", "http://127.0.0.1:8080")
    val reportQaUrl = "http://logger.qatest.course.example"
    val reportRdUrl = "http://test-livereport.rdtest.course.example"
    val reportReleaseUrl = "http://livereport.exam.example"




    /**
     * Each read rebuilds the path under the internal files dir and creates the folder if it is
     * missing. The trailing separator lets callers append a name directly, as in logDir +
     * todayLogName.
     */
    val logDir: String
        get() {
            val dir: String = sApp.getFilesDir().toString() + File.separator + "liveLog" + File.separator
            val files = File(dir)
            if (!files.exists()) {
                files.mkdirs()
            }
            return dir
        }
    /**
     * Same create-on-read pattern as logDir, for a folder named waste.
     */
    val decryptDir: String
        get() {
            val dir: String = sApp.getFilesDir().toString() + File.separator + "waste" + File.separator
            val files = File(dir)
            if (!files.exists()) {
                files.mkdirs()
            }
            return dir
        }

    val qaUrl: String
        get() {
            return "https://live.qatest.course.example"
        }
    val releaseUrl: String
        get() {
            return "https://live.exam.example"
        }

    /**
     * ExoPlayer's SimpleCache expects at most one instance per folder, which is why the instance
     * is kept and reused. NoOpCacheEvictor never evicts anything, so the cache only shrinks when
     * entries are removed explicitly.
     */
    fun getHlsDownloadCache(): Cache {
        if (downloadCache == null) {
            val downloadContentDirectory = File(getHlsDownloadDirectory(),
                    DOWNLOAD_CONTENT_DIRECTORY)
            downloadCache = SimpleCache(downloadContentDirectory, NoOpCacheEvictor())
        }
        return downloadCache!!
    }

    /**
     * Prefers app-specific external storage and falls back to internal files when
     * getExternalFilesDir returns null, for example when external storage is unavailable. The
     * choice is remembered after the first call.
     */
    fun getHlsDownloadDirectory(): File {
        if (downloadDirectory == null) {
            downloadDirectory = sApp.getExternalFilesDir(null)
            if (downloadDirectory == null) {
                downloadDirectory = sApp.getFilesDir()
            }
        }
        return downloadDirectory!!
    }

    /**
     * The app cache dir with a trailing separator, created if it is missing.
     */
    val tempDir: String
        get() {
            val dir: String = sApp.getCacheDir().toString() + File.separator
            val files = File(dir)
            if (!files.exists()) {
                files.mkdirs()
            }
            return dir
        }

    /**
     * Returns false only when envType is RELEASE and the showLog field is false. Every other
     * environment always logs.
     */
    public fun showLog(): Boolean {
        return envType != EnvType.RELEASE || showLog
    }

    /**
     * Computed once when Env is initialized, so a process that runs past midnight keeps writing to
     * the earlier day's name. zipLogs compares against this name so the active log is never
     * compressed.
     */
    private val todayLogName = "Live_log" + SimpleDateFormat("MM_dd").format(System.currentTimeMillis()) + ".txt"

    /**
     * 只保留最新的3个日志文件，其余删除后再压缩剩下的日志
     */
    private fun cleanLogs(logDirPath: String) {
        val logDir = File(logDirPath)
        logDir.mkdirs()
        // The listing includes existing .zip files, so they count toward the three that are kept.
        val logFiles = logDir.listFiles()
        if (logFiles.size > 3) {
            // Sorts newest first by lastModified, so indexes 0 to 2 survive. With five files, the
            // two oldest (indexes 3 and 4) are deleted.
            Arrays.sort(logFiles) { o1, o2 ->
                o2.lastModified().compareTo(o1.lastModified())
            }
            logFiles.forEach {
                Log.i(TAG, "currlogs:${it.name} ${it.lastModified()}")
            }
            val logsForDelete = Arrays.copyOfRange(logFiles, 3, logFiles.size)
            logsForDelete.forEach {
                Log.i(TAG, "clean log:${it.name}")
                it.delete()
            }
        }
        // Lists the folder again so that files deleted above are not passed to zipLogs.
        zipLogs(logDir.listFiles())
    }

    fun init( application: Application, envType: EnvType) {
        Env.sApp = application
        // This must run before HttpDnsUtils.init so the callback starts from the last persisted
        // choice rather than the default false.
        useHttpDNS = livePrefs.getBoolean("useHttpDNS", false)
        // The lambda returns useHttpDNS when it is called rather than capturing it now, so a later
        // sInit assignment changes DNS behaviour without another init.
        HttpDnsUtils.init(sApp) {
            log(javaClass.name, "useHttpDNS callback:$useHttpDNS")
            if (useHttpDNS) {
                true
            } else {
                false
            }
        }
        // Uses 30-second connect and read timeouts and resolves through HttpDnsUtils.
        // Proxy.NO_PROXY makes FileDownloader ignore any system proxy.
        var httpclient = OkHttpClient.Builder()
        httpclient.connectTimeout(30, TimeUnit.SECONDS)
        httpclient.readTimeout(30, TimeUnit.SECONDS)
        httpclient.dns(HttpDnsUtils.getOkHttpDns())

        httpclient.proxy(Proxy.NO_PROXY)
        FileDownloader.setupOnApplicationOnCreate(sApp).connectionCreator(OkHttp3Connection.Creator(httpclient)).commit()
        // Set before cleanLogs and before the reporter is wired, so anything that calls showLog
        // from here on sees the real environment.
        this.envType = envType
        // Deletion happens synchronously here, but zipping runs in the background, so init returns
        // before the old logs are compressed.
        cleanLogs(logDir)
        Log.i(TAG, "init")
        logWriter = LogWriter(logDir + todayLogName, true, true)
        // The streamreport cache path is only returned here. This code does not create that
        // folder.
        StreamReporter.init(object : ReportOperator {
            override fun getCachePath(): String {
                return sApp.filesDir.toString() + File.separator + "streamreport"
            }

            override fun log(text: String) {
                LiveSdkImpl.log("StreamReporter", text)
            }

            // The success and fail lambdas from StreamReporter are called from RetrofitClient's
            // onSuccess and onFail respectively.
            override fun send(data: ByteArray, success: () -> Unit, fail: () -> Unit) {
                RequestHelper.request(emptyMap(), { request, params ->
                    val requestBody = RequestBody.create(MediaType.parse("image/png"), data)
                    request.reportSys(params, requestBody)
                }, object : RetrofitClient.ResultCallback<String> {
                    override fun onSuccess(result: String?) {
                        log(javaClass.name, "StreamReporter result:$result")
                        success()
                    }

                    override fun onFail(errorCode: Int, errorMessage: String?) {
                        log(javaClass.name, "StreamReporter fail $errorCode $errorMessage")
                        fail()
                    }
                })
            }
        })
    }


    fun release() {
    }





    private fun zipLogs(logFiles: Array<File>) {

        // Runs on GlobalScope with Dispatchers.IO, so the work is not tied to any lifecycle and
        // outlives the caller.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val files = mutableListOf<File>()
                logFiles.forEach {
                    // Skips names containing zip, the current day's log, and files that no longer
                    // exist.
                    val filter = !it.name.contains("zip") && it.name != todayLogName && it.exists()
                    Log.i(TAG, "filter log:${it.name} result$filter")
                    if (filter) {
                        files.add(it)
                    }
                }
                files.forEach {
                    Log.i(TAG, "log for zip:${it}")
                    // Each log becomes its own sibling archive named after the log plus .zip,
                    // holding a single entry with the original name.
                    val zipFile = File(it.parent, it.name + ".zip")
                    val zos = ZipOutputStream(FileOutputStream(zipFile))
                    val ze = ZipEntry(it.name)
                    zos.putNextEntry(ze)
                    val fis = FileInputStream(it)
                    val buffer = ByteArray(4069)
                    var len = fis.read(buffer)
                    while (len != -1) {
                        zos.write(buffer, 0, len)
                        len = fis.read(buffer)
                    }
                    zos.closeEntry()
                    zos.close()
                    fis.close()
                    Log.i(TAG, "zip finish zipfile:${zipFile.length()}")
                    // The original is deleted only when the archive has data. The archive takes
                    // the log's timestamp so that cleanLogs ranks it by the log's age rather than
                    // the time it was zipped.
                    if (zipFile.length() > 0) {
                        zipFile.setLastModified(it.lastModified())
                        val delete = it.delete()
                        Log.i(TAG, "zip finish origin file delete ${it.getPath()} result:$delete")
                    }
                }
            } catch (e: Exception) {
            }
        }
    }
}
