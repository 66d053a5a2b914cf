/*
 * Resolves hostnames for OkHttp, using Tencent's MSDKDnsResolver HTTP DNS when a caller-supplied
 * callback returns true and system DNS otherwise. init stores that callback and sets up the
 * resolver, so it must run before HTTP DNS lookups. Until init runs, the callback returns false
 * and every lookup goes to Dns.SYSTEM.
 */
package com.talmera.kchttpdns

import android.app.Application
import android.util.Log
import com.tencent.msdk.dns.MSDKDnsResolver
import okhttp3.Dns
import java.net.InetAddress

object HttpDnsUtils {
    /**
     * Invoked on every lookup, so the caller can switch between HTTP DNS and system DNS at runtime
     * without rebuilding the Dns.
     */
    private var useHttpDNSCallback: () -> Boolean = { false }

    fun init(app: Application, useHttpDNSCallback: () -> Boolean) {
        this.useHttpDNSCallback = useHttpDNSCallback
        MSDKDnsResolver.getInstance().init(app)
        MSDKDnsResolver.getInstance().WGSetDnsOpenId("YOUR_DNS_OPEN_ID")
    }

    fun getOkHttpDns(): okhttp3.Dns {
        return Dns { hostname ->
            var addresses: MutableList<InetAddress> = arrayListOf()

            if(useHttpDNSCallback.invoke()) {
                val ip = MSDKDnsResolver.getInstance().getAddrByName(hostname)
                Log.i("HttpDnsUtils", "getOkHttpDns:$ip")

                // A null or empty resolver answer falls back to system DNS rather than returning
                // an empty list.
                if (ip.isNullOrEmpty()) {
                    addresses = Dns.SYSTEM.lookup(hostname)
                } else {
                    // the resolver may return several addresses separated by ';'
                    if (ip.contains(";")) {
                        val ips = ip.split(";")
                        ips.forEach {
                            addresses.add(InetAddress.getByName(it))
                        }
                    } else {
                        addresses.add(InetAddress.getByName(ip))
                    }
                }
            } else {
                Log.i("HttpDnsUtils", "useHttpDNSCallback false")
                addresses = Dns.SYSTEM.lookup(hostname)
            }
            addresses
        }
    }

    /**
     * Only logs the resolver's raw answer and returns nothing.
     */
    fun test(hostname: String) {
        val ip = MSDKDnsResolver.getInstance().getAddrByName(hostname)
        Log.i("HttpDnsUtils", "getOkHttpDns:$ip")
    }
}
