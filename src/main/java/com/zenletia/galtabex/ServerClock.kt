/*
 * Keeps a server-time offset from device uptime; updateOffset refines it from responses, and
 * getCurrentTimeMillis reads it.
 */
package com.zenletia.galtabex

import android.os.SystemClock
import java.util.concurrent.TimeUnit

/**
 * @Description 统计服务器时间
 */
object ServerClock {

    @Volatile
    private var offsetMillis = 0L

    // 只采用往返耗时更短的请求结果
    private var minRoundTripMillis = TimeUnit.SECONDS.toMillis(5)

    @JvmStatic
    fun getCurrentTimeMillis(): Long {
        // A zero offset means none has been accepted yet, so device wall time is used.
        return if (offsetMillis == 0L) System.currentTimeMillis() else offsetMillis + SystemClock.elapsedRealtime()
    }

    @JvmStatic
    @Synchronized
    fun updateOffset(serverTime: Long, requestTime: Long) {
        val systemUptime = SystemClock.elapsedRealtime()
        val roundTripTime = systemUptime - requestTime
        if (serverTime > 1530000000000L && roundTripTime < minRoundTripMillis) {
            // E.g. sent at uptime 10000 and answered at 10400: offset is serverTime + 200 - 10400,
            // so at uptime 11000 this clock returns serverTime + 800.
            this.offsetMillis = serverTime + roundTripTime / 2 - systemUptime
            minRoundTripMillis = roundTripTime
        }
    }
}
