/*
 * Reads and switches the SMS notification setting through teaching requests and hands the results
 * to Kotlin callbacks. Each request is wrapped in a nested ResultCallback adapter. A read yields
 * the entity, or null on failure. A switch yields a Boolean and also records an analytics event
 * for the state it tried to set.
 */
package com.zenletia.galtabex.usercenter.calendar

import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.oss.RequestHelper.getTeachingRequest
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.usercenter.bean.SMSNotifyEntity
import java.util.HashMap

class SmsNotifyRepository {

    fun getSmsNotifyState(callBack: (SMSNotifyEntity?) -> Unit) {

        val request = getTeachingRequest().smsNotifyDetail

        BaseRequestHelper.sendRequestWithListener(request, SmsNotifyCallback(callBack))
    }

    fun switchSmsNotifyState(status: Int, callBack: (Boolean) -> Unit) {

        // The status is sent as a string, so 1 becomes "1".
        val params = HashMap<String, String>().apply { put("status", "$status") }

        val request = getTeachingRequest().switchSmsNotify(params)

        BaseRequestHelper.sendRequestWithListener(request, SwitchSmsNotifyCallback(callBack, status))
    }

    class SmsNotifyCallback(private val callBack: (SMSNotifyEntity?) -> Unit) : ResultCallback<SMSNotifyEntity> {

        override fun onFail(code: Int, message: String?) {

            // A failure is flattened to null, the same value a success with no data would pass on.
            callBack(null)
        }

        override fun onSuccess(data: SMSNotifyEntity?) {

            callBack(data)
        }
    }

    class SwitchSmsNotifyCallback(private val callBack: (Boolean) -> Unit, private val status: Int) : ResultCallback<String?> {

        override fun onFail(code: Int, message: String?) {

            // a failure reported with code 0 still counts as a successful switch
            trackSwitchState(status == 1, code == 0)

            // The callback receives the same success flag that was tracked.
            callBack(code == 0)
        }

        override fun onSuccess(data: String?) {

            // Here the callback runs before tracking, while onFail tracks first.
            callBack(true)

            trackSwitchState(status == 1, true)
        }

        private fun trackSwitchState(enabled: Boolean, success: Boolean) {

            // A null current activity yields null page info, which is still passed to the tracker.
            val pageInfo = (ActivityHolder.currentActivity() as PageInfoProvider?)?.pageInfo()

            // The state codes are: "1" for enabling that succeeded, "2" for disabling that
            // succeeded, "0" for enabling that failed and "3" for disabling that failed. For
            // example, status 0 failing with code 5 gives "3".
            val state = when {
                success -> {
                    if (enabled) "1" else "2"
                }
                else -> {
                    if (enabled) "0" else "3"
                }
            }

            val params = HashMap<String, String>().apply { put("state", state) }

            EventTracker.trackEvent(pageInfo, AppEvent.systemMessagesRemindClick, params)
        }
    }
}
