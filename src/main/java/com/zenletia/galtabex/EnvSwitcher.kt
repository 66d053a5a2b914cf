package com.zenletia.galtabex

import android.app.Dialog
import android.content.Context

/**
 * The server environment: one of those EnvConfigDialog offers (debug, qa, sandbox, release), kept in its own prefs.
 * All API hosts of an environment are its base URL. The debug one comes from the system property galtabex.debug.host
 * (the start command and the tests point it at the stand-in server on loopback).
 */
object EnvSwitcher {
    private const val PREFS_NAME = "env"
    private const val KEY_ENV = "KEY_APP_ENV"
    private const val DEFAULT_ENV = "debug"

    private val baseUrls = mapOf(
        "qa" to "https://www.qatest.app.example",
        "sandbox" to "https://www.sandbox.app.example",
        "release" to "https://www.app.example"
    )

    private fun prefs() = KcApplicationDelegate.sApp.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getEnvName(): String = prefs().getString(KEY_ENV, null)?.takeIf { it == DEFAULT_ENV || baseUrls.containsKey(it) } ?: DEFAULT_ENV

    /** The web and API base URL of the current environment, without a trailing '/'. */
    @JvmStatic
    fun getBaseUrl(): String = baseUrls[getEnvName()] ?: System.getProperty("galtabex.debug.host", "http://127.0.0.1:8080")

    fun commonHost(): String = getBaseUrl() + "/"

    fun courseHost(): String = getBaseUrl() + "/"

    fun wormHoleHost(): String = getBaseUrl() + "/"

    /** The tracker's token: the name of the environment its events come from. */
    fun getToken(): String = getEnvName()

    /**
     * Keeps [env] and ends the app: the clients are built once a process, so the next start uses it.
     */
    @JvmStatic
    fun setEnv(dialog: Dialog, env: String) {
        prefs().edit().putString(KEY_ENV, env).commit()
        dialog.dismiss()
        ActivityHolder.exitApp()
        android.os.Process.killProcess(android.os.Process.myPid())
    }
}
