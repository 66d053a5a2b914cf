package com.galtabex.live

import android.app.Application
import androidx.fragment.app.Fragment
import com.galtabex.live.model.livedomain.datasource.archive.IndexUtil
import com.galtabex.live.playback.ui.PlayerFragment
import com.galtabex.live.utils.AppReporter

internal object KliveImp : Klive {

    var appReporter: AppReporter? = null

    /**
     * Defaults to a no-op, so calling it before createPlayerFragment does nothing.
     */
    var onAvalable: ((LiveManager) -> Unit)? = {}


    /**
     * Sends InvocationLogger output to the same utils log that log() uses.
     */
    private class LogAdapter : InvocationLogger.LogSink {
        override fun log(tag: String, text: String) {
            com.galtabex.live.utils.log(tag, text)
        }
    }

    override fun createPlayerFragment(onAvalable: (LiveManager) -> Unit): Fragment {
        // One shared slot on the object: each new fragment replaces the earlier callback.
        KliveImp.onAvalable = onAvalable
        return PlayerFragment()
    }

    /**
     * Fixed in code, so it must be changed by hand on release.
     */
    override fun getVersion(): String = "2.9.5.114"

    override fun initSdk(application: Application, envType: EnvType) {
        Env.init(application, envType)
        // The sink is added before the log call below, so the initSdk line reaches it.
        InvocationLogger.addLogSink(LogAdapter())
        log(KliveImp::class.java.name, "initSdk")
    }

    override fun setReportEvent(liveReportEvent: LiveReportEvent) {
        appReporter = AppReporter(liveReportEvent)
    }

    override fun cleanCache() {
        IndexUtil.cleanCaches()
    }


    override fun getLogDir(): String = Env.getLogDir()

    /**
     * Writes only when DEBUG is set; log() always writes.
     */
    fun logDebug(tag: String, log: String) {
        if (DEBUG) {
            log(tag, log)
        }
    }

    override fun log(tag: String, log: String) {
        com.galtabex.live.utils.log(tag, log)
    }
}
