/*
 * A bound service that keeps playback alive in the background by promoting itself to a foreground
 * service with a notification. A client binds, gets a BackGroundPlayServiceBinder from onBind and
 * calls getService() to reach this instance. It then calls showNotification with an intent that
 * reopens the playback screen. removeForeground, or destruction of the service, drops foreground
 * status and the notification. Lifecycle events are logged through EventTracker.
 */
package com.galtabex.live.presenter

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Binder
import android.os.Build
import android.os.IBinder

import com.galtabex.live.R
import com.galtabex.live.log.EventTracker

class BackGroundPlayService : Service() {


    /**
     * The channel registration and the API 26+ builder both use this id, so the posted
     * notification lands on the silent channel created below.
     */
    private val channelId = "background play"

    private fun createNotificationBuilder(): Notification.Builder {
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val notificationChannel =
                NotificationChannel(channelId, "123", NotificationManager.IMPORTANCE_HIGH)
            // Sound and vibration are turned off on the channel itself, so the high-importance
            // notification still appears silently on API 26+.
            notificationChannel.setSound(null, null)
            notificationChannel.enableVibration(false)
            notificationManager.createNotificationChannel(notificationChannel)
            Notification.Builder(this, channelId)
        } else {
            Notification.Builder(this)
        }
        return builder

    }

    /**
     * getService returns the service object directly, so this binder is only usable by clients in
     * the same process.
     */
    inner class BackGroundPlayServiceBinder : Binder() {

        fun getService(): BackGroundPlayService {
            return this@BackGroundPlayService
        }
    }

    /**
     * The intent must target the activity to return to, and tapping the notification launches it.
     */
    fun showNotification(intent: Intent, title: String) {
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, 0)
        val builder = createNotificationBuilder()
            .setContentTitle(title)
            .setContentText("正在后台播放，点击回到播放页~")
            .setContentIntent(pendingIntent)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    resources,
                    R.mipmap.ic_launcher_foreground
                )
            )
            .setSmallIcon(R.mipmap.ic_launcher_foreground)
        // A repeated call with the same id replaces the existing notification rather than adding a
        // second one.
        startForeground(1000, builder.build())
    }

    override fun onBind(intent: Intent?): IBinder? {
        EventTracker.log(BackGroundPlayService::class.java.name, "onBind")
        // A new binder is built on every bind, and each one resolves to the same service instance.
        return BackGroundPlayServiceBinder()
    }

    override fun onCreate() {
        super.onCreate()
        EventTracker.log(BackGroundPlayService::class.java.name, "onCreate")

    }

    override fun onDestroy() {
        super.onDestroy()
        // The true argument removes the notification as well as the foreground status.
        stopForeground(true)
        EventTracker.log(BackGroundPlayService::class.java.name, "onDestroy")

    }

    /**
     * The service keeps running without its notification, and a later showNotification call
     * restores both.
     */
    fun removeForeground() {
        stopForeground(true)
    }


}
