/*
 * Caches app, device and network values read from AppEnvironment in a lazily created singleton.
 * environment must be set before the first getInstance call, because construction runs
 * loadAppInfo, which reads it. loadAppInfo fills the values that stay fixed and ends with refresh,
 * which can be called again later to re-read ip, network type, uid and the other values that
 * change.
 */
package com.zenletia.galtabex.tracker.config

import android.os.Build
import com.google.gson.JsonObject
import com.zenletia.galtabex.network.util.IpUtils

class AppInfoHolder private constructor() {

    var deviceId = ""
    var appVersion = ""
    var imei = ""
    var manufacturer = ""
    var model = ""
    var os = ""
    var osVersion = ""
    var screenWidth = ""
    var screenHeight = ""
    var carrier = ""
    var networkType = ""
    var platform = ""
    var adId = ""
    var appSecret = ""
    var uid = ""

    //包名
    var bundleid = ""
    var wifi = ""
    var ip = ""
    var channel = ""

    fun getServerTime(): String = environment!!.getServerTime()

    private fun queryNetworkType(): String = environment!!.getNetworkType()
    fun queryIp(): String = IpUtils.getIp(environment!!.getApplication())

    fun loadAppInfo() {
        appVersion = environment!!.getAppVersion()
        bundleid = environment!!.getBundleId()
        imei = environment!!.getImei()
        deviceId = environment!!.getDeviceId() ?: ""
        manufacturer = Build.MANUFACTURER
        model = Build.MODEL
        os = "Android"
        osVersion = Build.VERSION.RELEASE
        screenHeight = environment!!.getScreenHeight()
        screenWidth = environment!!.getScreenWidth()
        platform = environment!!.getPlatform()
        appSecret = environment!!.getAppSecret()
        channel = environment!!.getChannel()
        refresh()
    }

    fun getLoginFlag(): String {
        return if (environment!!.isLoggedIn()) "1" else "0"
    }

    /**
     * Yields the uid unless it equals -1 as an integer; a non-numeric uid makes toInt throw, and
     * the catch then leaves the result empty. Example: "42" gives "42", while "-1" and "abc" both
     * give "".
     */
    fun queryUid(): String {
        var ret = ""
        val env = environment!!
        try {
            if (env.getUid().toInt() == -1) ret = ""
            else ret = env.getUid()
        } catch (e: Exception) {
        }
        return ret
    }

    fun refresh() {
        adId = environment!!.getAdId()
        uid = queryUid()
        wifi = queryWifi()
        ip = queryIp()
        deviceId = environment!!.getDeviceId()
        networkType = queryNetworkType()
        carrier = environment!!.getCarrier()
    }

    fun queryWifi(): String =
        environment!!.getWifi()


    /**
     * Wifi, network type, ip and uid are queried afresh here rather than taken from the cached
     * fields, and the JSON text is wrapped in single quotes.
     */
    override fun toString(): String {
        val info = JsonObject().apply {
            addProperty("app_version", appVersion)
            addProperty("imei", imei)
            addProperty("bundleid", bundleid)
            addProperty("manufacturer", manufacturer)
            addProperty("model", model)
            addProperty("wifi", queryWifi())
            addProperty("carrier", carrier)
            addProperty("network_type", queryNetworkType())
            addProperty("ip", queryIp())
            addProperty("u_id", queryUid())
            addProperty("device_id", deviceId)
        }
        return "'$info'"
    }

    companion object {

        var environment: AppEnvironment? = null


        @Volatile
        private var instance: AppInfoHolder? = null

        /**
         * Double-checked locking: the volatile field lets the unlocked check see a published
         * instance, and the second check inside the lock stops two threads from both constructing
         * one.
         */
        fun getInstance(): AppInfoHolder {
            if (instance == null) {
                synchronized(AppInfoHolder::class) {
                    if (instance == null) {
                        instance = AppInfoHolder()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Kept after the field initializers: Kotlin runs them in source order, so if this block ran
     * first the "" defaults would overwrite what loadAppInfo set.
     */
    init {
        loadAppInfo()
    }

}
