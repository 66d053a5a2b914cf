/*
 * Host-supplied source of app, login, device, screen and network values, all as strings except the
 * Application, the login flag and a nullable current Activity; AppInfoHolder reads it through its
 * static environment field.
 */
package com.zenletia.galtabex.tracker.config

import android.app.Activity
import android.app.Application

interface AppEnvironment {

    fun getAppSecret(): String

    fun getApplication(): Application

    fun isLoggedIn(): Boolean

    fun getToken(): String

    fun getUid(): String

    fun getServerTime(): String

    fun getImei(): String

    fun getDeviceId(): String

    fun getBundleId(): String

    fun getAdId(): String

    fun getScreenWidth(): String

    fun getScreenHeight(): String

    fun getPlatform(): String

    fun getAppVersion(): String

    fun getNetworkType(): String

    fun getWifi(): String

    fun getCarrier(): String

    fun getActivity(): Activity?

    fun getChannel(): String

}
