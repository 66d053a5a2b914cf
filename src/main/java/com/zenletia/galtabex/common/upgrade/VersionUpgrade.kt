/*
 * Fetches the app's version info, keeps the latest result in singleton state, and shows an upgrade
 * dialog through the UI action queue. checkVersion stores the response and, when it flags a forced
 * or optional upgrade, passes control to showDialogInActionQueue. That method holds back optional
 * prompts while the splash screen or no activity is in front. onActivityPaused dismisses a showing
 * dialog and marks it for reshowing, and checkPopDialogAgain later queues it again. The dialog's
 * buttons exit the app, open the store listing, or open the upgrade URL in a browser.
 */
package com.zenletia.galtabex.common.upgrade

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.model.bean.Upgrade
import com.zenletia.galtabex.actionQueue.UiActionQueue
import com.zenletia.galtabex.common.dialog.KcRegisterGiftDialog
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.splash.SplashActivity

object VersionUpgrade {
    interface UpgradeListener {
        fun onNoUpdate()
        fun onUpgradeAvailable(upgrade: Upgrade)
    }

    private var upgrade: Upgrade? = null

    private var dialog: Dialog? = null
    /**
     * Set when an optional prompt was held back or closed by a pause; cleared when the user taps
     * close or confirm on an optional dialog.
     */
    private var needPopUnForceDialog = false

    /**
     * Cleared while a request is in flight so calls without a listener do not stack requests;
     * success and failure both set it back.
     */
    private var needCheck = true

    /**
     * A showing dialog is dismissed and marked for reshowing, and its reference is dropped either
     * way so the next activity starts with none.
     */
    fun onActivityPaused() {
        if (dialog?.isShowing == true) {
            needPopUnForceDialog = true
            dialog?.dismiss()
        }
        dialog = null
    }

    /**
     * A forced prompt is re-queued whenever upgrade data is held; an optional one only if it was
     * marked pending.
     */
    fun checkPopDialogAgain(activity: Activity?) {
        upgrade?.let { upgrade ->
            if (upgrade.forceUpdate == 1) {
                showDialogInActionQueue(true)
            } else {
                if (needPopUnForceDialog) {
                    showDialogInActionQueue(false)
                }
            }
        }

        KcRegisterGiftDialog.verifyShowDialog(activity)
    }

    fun checkVersion(upgradeListener: UpgradeListener? = null) {
        // A call with a listener always sends a request; one without is skipped while an earlier
        // request is outstanding.
        if (!needCheck && upgradeListener == null) {
            return
        }
        needCheck = false
        BaseRequestHelper.sendRequestWithListener(RequestHelper.commonRequest.version, object : ResultCallback<Upgrade> {
            override fun onSuccess(data: Upgrade) {
                needCheck = true
                upgrade = data
                // forceUpdate is checked first, so forceUpdate=1 with upgrade=0 still reports an
                // upgrade and shows the forced dialog.
                if (data.forceUpdate == 1) {
                    upgradeListener?.onUpgradeAvailable(data)
                    showDialogInActionQueue(true)
                } else {
                    if (data.upgrade == 1) {
                        upgradeListener?.onUpgradeAvailable(data)
                        showDialogInActionQueue(false)
                    } else {
                        upgradeListener?.onNoUpdate()
                    }
                }
            }

            override fun onFail(code: Int, message: String?) {
                needCheck = true
            }

        })
    }

    private fun showDialogInActionQueue(needForcedUpdate: Boolean) {
        // Prevents a second dialog from stacking on one already visible.
        if (dialog?.isShowing == true) {
            return
        }
        val activity = ActivityHolder.currentActivity()
        // With no data, needCheck is set again so the next checkVersion goes ahead.
        if (upgrade == null) {
            needCheck = true
            return
        }

        // A forced prompt is not marked here because checkPopDialogAgain re-queues it from the
        // stored forceUpdate flag.
        if (activity is SplashActivity || activity == null) {
            // 启动页或无前台页面时, 记下待弹出的非强制升级弹窗
            if (!needForcedUpdate) {
                needPopUnForceDialog = true
            }
        } else {
            UiActionQueue.addAction(activity, priority = 1) {
                showDialog(activity, needForcedUpdate)
            }
        }
    }

    private fun showDialog(activity: Activity, isForce: Boolean) {
        val dialog = AlertDialog.Builder(activity, R.style.KCTheme_Dialog)
                .setView(R.layout.dialog_upgrade)
                .setCancelable(false)
                .setOnDismissListener {
                    // Releases the action queue so later queued actions can run.
                    UiActionQueue.onActionDone()
                }.show()
        upgrade?.let { currentUpgrade ->
            if (!TextUtils.isEmpty(currentUpgrade.summary)) {
                dialog.findViewById<TextView>(R.id.tv_content)!!.movementMethod = ScrollingMovementMethod.getInstance()
                dialog.findViewById<TextView>(R.id.tv_content)!!.text = currentUpgrade.summary
            }
        }

        dialog.findViewById<TextView>(R.id.bt_close)!!.setOnClickListener {
            if (isForce) {
                ActivityHolder.exitApp()
            } else {
                needPopUnForceDialog = false
                dialog.dismiss()
            }
        }
        dialog.findViewById<TextView>(R.id.bt_confirm)!!.setOnClickListener {
            if (!isForce) {
                dialog.dismiss()
                needPopUnForceDialog = false
            }
            // smallChannel=1 goes straight to the browser; otherwise the store is tried, and the
            // browser is the fallback if starting the store activity throws.
            if (upgrade?.smallChannel == 1) {
                openBrowser(activity)
            } else {
                try {
                    toMarket(activity)
                } catch (e: Exception) {
                    openBrowser(activity)
                }
            }

        }
        // Stored so the isShowing guard and onActivityPaused can find it.
        this.dialog = dialog
    }

    private fun toMarket(activity: Activity) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app")))
    }

    /**
     * Returns the URL it opened, or null when upgrade or its url is null and nothing was started.
     */
    private fun openBrowser(activity: Activity): String? {
        val url = upgrade?.run {
            this.url
        }
        if (url != null) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
        return url
    }
}
