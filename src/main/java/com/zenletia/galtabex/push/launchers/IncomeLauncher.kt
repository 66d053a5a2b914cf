/*
 * Opens the income page for a push action behind the onClickUcenterArea check with "12". It sends
 * an analytics event before starting the page and a tracker event after it.
 */
package com.zenletia.galtabex.push.launchers

import android.app.Activity

import com.zenletia.common.handler.AppUtils
import com.zenletia.common.onUmengEvent
import com.zenletia.galtabex.income.home.IncomeActivity
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushLauncher
import com.zenletia.galtabex.push.PushState
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.usercenter.UserCenterFragment

class IncomeLauncher : PushLauncher<Unit?>() {

    override fun handleAction(delegate: PushDelegate, actionName: String, body: Unit?): PushState {
        openIncome(delegate.activity)
        return PushState.SUCCESS
    }

    private fun openIncome(activity: Activity) {
        if (UserCenterFragment.onClickUcenterArea(activity, "12")) {
            activity.onUmengEvent("My_income_Click")
            AppUtils.startActivity(activity, IncomeActivity::class.java)
            // The activity must implement PageInfoProvider here. This cast has no null fallback
            // and throws ClassCastException otherwise, after the income page has already been
            // started.
            EventTracker.trackEvent(
                (activity as PageInfoProvider).pageInfo(),
                AppEvent.myIncomeClick, null
            )
        }
    }
}
