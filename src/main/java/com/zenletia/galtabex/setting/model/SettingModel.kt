/*
 * Keeps user settings as booleans in AppPrefs and notifies the model's observers after each
 * change. Each setter writes its key before calling notifyChanged, so observers that read the
 * getters see the new value. The WeChat methods send a request and report through a Boolean
 * callback.
 */
package com.zenletia.galtabex.setting.model

import com.zenletia.galtabex.common.model.ObserveAbleModel
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.download.DownloadFileUtils
import com.zenletia.galtabex.login.LoginManager
import com.zenletia.galtabex.util.AppPrefs

object SettingModel : ObserveAbleModel() {

    /**
     * These are preference keys; the stored strings must stay exactly as they are, or saved values
     * will no longer be found.
     */
    const val MOBILE_DOWNLOADING_KEY = "mobile_downloading"
    const val LIVE_ONLINE_KEY = "live_online"
    const val PUSH_ENABLED_KEY = "OPEN_PUSHED"
    const val OFFLINE_VIDEO_SPEED_KEY = "offline_vedio_speed"
    const val WECHAT_PUSH_KEY = "setting_wechat_push"

    const val WECHAT_BIND_STATE_OFF = 0
    const val WECHAT_BIND_STATE_ON = 1

    @JvmStatic
    val instance: SettingModel
        get() = this

    /**
     * Defaults: mobile downloading and live online are off until set, while offline speed and push
     * are on.
     */
    val isMobileDownloading: Boolean
        get() = AppPrefs.getSettingBoolean(MOBILE_DOWNLOADING_KEY, false)

    val isLiveOnline: Boolean
        get() = AppPrefs.getSettingBoolean(LIVE_ONLINE_KEY, false)

    val isOfflineVideoSpeed : Boolean
        get() = AppPrefs.getSettingBoolean(OFFLINE_VIDEO_SPEED_KEY, true)

    val isPushEnabled: Boolean
        get() = AppPrefs.getSettingBoolean(PUSH_ENABLED_KEY, true)

    /**
     * Returns an empty string when StorageModel finds no storage; reading it can also save a
     * default location through resolveCurrentStorage.
     */
    val storageName: String
        get() {
            val storage = StorageModel.getInstance().resolveCurrentStorage()
            return storage?.getStorageName() ?: ""
        }

    /**
     * 是否在移动网络下下载视频
     *
     * @param mobileDownloading
     */
    fun setMobileDownloading(mobileDownloading: Boolean) {
        AppPrefs.putSettingBoolean(MOBILE_DOWNLOADING_KEY, mobileDownloading)
        // Pending downloads are started only when the option is turned on; turning it off just
        // saves the value and notifies.
        if (mobileDownloading) {
            //开启了流量下载
            DownloadFileUtils.startDownloadIfAllowed()
        }
        notifyChanged()
    }

    /**
     * 是否在移动网络下查看直播课程
     *
     * @param liveOnline
     */
    fun setLiveOnline(liveOnline: Boolean) {
        AppPrefs.putSettingBoolean(LIVE_ONLINE_KEY, liveOnline)
        notifyChanged()
    }

    /**
     * 是否开启网课加速
     *
     * @param isOn
     */
    fun setOfflineVideoSpeed(isOn: Boolean) {
        AppPrefs.putSettingBoolean(OFFLINE_VIDEO_SPEED_KEY, isOn)
        notifyChanged()
    }

    fun setPushEnabled(enable: Boolean) {
        AppPrefs.putSettingBoolean(PUSH_ENABLED_KEY, enable)
        notifyChanged()
    }

    /**
     * Does nothing, not even calling the callback, when no user is logged in. Otherwise the
     * callback runs at once with the cached value, then again only if the server's value differs
     * or the request fails. Example: cached 0, server 1 gives false, then true, and caches 1.
     */
    fun loadWechatPushStatus(callback: (Boolean) -> Unit) {
        val loginManager = LoginManager.getInstance()
        if (!loginManager.isLoggedIn) {
            return
        }
        val prev = AppPrefs.getSettingInt(WECHAT_PUSH_KEY, 0)
        callback.invoke(prev == 1)
        val observable = RequestHelper.getCommonRequest().weixinPushState
        BaseRequestHelper.sendRequestWithListener(observable,
            WechatPushCallback(
                prev,
                callback
            )
        )
    }

    fun checkWechatBinding(callback: (Boolean) -> Unit) {
        // Sends WECHAT_BIND_STATE_OFF as the state value; the callback gets true only for a
        // response of exactly 1.
        val observable = RequestHelper.getCommonRequest().changeWeixinState(WECHAT_BIND_STATE_OFF)
        BaseRequestHelper.sendRequestWithListener(observable,
            WechatBindCallback(
                callback
            )
        )
    }

    private class WechatPushCallback(
        private val prev: Int,
        private val callback: (Boolean) -> Unit
    ) : ResultCallback<Int> {

        override fun onSuccess(integer: Int?) {
            // A null response counts as 0, so against a cached 1 it reports off.
            var cur = integer ?: 0
            if (cur != prev) {
                AppPrefs.putSettingInt(WECHAT_PUSH_KEY, cur)
                callback.invoke(cur == 1)
            }
        }

        override fun onFail(code: Int, message: String) {
            // Failure reports false even after the cached value reported true, and the cache is
            // left unchanged.
            callback.invoke(false)
        }
    }

    private class WechatBindCallback(
        private val callback: (Boolean) -> Unit
    ) : ResultCallback<Int> {

        override fun onSuccess(integer: Int?) {
            // Null, any value other than 1, and any failure all give false.
            callback.invoke(integer == 1)
        }

        override fun onFail(code: Int, message: String) {
            callback.invoke(false)
        }
    }
}
