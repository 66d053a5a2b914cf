/*
 * Lets push launchers reach an Activity and start screens for a result, whether they were built
 * with an Activity or a Fragment.
 */
package com.zenletia.galtabex.push

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment

/**
 * 包装类，消除Fragment使用不便的问题。
 * */
class PushDelegate(
    activity: Activity? = null,
    private val fragment: Fragment? = null,
    private val requestCode: Int = -1
) {
    private val host = activity

    /**
     * Throws when no activity was given and the fragment is absent or not attached to an activity.
     */
    val activity: Activity
        get() = host ?: fragment?.activity!!

    fun launchIntent(intent: Intent) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode)
        } else {
            host?.startActivityForResult(intent, requestCode)
        }
    }
}
