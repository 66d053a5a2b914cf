/*
 * Handles a push action by opening the assemble order list, but only when UserCenterFragment
 * reports module "14" enabled for the activity. The push counts as SUCCESS either way. After
 * opening the list, it records a myGroupBuyClick event whose type depends on how the login sync
 * time compares with server time.
 */
package com.zenletia.galtabex.push.launchers

import android.app.Activity
import com.zenletia.galtabex.ServerClock
import com.zenletia.galtabex.login.LoginManager
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.assembleOrder.ui.AssembleOrderListActivity
import com.zenletia.galtabex.push.PushLauncher
import com.zenletia.galtabex.push.PushState
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.usercenter.UserCenterFragment

class AssembleOrderPushLauncher : PushLauncher<Unit>() {
    override fun handleAction(delegate: PushDelegate, actionName: String, data: Unit?): PushState {
        openAssembleOrderList(delegate.activity)
        return PushState.SUCCESS
    }

    private fun openAssembleOrderList(activity: Activity) {
        // When the module check fails, nothing opens and no event is tracked.
        if (UserCenterFragment.isModuleEnabled(activity, "14")) {
            AssembleOrderListActivity.start(activity)
            trackGroupBuyClick(activity)
        }
    }

    private fun trackGroupBuyClick(activity: Activity) {
        val lastSyncTime = LoginManager.getInstance().lastSyncTime
        // Example: a lastSyncTime of 0 gives "0", while a positive value at or after the server's
        // current time gives "1".
        val type = if (lastSyncTime > 0L && lastSyncTime >= ServerClock.getCurrentTimeMillis()) {
            "1"
        } else {
            "0"
        }
        EventTracker.trackEvent((activity as? PageInfoProvider)?.pageInfo(), AppEvent.myGroupBuyClick, mapOf(Pair("type", type)))
    }
}
