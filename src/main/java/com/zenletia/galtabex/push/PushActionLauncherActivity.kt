/*
 * Reads the push action from the launching intent, opens the question-bank screen when that action
 * is "qBank", and then finishes itself. The lazily built QBankAction object is what the bank
 * screen receives. It supplies callbacks for event tracking, common request parameters, the host
 * URL, login, upgrade checks and returning to the main tab. An action other than "qBank" opens
 * nothing, and the activity still closes.
 */
package com.zenletia.galtabex.push

import android.app.Activity
import android.os.Bundle
import com.galtabex.library.qbank.subject.BankSubjectActivity
import com.galtabex.library.qbank.utils.tracker.QBankAppEvent
import com.zenletia.common.handler.AppUtils
import com.zenletia.common.response.DeviceInfo
import com.zenletia.galtabex.AppConfig
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.upgrade.VersionUpgrade
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.model.PageInfo

/**
 * 根据推送动作启动题库的一次性 Activity，启动后立即结束
 */
class PushActionLauncherActivity : Activity() {
    /**
     * Built once, on first use by launchQBank. The same instance is reused if backSpaceKC
     * relaunches the bank.
     */
    private val action: BankSubjectActivity.QBankAction by lazy {
        object : BankSubjectActivity.QBankAction {
            override fun tracker(pageInfo: PageInfo?, event: QBankAppEvent, para: Map<String, String>?) {
                EventTracker.trackEvent(pageInfo, event, para)
            }

            override fun getRequestCommonParams(): HashMap<String, String> {
                // Unchecked cast. It succeeds only if DeviceInfo.getDeviceInfo returns a HashMap
                // at runtime; any other map type throws ClassCastException.
                return DeviceInfo.getDeviceInfo() as HashMap<String, String>
            }

            /**
             * Always switches the main activity to the mall tab. When count equals 3, it also
             * starts the bank screen again with this same action object.
             */
            override fun backSpaceKC(count: Int) {
                val activity = this@PushActionLauncherActivity
                AppUtils.showMainTab(activity, R.id.mallTab)
                if (count == 3) {
                    launchQBank()
                }
            }

            override fun getHostUrl(): String {
                return AppConfig.getWebViewSchema()
            }

            override fun checkTestSubjectOpen(): Boolean {
                return false
            }

            override fun trackerOnStart(
                provider: PageInfoProvider?,
                event: QBankAppEvent,
                extraParams: HashMap<String, String>
            ) {
                // A null provider means nothing is tracked for the start event.
                provider ?: return
                EventTracker.onStart(provider, event, extraParams)
            }

            override fun trackerOnStop(
                provider: PageInfoProvider?,
                event: QBankAppEvent,
                extraParams: HashMap<String, String>
            ) {
                // As in trackerOnStart, a null provider skips the stop event.
                provider ?: return
                EventTracker.onStop(provider, event, extraParams)
            }

            override fun gotoLogin() {
                AppUtils.startLoginActivity(this@PushActionLauncherActivity)
            }

            override fun getPageFrom(): String = "galtabex"

            override fun checkUpgrade() {
                VersionUpgrade.checkVersion(null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launch()
    }

    private fun launch() {
        // The action name comes from the "kc_push_action" intent extra. A missing extra yields
        // null, which falls into the empty else branch.
        val action = intent.getStringExtra("kc_push_action")
        when (action) {
            "qBank" -> {
                launchQBank()
            }
            else -> {
            }
        }
        // Reached after any branch, so the activity never stays on screen whatever the action was.
        finish()
    }

    private fun launchQBank() {
        // Hands the bank screen this activity as its context, together with the callback object
        // defined above.
        BankSubjectActivity.launch(this, action)
    }
}
