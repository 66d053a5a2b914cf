/*
 * Singleton that keeps at most one connectivity receiver, registered on the application context so
 * no activity is held. The two checks pass straight to NetworkUtils.
 */
package com.zenletia.galtabex.common.upgrade

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.zenletia.common.handler.NetworkUtils
import com.zenletia.common.network.NetStateChangeReceiver

/**
 * Registers the app-wide network change receiver once, and answers connection questions.
 */
object NetworkChangeReceiver {

    private var receiver: NetStateChangeReceiver? = null

    /**
     * Synchronized so two first calls at the same moment cannot both register; later calls return
     * without effect.
     */
    @JvmStatic
    @Synchronized
    fun register(context: Context) {
        if (receiver != null) return
        receiver = NetStateChangeReceiver().also {
            context.applicationContext.registerReceiver(it, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
    }

    @JvmStatic
    fun isConnected(context: Context?): Boolean = NetworkUtils.isNetworkConnected(context)

    /**
     * Only the exact string "wifi" from NetworkUtils counts. Any other network type, or no
     * network, gives false.
     */
    @JvmStatic
    fun isWifiConnected(context: Context?): Boolean = NetworkUtils.getNetworkType(context) == "wifi"
}
