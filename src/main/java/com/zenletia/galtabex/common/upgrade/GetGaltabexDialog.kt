/*
 * Shows a download prompt over the fragment's activity that the user cannot cancel, and ties it to
 * the fragment lifecycle through autoDismissOnEvent. The minor button and the cancel path both
 * report a cancel to ShellManager, and only the minor button also sends a tracking event. The
 * primary button reports a download to ShellManager. It then opens a store listing or the web page
 * inside runSafely and sends its own tracking event.
 */
package com.zenletia.galtabex.common.upgrade

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.zenletia.common.autoDismissOnEvent
import com.zenletia.galtabex.R
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.common.runSafely
import com.zenletia.galtabex.shell.ShellManager
import com.zenletia.galtabex.shell.UpgradeDialog
import com.zenletia.galtabex.tracker.config.AppEvent

/**
 * 提示下载 App
 */
fun showGetGaltabexDialog(fragment: Fragment) {
    // requireActivity throws if the fragment is not attached, so call this only while it is
    // attached.
    val activity = fragment.requireActivity()
    // onCancel gets only this, so the cancel path sends no tracking event.
    val dismissUpgrade: () -> Unit = { ShellManager.onClickDownloadDialogCancel() }
    val dismissAction: () -> Unit = {
        dismissUpgrade()
        EventTracker.trackEvent(
            pageInfo = (activity as? PageInfoProvider)?.pageInfo(),
            event = AppEvent.nextTimeClick
        )
    }
    val confirmAction: () -> Unit = {
        ShellManager.onClickDownloadDialogDownload()
        runSafely {
            val marketUri = Uri.parse("market://details?id=com.zenletia.galtabex")
            val intent = Intent(Intent.ACTION_VIEW, marketUri)
            // This is null when no installed app can handle the market URI.
            val name = intent.resolveActivity(activity.packageManager)
            // 有可用的应用市场且不是 Google Play 时跳转应用市场，否则打开网页
            if (name != null && name.packageName != "com.android.vending") {
                activity.startActivity(intent)
            } else {
                val uri = Uri.parse("https://download.example/app.html")
                activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }
        EventTracker.trackEvent(
            pageInfo = (activity as? PageInfoProvider)?.pageInfo(),
            event = AppEvent.downloadImmClick
        )
    }
    UpgradeDialog(
        context = activity,
        imgResource = R.drawable.shell_upgrade_galtabex_bg,
        minorText = "下次再说",
        onMinorClick = dismissAction,
        primaryText = "立即下载",
        onPrimaryClick = confirmAction,
        onCancel = dismissUpgrade
    ).apply {
        setCancelable(false)
        autoDismissOnEvent(fragment.lifecycle)
    }.show()
}
