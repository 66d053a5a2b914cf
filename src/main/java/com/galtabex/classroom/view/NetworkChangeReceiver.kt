/*
 * Reacts to connectivity broadcasts by warning about mobile data use when the active network is
 * not Wi-Fi. It keeps a delayed coroutine job on the activity, so a newer broadcast or a return to
 * Wi-Fi cancels any pending check before it fires. After 1.5 seconds the job either shows a toast
 * or pauses speaking and shows the no-Wi-Fi overlay with the playback data size.
 */
package com.galtabex.classroom.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import com.galtabex.classroom.R
import com.galtabex.classroom.common.NetworkUtil
import com.galtabex.classroom.common.byte2MegaByte
import com.galtabex.live.log.doLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 网络变化回调
 *
 * @param activity activity
 */
class NetworkChangeReceiver(private val activity: ClassroomActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val state = NetworkUtil.getActiveNetworkType(activity)
        // 非Wifi时，延迟1.5s后提示流量消耗
        if (ConnectivityManager.TYPE_WIFI != state) {
            // Cancelling first means a burst of broadcasts leaves only the latest check pending.
            activity.checkTaskJob?.cancel()
            // The job runs on the main dispatcher, so the toast and view changes happen on the UI
            // thread.
            activity.checkTaskJob = GlobalScope.launch(Dispatchers.Main) {
                delay(1500L)
                doLog(this.javaClass.name, "checkNetTask")

                // 更新底部消息
                val dataSize = activity.presenter?.getPlaybackInfo()?.dataSize ?: 0
                // A missing presenter or playback info yields 0 and only the toast; a positive
                // size fills the alert text instead.
                if (dataSize <= 0) {
                    activity.showToast("非Wifi环境，播放将消耗流量")
                } else {
                    activity.presenter?.audioAndVideoSpeakPresenter?.pause()
                    activity.safeDatabinding {
                        playerControllerLayout.noWifiContainerView.visibility = View.VISIBLE
                        playerControllerLayout.durationText.text = activity.getString(R.string.classroom_no_wifi_alert, dataSize.byte2MegaByte())
                    }
                }
            }
        } else {
            // On Wi-Fi only a pending warning is dropped; an overlay that is already showing is
            // left as it is.
            activity.checkTaskJob?.cancel()
        }
    }
}
