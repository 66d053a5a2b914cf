/*
 * Runnable that starts the launch intent of the com.tencent.mm package from the currently held
 * activity, doing nothing when none is held.
 */
package com.zenletia.galtabex.lesson.purchased.ui

import com.zenletia.galtabex.ActivityHolder

internal object LaunchWeChatTask : Runnable {

    override fun run() {
        ActivityHolder.currentActivity()?.let { activity ->
            activity.startActivity(activity.packageManager.getLaunchIntentForPackage("com.tencent.mm"))
        }
    }
}
