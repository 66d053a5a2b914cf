/*
 * Starts the download manager screen through the delegate's launchIntent and always reports
 * SUCCESS; there is no payload to read, because the type parameter is Unit.
 */
package com.zenletia.galtabex.push.launchers

import android.content.Intent
import com.zenletia.galtabex.download.manager.DownloadManagerActivity
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushLauncher
import com.zenletia.galtabex.push.PushState

class DownloadManagerLauncher : PushLauncher<Unit>() {
    override fun handleAction(
            delegate: PushDelegate,
            actionName: String,
            extra: Unit?
    ): PushState {
        delegate.launchIntent(Intent(delegate.activity, DownloadManagerActivity::class.java))
        return PushState.SUCCESS
    }
}
