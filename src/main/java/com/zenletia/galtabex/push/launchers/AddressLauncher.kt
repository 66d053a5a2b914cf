/*
 * Opens the shipping address manager for a push action, but only when the
 * UserCenterFragment.onClickUcenterArea check with "15" passes, and records a click event after
 * the page starts. handleAction reports SUCCESS even when that check blocks the launch.
 */
package com.zenletia.galtabex.push.launchers

import android.app.Activity
import android.text.TextUtils

import com.zenletia.common.handler.AppUtils
import com.zenletia.galtabex.account.adress.manager.GoodsAddressManagerActivity
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushLauncher
import com.zenletia.galtabex.push.PushState
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.usercenter.UserCenterFragment

class AddressLauncher : PushLauncher<AddressPushBody?>() {

    override fun handleAction(delegate: PushDelegate, actionName: String, body: AddressPushBody?): PushState {
        openAddressManager(delegate.activity, body)
        return PushState.SUCCESS
    }

    private fun openAddressManager(activity: Activity, body: AddressPushBody?) {
        // Tracking sits inside this check, so nothing is recorded when it returns false.
        if (UserCenterFragment.onClickUcenterArea(activity, "15")) {
            // A null body or an empty callback falls back to a plain launch; a non-empty callback
            // is handed to the address manager.
            if (body != null && !TextUtils.isEmpty(body.callback)) {
                GoodsAddressManagerActivity.openWithCallBack(activity, body.callback)
            } else {
               AppUtils.startActivity(activity, GoodsAddressManagerActivity::class.java)
            }
            // A null page info is tracked when the activity is not a PageInfoProvider.
            EventTracker.trackEvent(
                (activity as? PageInfoProvider)?.pageInfo(),
                AppEvent.addrManagementClick
            )
        }
    }
}
