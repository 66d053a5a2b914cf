/*
 * Starts the question-bank module. init registers the shared activity lifecycle callbacks on the
 * captured application and removes three guide flags from preferences on every call. Stetho
 * debugging and Umeng analytics are set up only when isDebug is true. Accessing the object needs
 * CoreApplication.instance to be set already.
 */
package com.galtabex.library.qbank.constant

import com.galtabex.library.qbank.guide.removeSpKey
import android.app.Application
import com.facebook.stetho.Stetho
import com.galtabex.library.base.ActivityStack
import com.galtabex.library.base.CoreApplication
import com.umeng.commonsdk.UMConfigure

object BankInitializer {
    val isDebug = false

    /**
     * Captured when BankInitializer is first accessed, so CoreApplication.instance must
     * already be set by then.
     */
    val application: Application = CoreApplication.instance

    fun init() {
        if (isDebug) {
            Stetho.initializeWithDefaults(application)
            initUmeng(application)
        }

        application.registerActivityLifecycleCallbacks(ActivityStack.activityLifecycleCallbacks)

        application.removeSpKey("page_turning_remind")
        application.removeSpKey("knowledge_tree_boot_guide")
        application.removeSpKey("exam_boot_guide")
    }

    private fun initUmeng(application: Application) {
        UMConfigure.init(application, "YOUR_UMENG_APP_KEY", "official", UMConfigure.DEVICE_TYPE_PHONE, null)
    }
}
