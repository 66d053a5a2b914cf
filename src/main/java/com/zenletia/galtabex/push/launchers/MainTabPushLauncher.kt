/*
 * Switches the main screen to a tab picked from a JSON push payload. An "index" field is checked
 * first, then "target", and the mall tab is the default. If the current activity is already a
 * MainActivity, it switches in place. Any other activity launches a new MainActivity carrying the
 * tab id.
 */
package com.zenletia.galtabex.push.launchers

import android.content.Intent
import com.google.gson.JsonObject
import com.zenletia.galtabex.R
import com.zenletia.galtabex.main.view.MainActivity
import com.zenletia.galtabex.push.PushLauncher
import com.zenletia.galtabex.push.PushState
import com.zenletia.galtabex.push.PushDelegate

class MainTabPushLauncher : PushLauncher<JsonObject>() {
    override fun handleAction(delegate: PushDelegate, actionName: String, data: JsonObject?): PushState {
        if (data == null) {
            return PushState.ILLEGAL_ARGS
        }
        val targetId = when {
            data.has("index") -> {
                resolveIndexTab(data)
            }
            data.has("target") -> {
                resolveTargetTab(data)
            }
            else -> R.id.mallTab
        }
        val activity = delegate.activity
        if (activity is MainActivity) {
            // The second argument is true only when the chosen tab is the mall tab.
            activity.switchTabById(targetId, targetId == R.id.mallTab)
        } else {
            val intent = Intent(delegate.activity, MainActivity::class.java)
            intent.putExtra("HOME_SELECTED_TAB", targetId)
            delegate.launchIntent(intent)
        }
        return PushState.SUCCESS
    }

    private fun resolveIndexTab(data: JsonObject): Int {
        val index = data["index"].asInt
        val ids = intArrayOf(R.id.mallTab, R.id.myCourseTab, R.id.discoveryTab, R.id.ucenterTab)
        // Out-of-range indexes fall back to the mall tab: index 2 gives discoveryTab, while -1 or
        // 4 give mallTab.
        return if (index < 0 || ids.size <= index) {
            R.id.mallTab
        } else {
            ids[index]
        }
    }

    private fun resolveTargetTab(data: JsonObject): Int {
        val target = data["target"].asString ?: return R.id.mallTab
        // Only "myCourse", "offline" and "ucenter" are recognised. Any other string, such as
        // "discovery", yields the mall tab, so the discovery tab can be reached only by index.
        return when (target) {
            "myCourse", "offline" -> {
                R.id.myCourseTab
            }
            "ucenter" -> {
                R.id.ucenterTab
            }
            else -> {
                R.id.mallTab
            }
        }
    }
}
