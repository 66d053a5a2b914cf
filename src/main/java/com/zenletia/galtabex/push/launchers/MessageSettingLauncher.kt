/*
 * Opens message settings for a logged-in user after recording a course-notice click event. A
 * logged-out user's request is passed to PendingActionHandler as a messageSetting PushAction
 * instead. The payload is never read.
 */
package com.zenletia.galtabex.push.launchers

import android.os.Bundle
import com.zenletia.galtabex.login.LoginManager
import com.zenletia.galtabex.account.PendingActionHandler
import com.zenletia.galtabex.account.PushAction
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushLauncher
import com.zenletia.galtabex.push.PushState
import com.zenletia.galtabex.push.model.bean.ActionChannelExtra
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.usercenter.MessageSettingActivity

/**
 * desc : 消息设置
 */
class MessageSettingLauncher : PushLauncher<ActionChannelExtra>() {

    override fun handleAction(delegate: PushDelegate, actionName: String, extra: ActionChannelExtra?): PushState {

        if (!LoginManager.getInstance().isLoggedIn) {
            // The action JSON is a fixed literal with an empty extra object; it is not built from
            // the payload.
            PendingActionHandler.dispatch(Bundle(),
                PushAction("messageSetting", actionJson = "{\"action\": \"messageSetting\",\"response\": \"response\",\"extra\": {}}"))
        } else {
            // Page info is taken only when the current activity implements PageInfoProvider;
            // otherwise null is passed to the tracker.
            EventTracker?.trackEvent((delegate.activity as? PageInfoProvider)?.pageInfo(), AppEvent.courseNoticeClick)
            MessageSettingActivity.start(delegate.activity)
        }
        return PushState.SUCCESS
    }
}
