/*
 * Posts a single app notification on a fixed channel and opens the system settings where that
 * notification can be managed. showNotification sets a tap action that launches TomatoActivity
 * through a task stack, creates the channel on Android 8.0+ before posting, and always posts under
 * the same id. toNotificationSetting targets that same channel through the shared CHANNEL_ID.
 */
package com.zenletia.galtabex.common.notification

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.tomato.TomatoActivity

/**
 * Serves as both the channel id and its user-visible name when the channel is created.
 */
const val CHANNEL_ID = "tomatoNotificationId"

fun Activity.toNotificationSetting() {
    val intent = Intent()
    try {
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, CHANNEL_ID)
        intent.putExtra("app_package", packageName)
        intent.putExtra("app_uid", applicationInfo.uid)
        startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
        // 出现异常则跳转到应用设置界面
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.putExtra("package", packageName)
        intent.data = Uri.fromParts("package", packageName, null)
        startActivity(intent)
    }
}

fun showNotification(content: String) {
    // The application from KcApplicationDelegate.sApp is used instead of an Activity, so no screen
    // needs to be open.
    val context = KcApplicationDelegate.sApp.application

    val builder = NotificationCompat.Builder(context, CHANNEL_ID)
    builder.setSmallIcon(R.mipmap.ic_launcher)
    builder.setContentText(content)
    // Tapping the notification also removes it.
    builder.setAutoCancel(true)

    val stackBuilder = TaskStackBuilder.create(context)//创建堆栈式的任务管理器
    stackBuilder.addNextIntent(Intent(context, TomatoActivity::class.java))
    // With request code 0 and FLAG_UPDATE_CURRENT, every notification reuses the same
    // PendingIntent and updates it in place.
    val pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
    builder.setContentIntent(pendingIntent)

    val manager = NotificationManagerCompat.from(context)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        builder.priority = NotificationCompat.PRIORITY_DEFAULT
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        //Android 8.0及以上需要先建立通知渠道, 否则通知不能被显示
        manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT))
    }
    // A fixed id of 1 means each call replaces the previous notification instead of adding
    // another.
    manager.notify(1, builder.build())
}
