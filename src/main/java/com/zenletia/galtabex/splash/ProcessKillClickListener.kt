/*
 * Kills the app's own process whenever a view using this listener is clicked.
 */
package com.zenletia.galtabex.splash

import android.view.View

object ProcessKillClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        android.os.Process.killProcess(android.os.Process.myPid())
    }
}
