/*
 * Reports whether a network is connected and of which type, read from ConnectivityManager's active
 * network info, with -1 meaning no connected network.
 */
package com.galtabex.classroom.common

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtil {

    /**
     * Evaluates to -1, which is the same literal getActiveNetworkType returns when nothing is
     * connected, so isNetEnable works by comparing against it.
     */
    private const val NETWORK_TYPE_NOE = -1 * 1

    private fun getConnectivityManager(context: Context) =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun isNetEnable(context: Context) =
            NETWORK_TYPE_NOE != getActiveNetworkType(context)

    /**
     * 检查网络是否是对应的
     */
    inline fun checkNetwork(context: Context,
                     type: Int,
                     match: () -> Unit = {},
                     noMatch: () -> Unit = {}
    ) {
        // The type is read fresh on each call, so while offline the result is -1 and noMatch runs
        // unless the caller passed -1 as type.
        if (type == getActiveNetworkType(context)) {
            match()
        } else {
            noMatch()
        }
    }


    fun getActiveNetworkType(context: Context): Int {
        with(getConnectivityManager(context).activeNetworkInfo) {
            // A network that is present but not yet connected counts as none.
            return if (this != null && this.isConnected) {
                type
            } else {
                -1
            }
        }
    }
}
