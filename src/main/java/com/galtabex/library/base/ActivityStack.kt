/*
 * Keeps a list of live activities, filled only when the app registers activityLifecycleCallbacks
 * with its Application. Creation puts an activity at the head and destruction removes it, so
 * topActivity is the newest activity still alive, not necessarily the one on screen.
 */
package com.galtabex.library.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.LinkedList

/**
 *生命周期管理
 *
 **/
object ActivityStack {

    /**
     * Used as a stack: push inserts at index 0, so the head is always the newest entry.
     */
    private val activities = LinkedList<Activity>()

    val activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks =
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(activity: Activity?) {
                // remove drops the first equal entry; an unknown activity leaves the list
                // unchanged.
                activity?.let { activities.remove(activity) }
            }

            override fun onActivityPaused(activity: Activity?) {
            }

            override fun onActivityResumed(activity: Activity?) {
            }

            override fun onActivityStarted(activity: Activity?) {
            }

            override fun onActivityStopped(activity: Activity?) {
            }

            override fun onActivitySaveInstanceState(activity: Activity?, bundle: Bundle?) {
            }

            override fun onActivityCreated(activity: Activity?, bundle: Bundle?) {
                activity?.let { activities.push(activity) }
            }
        }

    @JvmStatic
    fun getInstance(): ActivityStack {
        return this
    }

    /**
     * peek gives null when the list is empty.
     */
    val topActivity: Activity?
        get() = activities.peek()//返回堆栈顶部的元素，不从此 Deque中移除该元素。

    fun activityAlreadyLaunched(activity: Class<Activity>): Boolean {
        var launched = false
        activities.forEach {
            // Exact class match: an instance of a subclass does not count.
            if (activity == it.javaClass) {
                launched = true
                // A return inside the inline forEach lambda leaves the whole function at the first
                // match.
                return launched
            }
        }
        return launched
    }
}
