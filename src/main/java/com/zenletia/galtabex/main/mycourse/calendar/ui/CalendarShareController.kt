/*
 * Turns the calendar body into an image and starts an image share when an option in the day-lesson
 * share dialog is picked. Each option first checks the network and an installed app through
 * ShareHelper, then shows the share title, header and bottom image, and renders the body into a
 * LiveData of Bitmap. That LiveData is observed with the activity as lifecycle owner. The lazy
 * listener is a ShareResultListener, which later hides those views again.
 */
package com.zenletia.galtabex.main.mycourse.calendar.ui

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import com.umeng.socialize.UMShareListener
import com.zenletia.common.createBitmap
import com.zenletia.common.handler.NetworkUtils
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.R
import com.zenletia.galtabex.widget.daylesson.dialog.DayLessonShareDialog
import com.zenletia.galtabex.util.ShareHelper
import com.galtabex.library.base.color.setViewVisible

internal class CalendarShareController(val activity: CourseCalendarActivity) :
    DayLessonShareDialog.ShareListener {

  /**
   * Built on first access only, and shares this controller with the ShareResultListener it
   * creates.
   */
  val listener: UMShareListener by lazy { createListener() }

  private fun createBitmap(): LiveData<Bitmap> {
    val shareLayout =
      activity.rootViewGroup.findViewById<View>(R.id.calendar_body)!!

    shareLayout.findViewById<RelativeLayout>(R.id.course_calendar_share_rl)
        .setViewVisible()
    // The title is built from the selected date's year and month, read from the view model in two
    // separate calls.
    shareLayout.findViewById<TextView>(R.id.course_calendar_share_title).text = "${activity.viewModel
        .getSelectDateTime()
        .year}年${activity.viewModel
        .getSelectDateTime().month}月份示例学习日历"
    shareLayout.findViewById<ImageView>(R.id.share_bottom).setViewVisible()
    // The views above are made visible just before the capture so they appear in the bitmap;
    // nothing here hides them again.
    return shareLayout.createBitmap()
  }

  private fun createListener(): UMShareListener {
    return ShareResultListener(this)
  }

  override fun onFirstOption() {
    // If either check fails, nothing happens and no message is shown.
    if (NetworkUtils.isNetworkAvailable(KcApplicationDelegate.sApp.initLogger()) && ShareHelper.isWeixinInstalled(activity)) {
      val bitmapData = createBitmap()
      bitmapData.observe(activity, ShareImageObserver(this, bitmapData))
    }
  }

  override fun onSecondOption() {
    if (NetworkUtils.isNetworkAvailable(KcApplicationDelegate.sApp.initLogger()) && ShareHelper.isWeiboInstalled(activity)) {
      val bitmapData = createBitmap()
      bitmapData.observe(activity, SaveImageObserver(this, bitmapData))
    }
  }
}
