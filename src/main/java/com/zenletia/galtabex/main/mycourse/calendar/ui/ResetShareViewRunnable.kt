/*
 * Undoes the capture state after a share ends. It closes any selected-lesson dialog and the
 * loading dialog, and restores the bar background. It hides and clears the views that the
 * controller showed for the bitmap, turns off the root's drawing cache, and hides the keyboard.
 */
package com.zenletia.galtabex.main.mycourse.calendar.ui

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galtabex.library.base.color.LoadingDialog
import com.galtabex.library.base.color.setViewGone
import com.zenletia.galtabex.R
import com.zenletia.galtabex.util.KeyboardUtils

internal class ResetShareViewRunnable(private val listener: ShareResultListener) : Runnable {

  override fun run() {
    val activity = listener.controller.activity
    // The safe call makes this a no-op when there is no selected lesson.
    CourseCalendarActivity.getSelectedLesson(activity)?.dismiss()
    LoadingDialog.dismiss()
    activity.rootViewGroup.findViewById<ConstraintLayout>(R.id.course_calendar_bar_cl)
        .setBackgroundResource(R.drawable.img_navigationbar_bg)
    setViewGone(activity.rootViewGroup.findViewById<RelativeLayout>(R.id.course_calendar_share_rl))
    // The title is emptied so that the next capture sets it again from the selected date.
    activity.rootViewGroup.findViewById<TextView>(R.id.course_calendar_share_title).text = ""
    setViewGone(activity.rootViewGroup.findViewById<ImageView>(R.id.share_bottom))
    activity.rootViewGroup.isDrawingCacheEnabled = false
    KeyboardUtils.hideSoftKeyboard(activity)
  }
}
