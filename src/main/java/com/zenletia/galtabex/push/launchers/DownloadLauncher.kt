/*
 * Opens the download list for a push action, gated by the onClickUcenterArea check with "9". The
 * body is ignored, and SUCCESS is returned even when the check blocks the launch.
 */
package com.zenletia.galtabex.push.launchers

import android.app.Activity
import android.content.Intent

import com.zenletia.galtabex.download.my.MyDownloadActivity
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushLauncher
import com.zenletia.galtabex.push.PushState
import com.zenletia.galtabex.usercenter.UserCenterFragment

class DownloadLauncher : PushLauncher<Unit?>() {

    override fun handleAction(delegate: PushDelegate, actionName: String, body: Unit?): PushState {
        openDownloads(delegate.activity)
        return PushState.SUCCESS
    }

    private fun openDownloads(activity: Activity) {
        if (UserCenterFragment.onClickUcenterArea(activity, "9")) {
            // Started with a plain Intent rather than through AppUtils.
            activity.startActivity(Intent(activity, MyDownloadActivity::class.java))
        }
    }
}
