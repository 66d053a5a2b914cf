/*
 * Reports the type of the active network, or -1 when there is none or it is not connected. It then
 * runs one of two callbacks, depending on whether a given type equals that value.
 */
package com.galtabex.discuss.common

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtil {
    private const val NETWORK_TYPE_NONE = -1
    private fun getConnectivityManager(context: Context) = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun checkNetwork(context: Context, type: Int, match: () -> Unit = {}, noMatch: () -> Unit = {}) {
        if (type == getActiveNetworkType(context)) {
            match()
        } else {
            noMatch()
        }
    }

    fun getActiveNetworkType(context: Context): Int = getConnectivityManager(context).activeNetworkInfo?.takeIf { it.isConnected }?.type
            ?: NETWORK_TYPE_NONE
}
