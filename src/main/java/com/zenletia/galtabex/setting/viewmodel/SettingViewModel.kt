/*
 * Exposes the settings screen's state as LiveData and passes user actions to SettingModel. The
 * values are read once in init and, for the storage name, again in refreshStorageName; in this
 * class the setters only write through to SettingModel and do not update the LiveData.
 */
package com.zenletia.galtabex.setting.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galtabex.classroom.ClassroomManager
import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.viewmodel.PageViewModel
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.setting.model.SettingModel

class SettingViewModel : PageViewModel() {


    /*是否允许流量下载*/
    val mobileDownloadingState = MutableLiveData<Boolean>()

    /**
     * A one-shot event fired after the cache is cleared, so the screen reacts once.
     */
    val clearEvent = SingleLiveEvent<Void>()

    /*是否允许流量播放*/
    val liveOnlineState = MutableLiveData<Boolean>()

    /*是否开启推送*/
    val pushEnabledState = MutableLiveData<Boolean>()

    /*是否开启网课加速*/
    val offlineSpeedState = MutableLiveData<Boolean>()

    val storageNameState = MutableLiveData<String>()

    init {
        this.liveOnlineState.value = SettingModel.isLiveOnline
        this.mobileDownloadingState.value = SettingModel.isMobileDownloading
        this.pushEnabledState.value = SettingModel.isPushEnabled
        this.offlineSpeedState.value = SettingModel.isOfflineVideoSpeed

        this.refreshStorageName()
    }

    /**
     * 是否在移动网络下下载视频
     *
     * @param mobileDownloading
     */
    fun setMobileDownloading(mobileDownloading: Boolean) {
        SettingModel.setMobileDownloading(mobileDownloading)
    }

    fun clearCache() {
        ClassroomManager.clearCache()
        clearEvent.call()
    }

    /**
     * 是否在移动网络下查看直播课程
     *
     * @param liveOnline
     */
    fun setLiveOnline(liveOnline: Boolean) {
        SettingModel.setLiveOnline(liveOnline)
    }

    /**
     * 是否开启网课加速
     *
     * @param isOn
     */
    fun setOfflineSpeed(isOn: Boolean) {
        SettingModel.setOfflineVideoSpeed(isOn)
    }

    /**
     * The application's push registration changes before the flag is saved and observers are
     * notified.
     */
    fun setPushEnabled(enable: Boolean) {
        if (enable) {
            KcApplicationDelegate.instance.registerXiaomiPush()
        } else {
            KcApplicationDelegate.instance.unregisterXiaomiPush()
        }
        SettingModel.setPushEnabled(enable)
    }



    fun refreshStorageName() {
        // Call this after the storage choice may have changed; reading the name can also save a
        // default location.
        storageNameState.value = SettingModel.storageName
    }
}
