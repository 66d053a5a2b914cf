/*
 * Opens the order list from a push action with no login or onClickUcenterArea check. It then sends
 * a tracker event and an analytics event, in that order.
 */
package com.zenletia.galtabex.push.launchers

import android.app.Activity

import com.zenletia.common.onUmengEvent
import com.zenletia.galtabex.order.ui.MyOrderActivity
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushLauncher
import com.zenletia.galtabex.push.PushState
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent

class OrderLauncher : PushLauncher<Unit?>() {

    override fun handleAction(delegate: PushDelegate, actionName: String, body: Unit?): PushState {
        openOrders(delegate.activity)
        return PushState.SUCCESS
    }

    private fun openOrders(activity: Activity) {
        MyOrderActivity.start(activity)
        // Page info is null when the activity does not implement PageInfoProvider, and the event
        // is still sent.
        EventTracker.trackEvent(
            (activity as? PageInfoProvider)?.pageInfo(),
            AppEvent.myOrderClick, null
        )
        activity.onUmengEvent("my_order_Click")
    }
}
