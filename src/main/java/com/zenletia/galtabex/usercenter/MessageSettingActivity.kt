/*
 * Lesson-reminder settings screen with three toggles: WeChat push, calendar sync and SMS
 * notification. User clicks go to SmsSettingViewModel, and its LiveData values come back through
 * observers. The observers set the switches, open confirm dialogs and send tracking events.
 * delayInit registers the listeners and then the observers, and only then starts the loads, so
 * results always land on switches that are already wired. Opening the WeChat bind dialog sets
 * needsRefresh, and the next onResume reloads the push state once.
 */
package com.zenletia.galtabex.usercenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.common.orElse
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.ui.widget.dialog.CommonConfirmTipDialog
import com.zenletia.galtabex.setting.ui.WechatNotificationDialogFragment
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.model.PageInfo
import com.zenletia.galtabex.usercenter.calendar.LessonCalendarSyncManager
import com.zenletia.galtabex.usercenter.viewmodel.SmsSettingViewModel
import kotlinx.android.synthetic.main.activity_message_setting_layout.*
import java.util.HashMap

class MessageSettingActivity : AbsGaltaBexActivity<SmsSettingViewModel>(), PageInfoProvider {

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, MessageSettingActivity::class.java))
        }
    }

    /**
     * Set only in showWechatBindDialog. onResume clears it after one reload, so later resumes do
     * not query the WeChat state again.
     */
    private var needsRefresh = false

    /**
     * Each field holds the dialog currently open, so a second tap cannot stack a duplicate. Either
     * button sets it back to null.
     */
    private var wechatUnbindDialog: CommonConfirmTipDialog? = null
    private var smsUnbindDialog: CommonConfirmTipDialog? = null

    private val pageInfoLazy by lazy {
        val pageInfo = PageInfo()
        pageInfo.pageName = "courseNoticePage"
        pageInfo.pageCHSName = "开课提醒"
        pageInfo
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            viewModel.loadWechatPushState()
            needsRefresh = false
        }
    }
    override fun pageInfo() = pageInfoLazy

    override fun getViewModelClazz(): Class<SmsSettingViewModel> {
        return SmsSettingViewModel::class.java
    }

    override fun delayInit(intent: Bundle?) {
        super.delayInit(intent)
        showContentPage()
        // Sets the initial calendar state before any listener is attached. The calendar switch
        // uses a click listener, so this assignment does not call enableCalendar.
        calendar_sync_notification.isChecked = LessonCalendarSyncManager.getCalendarSyncEnable()
        initListener()
        initLiveDataObserver()
    }

    override fun getContentId(): Int {
        return R.layout.activity_message_setting_layout
    }

    override fun getTitleStr(): String {
        return "开课提醒"
    }

    private fun initListener() {
        // Passes only the requested state to the view model. Whether a bind or unbind dialog
        // follows comes back later through wechatDialogLiveData.
        wechatNotificationSwitch.setOnCheckedChangeListener { isChecked ->
            viewModel.enableWechat(isChecked)
        }
        calendar_sync_notification.setOnClickListener {
            // By the time the click listener runs, the switch already shows the new state. Only
            // turning sync off is tracked here, as state 2. The result of turning it on is tracked
            // as 1 or 0 by the permissionRequestLiveData observer.
            val isChecked = calendar_sync_notification.isChecked
            viewModel.enableCalendar(isChecked)
            if (!isChecked) {
                trackCalendar(2)
            }
        }
        course_sms_notification.setOnClickListener {

            // Unchecked means the user is switching SMS off, so confirmation comes first.
            // Switching it on calls the view model directly.
            if (!course_sms_notification.isChecked) {
                showSMSUnbindDialog()
            } else {
                viewModel.openSmsNotify()
            }
        }
    }

    private fun initLiveDataObserver() {
        with(viewModel) {
            wechatNotifyLiveData.observe(this@MessageSettingActivity, Observer {
                // A null value counts as off, for both the switch and the tracked state. For
                // example, null sets the switch off and tracks state "0".
                wechatNotificationSwitch.isChecked = it.orElse(false)
                val trackerMap = HashMap<String, String>()
                trackerMap["state"] = if (it.orElse(false)) "1" else "0"
                EventTracker.trackEvent(pageInfo(), AppEvent.wxRemindUse, trackerMap)
            })
            wechatDialogLiveData.observe(this@MessageSettingActivity, Observer {
                // Null emissions are skipped. true opens the bind dialog and false opens the
                // unbind dialog.
                if (it == null) {
                    return@Observer
                }
                if (it) {
                    showWechatBindDialog()
                } else {
                    showWeChatUnbindDialog()
                }
            })
            notifyLiveData.observe(this@MessageSettingActivity, Observer {
                course_sms_notification.isChecked = it
            })

            loadWechatPushState()
            loadSmsPushState()
        }
        LessonCalendarSyncManager.permissionRequestLiveData.observe(this, Observer {
            calendar_sync_notification.isChecked = it
            // Comparing with == true maps null to the tracked state 0.
            trackCalendar(if (it == true) 1 else 0)
        })
    }

    //弹出微信关注的弹窗
    private fun showWechatBindDialog() {
        needsRefresh = true
        WechatNotificationDialogFragment.showWechatDialog(supportFragmentManager)
    }

    private fun trackCalendar(state: Int) {
        val map = HashMap<String, String>()
        map["state"] = state.toString()
        EventTracker.trackEvent(pageInfo(), AppEvent.calendarSyncClick, map)
    }

    //弹出微信取消关注的弹窗
    private fun showWeChatUnbindDialog() {
        // If an unbind dialog is already showing, this returns early and nothing else happens.
        if (wechatUnbindDialog != null && wechatUnbindDialog!!.isShowing) {
            return
        }
        wechatUnbindDialog = CommonConfirmTipDialog(this)
        with(wechatUnbindDialog!!) {
            show()
            setConfirmTxt(R.string.submit)
            setCancleTxt(R.color.black, R.string.cancel)
            setTitle(resources.getString(R.string.wechat_unbind_content_text))
            setClickListener(object : CommonConfirmTipDialog.OnDialogClickListener {
                override fun confirmClick() {
                    wechatUnbindDialog = null
                    viewModel.unbindWechat()
                }

                override fun cancleClick() {
                    wechatUnbindDialog = null
                }
            })
        }
    }

    //弹出短信取消通知的弹窗
    private fun showSMSUnbindDialog() {
        if (smsUnbindDialog != null && smsUnbindDialog!!.isShowing) {
            return
        }
        smsUnbindDialog = CommonConfirmTipDialog(this)
        with(smsUnbindDialog!!) {
            show()
            setConfirmTxt(R.string.sure_close)
            setCancleTxt(R.color.black, R.string.cancel)
            setTitle(resources.getString(R.string.sms_unbind_content_text))
            setClickListener(object : CommonConfirmTipDialog.OnDialogClickListener {

                override fun cancleClick() {
                    // Cancelling turns the SMS switch back on. Writing true into notifyLiveData
                    // lets its observer set the switch, since the click had already unchecked it.
                    viewModel.notifyLiveData.value = true
                    smsUnbindDialog = null
                    EventTracker.trackEvent(pageInfoLazy, AppEvent.closeSystemMessagesCancelClick)
                }

                override fun confirmClick() {
                    smsUnbindDialog = null
                    viewModel.closeSmsNotify()
                    EventTracker.trackEvent(pageInfoLazy, AppEvent.closeSystemMessagesConfirmClick)
                }
            })
        }
        // Runs only when a new dialog was actually created, because the early return above skips
        // it.
        EventTracker.trackEvent(pageInfoLazy, AppEvent.closeSystemMessagesWindowShow)
    }
}
