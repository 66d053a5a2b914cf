package com.zenletia.common.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * Starts a screen with optional extras; with a request code (0 or more) it is started for a result.
 */
object ActivityLauncher {

    fun launch(activity: Activity, clazz: Class<out Activity>, extras: Bundle? = null, requestCode: Int = -1) {
        val intent = Intent(activity, clazz)
        extras?.let { intent.putExtras(it) }
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode)
        } else {
            activity.startActivity(intent)
        }
    }
}
