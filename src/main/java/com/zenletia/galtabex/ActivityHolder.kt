package com.zenletia.galtabex

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.LinkedList

/**
 * Keeps the app's live activities, newest first (the Application registers it), and how many of them are started.
 */
object ActivityHolder : Application.ActivityLifecycleCallbacks {
    private val activities = LinkedList<Activity>()
    private var startedCount = 0

    /** The newest activity not yet destroyed, or null. */
    @JvmStatic
    fun currentActivity(): Activity? = activities.peek()

    /** The live activity whose class name ends with [name] (e.g. "webview.WebViewActivity"). */
    @JvmStatic
    fun findActivity(name: String): Activity? = activities.firstOrNull { it.javaClass.name.endsWith(name) }

    @JvmStatic
    fun isAppInBackground(): Boolean = startedCount <= 0

    @JvmStatic
    fun finishCurrent() {
        currentActivity()?.finish()
    }

    @JvmStatic
    fun exitApp() {
        activities.toList().forEach { it.finish() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.push(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        startedCount--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }
}
