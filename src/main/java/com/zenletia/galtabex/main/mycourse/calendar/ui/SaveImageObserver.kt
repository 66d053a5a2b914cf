/*
 * Waits on a bitmap LiveData and shares the first non-null image to Weibo. It uses the
 * controller's activity and listener, then unregisters itself, so each observer shares at most
 * once.
 */
package com.zenletia.galtabex.main.mycourse.calendar.ui

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.zenletia.galtabex.util.ShareHelper

internal class SaveImageObserver(private val controller: CalendarShareController, private val data: LiveData<Bitmap>) : Observer<Bitmap> {
    override fun onChanged(t: Bitmap?) {
        if (t != null) {
            ShareHelper.shareImageToWeibo(controller.activity, t,
                    controller.listener)
            data.removeObserver(this)
        }
    }
}
