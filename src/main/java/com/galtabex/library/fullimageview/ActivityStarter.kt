/*
 * Starts an activity with the given bundle as its extras.
 */
package com.galtabex.library.fullimageview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * 带参数打开页面；不是从页面打开时新建任务栈
 */
object ActivityStarter {
    fun start(context: Context, clazz: Class<out Activity>, bundle: Bundle) {
        val intent = Intent(context, clazz).putExtras(bundle)
        // A non-Activity context, such as the Application, has no task, so Android requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
