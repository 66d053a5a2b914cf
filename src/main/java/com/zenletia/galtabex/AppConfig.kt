package com.zenletia.galtabex

import android.net.Uri

/**
 * The app's configuration: its environment and the hosts that take API version 2 (CommQueryInterceptor).
 */
object AppConfig {
    @JvmField
    val envSwitcher = EnvSwitcher

    val apiVersion2: List<String>
        get() = listOf(Uri.parse(envSwitcher.commonHost()).host ?: "")

    val apiVersion3: List<String>
        get() = listOf(Uri.parse(envSwitcher.wormHoleHost()).host ?: "")

    /** The scheme of the app's own links (galtabex://). */
    @JvmStatic
    fun getWebViewSchema(): String = "galtabex"
}
