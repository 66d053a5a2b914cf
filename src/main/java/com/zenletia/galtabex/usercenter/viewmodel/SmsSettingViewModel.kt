/*
 * Holds LiveData for the SMS and WeChat notification toggles, plus a one-shot WeChat dialog event.
 * SmsNotifyRepository and SettingModel fill these values through callbacks. The SMS switch calls
 * run release() before each request and reset() in its callback. Enabling the calendar posts a
 * sync task to the handler, while disabling it turns calendar sync off directly.
 */
package com.zenletia.galtabex.usercenter.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galtabex.classroom.common.release
import com.galtabex.classroom.common.reset
import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.viewmodel.PageViewModel
import com.zenletia.galtabex.setting.model.SettingModel
import com.zenletia.galtabex.usercenter.calendar.LessonCalendarSyncManager
import com.zenletia.galtabex.usercenter.calendar.SmsNotifyRepository

class SmsSettingViewModel : PageViewModel() {

    val repository = SmsNotifyRepository()

    val wechatNotifyLiveData = MutableLiveData<Boolean>()
    val wechatDialogLiveData = SingleLiveEvent<Boolean>()
    val notifyLiveData = MutableLiveData<Boolean>()

    fun enableCalendar(enabled: Boolean) {

        if (enabled) {
            handler.post(WeChatStateResetTask)
        } else {
            LessonCalendarSyncManager.setCalendarSyncEnable(false)
        }
    }

    fun enableWechat(enabled: Boolean) {

        // This acts only on a change, and a null current value counts as a change. The toggle is
        // set to the opposite of the request, so enabled true sets false, and the dialog event
        // carries the requested value.
        if (enabled != wechatNotifyLiveData.value) {
            wechatNotifyLiveData.value = !enabled
            wechatDialogLiveData.value = enabled
        }
    }

    fun closeSmsNotify() {

        release()
        repository.switchSmsNotifyState(0) {
            // A successful close shows the switch off (false), and a failed close leaves it shown
            // on.
            notifyLiveData.value = !it
            reset()
        }
    }

    fun openSmsNotify() {

        release()
        repository.switchSmsNotifyState(1) {
            notifyLiveData.value = it
            reset()
        }
    }

    fun loadSmsPushState() {

        repository.getSmsNotifyState {
            // A failed read (null entity) shows the switch off; only smsNotify equal to 1 shows it
            // on.
            notifyLiveData.value = it?.smsNotify == 1
        }
    }

    fun loadWechatPushState() {

        SettingModel.loadWechatPushStatus {
            wechatNotifyLiveData.value = it
        }
    }

    fun unbindWechat() {

        SettingModel.checkWechatBinding {
            wechatNotifyLiveData.value = it
        }
    }

    /**
     * This is a stateless singleton, so the same Runnable instance is posted on every enable.
     */
    private object WeChatStateResetTask : Runnable {

        override fun run() {

            LessonCalendarSyncManager.syncLessonCalendarData(false, false)
        }
    }
}
