/*
 * Finds a local address by walking every network interface and its addresses in order.
 */
package com.zenletia.galtabex.network.util

import android.content.Context
import java.net.Inet4Address
import java.net.NetworkInterface

object IpUtils {

    /**
     * The device's first non-loopback IPv4 address, or "" when it has none.
     */
    @JvmStatic
    fun getIp(context: Context): String {
        // When getNetworkInterfaces returns null, the list is empty and the result is "". Any
        // exception while listing interfaces also gives "".
        return try {
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .flatMap { it.inetAddresses.toList() }
                .firstOrNull { !it.isLoopbackAddress && it is Inet4Address }
                ?.hostAddress ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
