/*
 * Android service that holds a foreground notification while playback continues in the background.
 * Bound clients get the instance through BackGroundPlayServiceBinder and call showNotification to
 * enter the foreground. removeForegroundNotification and onDestroy both leave the foreground state
 * and remove the notification.
 */
package com.galtabex.live.main.presenter

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Binder
import android.os.Build
import android.os.IBinder
import com.galtabex.live.R
import com.galtabex.live.log.doLog

class BackGroundPlayService : Service() {
    private val channelName = "background play"

    private fun createNotificationBuilder() =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On Android O and later a notification needs a channel; this one uses channelName
                // as its id, with sound and vibration off.
                with(getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager) {
                    createNotificationChannel(NotificationChannel(channelName, "123", NotificationManager.IMPORTANCE_HIGH).apply {
                        setSound(null, null)
                        enableVibration(false)
                    })
                    Notification.Builder(this@BackGroundPlayService, channelName)
                }
            } else Notification.Builder(this@BackGroundPlayService);

    fun showNotification(intent: Intent, className: String) {
        // Notification id 1000 must be nonzero. The title is className, and the text says playback
        // continues in the background and that tapping returns to the player page.
        startForeground(1000,
                createNotificationBuilder()
                        .setContentTitle(className)
                        .setContentText("正在后台播放，点击回到播放页~")
                        .setContentIntent(PendingIntent.getActivity(this@BackGroundPlayService, 0, intent, 0))
                        .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_foreground))
                        .setSmallIcon(R.mipmap.ic_launcher_foreground).build())
    }

    override fun onBind(intent: Intent?): IBinder? {
        doLog(javaClass.name, "onBind")
        // Each bind returns a new binder whose getService hands the caller this service instance
        // directly.
        return BackGroundPlayServiceBinder()
    }

    inner class BackGroundPlayServiceBinder : Binder() {
        fun getService() = this@BackGroundPlayService
    }

    override fun onCreate() {
        super.onCreate()
        doLog(javaClass.name, "onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        stopForeground(true)
        doLog(javaClass.name, "onDestroy")

    }

    fun removeForegroundNotification() {
        stopForeground(true)

    }
}
