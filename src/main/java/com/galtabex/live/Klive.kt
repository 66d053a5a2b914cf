package com.galtabex.live

import android.app.Application
import androidx.fragment.app.Fragment

/** The live SDK as the classroom uses it ([LiveSdk.instance]). */
interface Klive {

    /** Called with the [LiveManager] once the player fragment has one. */
    var liveManagerCallback: ((LiveManager) -> Unit)?

    fun init(application: Application, envType: EnvType)

    fun createPlayerFragment(onAvalable: (LiveManager) -> Unit): Fragment

    fun getVersion(): String

    fun getBuildInfo(): String

    /** Receives the live's ready, message and close events. */
    fun addListener(listener: Listener)

    fun cleanCache()

    fun getLogDir(): String

    fun log(tag: String, log: String)

    fun release()
}

/** The SDK itself. */
val LiveSdk.Companion.instance: Klive
    get() = LiveSdkImpl
