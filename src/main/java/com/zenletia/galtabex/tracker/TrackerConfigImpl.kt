/*
 * Supplies the tracking layer with its environment values, mostly as strings. Most values are read
 * fresh on each call from the application object, user session, device and network helpers, login
 * state, server clock, environment switcher and current activity. Screen size is the exception: it
 * is measured once when the object is built and kept in two fields. Nullable helper results become
 * empty strings, so no getter returns a null string.
 */
package com.zenletia.galtabex.tracker

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import com.zenletia.common.handler.NetworkUtils
import com.zenletia.common.handler.UserSession
import com.zenletia.common.response.DeviceInfo
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.AppConfig
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.ServerClock
import com.zenletia.galtabex.login.LoginManager
import com.zenletia.galtabex.tracker.config.AppEnvironment

/**
 * 埋点接口的具体配置实现
 */
class TrackerConfigImpl : AppEnvironment {

    /**
     * Pixel width as text, fixed at construction time.
     */
    private val screenWidth: String
    private val screenHeight: String

    /**
     * Reads the default display's metrics once; because the fields are vals, later display changes
     * such as rotation are not reflected.
     */
    init {
        val windowManager = KcApplicationDelegate.sApp.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        screenWidth = "" + dm.widthPixels
        screenHeight = "" + dm.heightPixels
    }

    override fun getAdId(): String = DeviceInfo.getAndroidId(KcApplicationDelegate.sApp).orEmpty()

    override fun getApplication(): Application = KcApplicationDelegate.sApp

    override fun getChannel(): String = UserSession.getChannel()

    /**
     * -1 means there is no user and becomes an empty string; a uid of 42 becomes "42".
     */
    override fun getUid(): String = if (UserSession.getUid() != -1L) "" + UserSession.getUid() else ""

    override fun getNetworkType(): String = NetworkUtils.getNetName(KcApplicationDelegate.sApp).orEmpty()

    override fun isLoggedIn(): Boolean = LoginManager.getInstance().isLoggedIn

    /**
     * An empty string is returned when the device info map lacks the key.
     */
    override fun getDeviceId(): String = DeviceInfo.getDeviceInfo()["duid"] ?: ""

    /**
     * Server-clock milliseconds as a decimal string.
     */
    override fun getServerTime(): String = ServerClock.getCurrentTimeMillis().toString()

    override fun getScreenWidth(): String = screenWidth

    override fun getImei(): String = DeviceInfo.getImei(KcApplicationDelegate.sApp).orEmpty()

    override fun getCarrier(): String = DeviceInfo.getDeviceInfo()["ca"] ?: ""

    override fun getScreenHeight(): String = screenHeight

    /**
     * Inverts the helper's "Wi-Fi off" answer into "1" for on and "0" for off.
     */
    override fun getWifi(): String = if (NetworkUtils.isWifiOff(KcApplicationDelegate.sApp)) "0" else "1"

    override fun getToken(): String = AppConfig.envSwitcher.getToken()

    override fun getActivity(): Activity? = ActivityHolder.currentActivity()

    override fun getAppSecret(): String = "app"

    override fun getAppVersion(): String = "3.13.1"

    override fun getBundleId(): String = "com.sampleapp.shell"

    override fun getPlatform(): String = "sampleapp"

}
