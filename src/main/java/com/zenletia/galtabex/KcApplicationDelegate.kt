package com.zenletia.galtabex

import android.app.Application

/**
 * The app's Application. Keeps itself in sApp for code that has no Context at hand.
 */
class KcApplicationDelegate : Application() {
    override fun onCreate() {
        super.onCreate()
        sApp = this
    }

    companion object {
        @JvmStatic
        lateinit var sApp: KcApplicationDelegate
    }
}
