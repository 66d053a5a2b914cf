/*
 * Prompts the user to set their study stage or exam goal: opening it records the popup date, picks
 * the prompt from the locally stored user state and logs a show event. Closing only logs and
 * dismisses, while the write button logs, opens GuideActivity and dismisses.
 */
package com.zenletia.galtabex.common.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import com.zenletia.common.handler.AppUtils
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.UserInfoUtil
import com.zenletia.galtabex.splash.GuideActivity
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.buildParams
import kotlinx.android.synthetic.main.dialog_write_user_info.*

/**
 * 填写信息弹窗
 */
class KcWriteUserInfoDialog(val activity: Activity) : Dialog(activity, R.style.KCTheme_Dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UserInfoUtil.updatePopDate()
        setContentView(R.layout.dialog_write_user_info)
        val showType = UserInfoUtil.getLocalUserState()
        // State 1 asks only for the exam goal, 2 only for the study stage, and any other value for
        // both.
        val showText = when (showType) {
            1 -> {
                "选择「备考目标」将为您优化课程内容及练习服务"
            }
            2 -> {
                "选择「学习阶段」将为您优化课程内容及练习服务"
            }
            else -> {
                "选择「学习阶段」和「备考目标」将为您优化课程内容及练习服务"
            }
        }
        tv_content.text = showText
        // The state also tags the show event, e.g. state 2 is sent as tagType "2".
        track(AppEvent.userInfoWindowShow, buildParams(tagType = showType.toString()))
        iv_close.setOnClickListener {
            track(AppEvent.closeUserInfoWindowClick)
            dismiss()
        }
        bt_toWrite.setOnClickListener {
            track(AppEvent.settingBtnClick)
            AppUtils.startActivity(activity, GuideActivity::class.java)
            dismiss()
        }
    }

    // Events are dropped unless the host activity is a PageInfoProvider returning non-null page
    // info.
    fun track(event: AppEvent, params: Map<String, String>? = null) {
        val providerActivity = activity
        if (providerActivity is PageInfoProvider) {
            val pageInfo = providerActivity.pageInfo()
            if (pageInfo != null) {
                EventTracker.trackEvent(pageInfo, event, params)
            }
        }
    }

}
