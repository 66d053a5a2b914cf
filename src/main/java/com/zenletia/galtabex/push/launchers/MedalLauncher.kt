/*
 * Opens the medal page from a push action, deferring it until login when the user is logged out.
 * Both paths return SUCCESS, so the caller cannot tell a deferred open from an immediate one.
 */
package com.zenletia.galtabex.push.launchers

import android.os.Bundle

import com.zenletia.common.handler.AppUtils
import com.zenletia.galtabex.account.PendingActionHandler
import com.zenletia.galtabex.account.PushAction
import com.zenletia.galtabex.login.LoginManager
import com.zenletia.galtabex.medal.MyMedalActivity
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushDispatcher
import com.zenletia.galtabex.push.PushLauncher
import com.zenletia.galtabex.push.PushState
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent

class MedalLauncher : PushLauncher<Unit?>() {

    override fun handleAction(delegate: PushDelegate, actionName: String, body: Unit?): PushState {
        //当前处于未登录状态，登陆完成后再跳转
        if (!LoginManager.getInstance().isLoggedIn) {
            // The same "myMedalPage" name is used both as the PushAction name and inside the
            // launcher action JSON, so the two must stay identical.
            PendingActionHandler.dispatch(
                Bundle(),
                PushAction("myMedalPage", actionJson = PushDispatcher.createLauncherActionJson("myMedalPage"))
            )
            return PushState.SUCCESS
        }
        // Tracking happens before the page starts, and page info is null for a
        // non-PageInfoProvider activity.
        EventTracker.trackEvent(
            (delegate.activity as? PageInfoProvider)?.pageInfo(),
            AppEvent.myMedalClick
        )
        // The tracker event is sent only on this logged-in path, never when the page is deferred.
        AppUtils.startActivity(delegate.activity, MyMedalActivity::class.java)
        return PushState.SUCCESS
    }
}
