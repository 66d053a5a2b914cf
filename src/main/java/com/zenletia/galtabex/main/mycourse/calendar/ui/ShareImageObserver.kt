/*
 * Waits on a bitmap LiveData and shares the first non-null image to the Weixin circle. It uses the
 * controller's activity and listener, then unregisters, so one observer shares at most once.
 */
package com.zenletia.galtabex.main.mycourse.calendar.ui

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.zenletia.galtabex.util.ShareHelper

internal class ShareImageObserver(private val controller: CalendarShareController, private val data: LiveData<Bitmap>): Observer<Bitmap> {
    override fun onChanged(t: Bitmap?) {
        if (t != null) {
            ShareHelper.shareImageToWeixinCircle(controller.activity, t,
                    controller.listener)
            data.removeObserver(this)
        }
    }
}
