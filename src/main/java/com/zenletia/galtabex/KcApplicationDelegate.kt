package com.zenletia.galtabex

import android.app.Application
import android.content.Context
import com.facebook.drawee.backends.pipeline.Fresco
import com.galtabex.classroom.ClassroomManager
import com.galtabex.library.base.CoreApplication
import com.galtabex.library.qbank.constant.BankInitializer
import com.zenletia.galtabex.calendar.netstate.ClassroomHost
import com.zenletia.galtabex.common.constant.AppConstants
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.database.TrackerDatabase
import com.zenletia.galtabex.tracker.TrackerConfigImpl
import com.zenletia.galtabex.tracker.config.AppInfoHolder
import com.zenletia.galtabex.util.AppPrefs
import java.io.File

/**
 * The app's Application (named in the manifest). Keeps itself in sApp/instance for code that has no Context at hand,
 * and runs the start-up of the question bank, the prefs, the tracker (its database and app info) and the network layer.
 */
class KcApplicationDelegate : CoreApplication() {

    /** Whether push is registered (no push service is bundled; the settings switch turns it on and off). */
    var pushRegistered = false
        private set

    val context: Context
        get() = this

    val appContext: Context
        get() = applicationContext

    val application: Application
        get() = this

    fun initLogger(): Context = this

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        sApp = this
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(ActivityHolder)
        BankInitializer.init()
        Fresco.initialize(this)
        AppPrefs.init(this)
        TrackerDatabase.initialize(this)
        AppInfoHolder.environment = TrackerConfigImpl()
        RequestHelper.init()
        // The download and material screens show and dismiss their loading dialog through the classroom's environment.
        ClassroomManager.init(this, ClassroomHost, ClassroomHost, ClassroomHost)
    }

    fun registerXiaomiPush() {
        pushRegistered = true
    }

    fun unregisterXiaomiPush() {
        pushRegistered = false
    }

    override fun isDebugMode(): Boolean = AppConstants.IS_DEBUG

    override fun getLogDir(): String = filesDir.absolutePath + File.separator + "xlog"

    override fun getLogCacheDir(): String = cacheDir.absolutePath + File.separator + "xlog"

    override fun getNamePrefix(): String = "galtabex"

    companion object {
        @JvmStatic
        lateinit var sApp: KcApplicationDelegate

        lateinit var instance: KcApplicationDelegate

        fun getContext(): Context = sApp
    }
}
