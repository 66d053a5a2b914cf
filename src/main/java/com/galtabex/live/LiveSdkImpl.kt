/*
 * Singleton Klive implementation that wires the SDK together. init sets up Env, installs a
 * LiveRoomModel factory for PlayerPresenter and adds the log sink once. createPlayerFragment
 * stores the caller's callback in liveManagerCallback before returning a new PlayerFragment.
 * Logging, cache cleanup and release delegate to the log package, IndexUtil and Env.
 */
package com.galtabex.live

import android.app.Application
import androidx.fragment.app.Fragment
import com.galtabex.live.log.GuardedLiveReporter
import com.galtabex.live.main.presenter.PlayerPresenter
import com.galtabex.live.model.LiveRoomModel
import com.galtabex.live.model.livedomain.datasource.archive.IndexUtil
import com.galtabex.live.playback.ui.PlayerFragment

internal object LiveSdkImpl : Klive {

    var appReporter: GuardedLiveReporter? = null

    /**
     * Defaults to a no-op lambda; each createPlayerFragment call overwrites it, so only the latest
     * callback is kept.
     */
    override var liveManagerCallback: ((LiveManager) -> Unit)? = {}


    /**
     * Sends InvocationLogger output to the same log that log() uses.
     */
    private class LogAdapter : InvocationLogger.LogSink {
        override fun log(tag: String, text: String) {
            com.galtabex.live.log.log(tag, text)
        }
    }

    /**
     * Keeps repeated init calls from adding another LogAdapter, which would write each log line
     * once per init.
     */
    private var logSinkAdded = false

    override fun createPlayerFragment(onAvalable: (LiveManager) -> Unit): Fragment {
        liveManagerCallback = onAvalable
        return PlayerFragment()
    }

    override fun getVersion(): String = "2.9.5.114"

    override fun getBuildInfo(): String = "${LiveBuildConfig.VERSION_NAME} ${LiveBuildConfig.BUILD_TYPE}"

    override fun init(application: Application, envType: EnvType) {
        Env.init(application, envType)
        PlayerPresenter.modelFactory = { LiveRoomModel() }
        if (!logSinkAdded) {
            InvocationLogger.addLogSink(LogAdapter())
            logSinkAdded = true
        }
        log(LiveSdkImpl::class.java.name, "initSdk")
    }

    override fun addListener(listener: Listener) {
        // Replaces any earlier reporter, so only the last listener is kept.
        appReporter = GuardedLiveReporter(listener)
    }

    override fun cleanCache() {
        IndexUtil.cleanCaches()
    }

    override fun release() {
        Env.release()
    }

    override fun getLogDir(): String = Env.logDir

    /**
     * Writes only in DEBUG builds, while log() writes in every build.
     */
    fun logDebug(tag: String, log: String) {
        if (LiveBuildConfig.DEBUG) {
            log(tag, log)
        }
    }

    override fun log(tag: String, log: String) {
        com.galtabex.live.log.log(tag, log)
    }
}
