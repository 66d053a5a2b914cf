/*
 * After a layout pass, fits a guideline to the scroll view's share of the template layout for type
 * 11 questions, then runs the sub-index scroll through doOnce. Each run is posted to the main
 * handler, detaches the listener, and re-attaches it only while the scroll view is unmeasured.
 */
package com.zenletia.galtabex.lesson.practice.ui

import android.view.ViewTreeObserver
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.zenletia.common.handler.MainHandler
import com.zenletia.galtabex.R

class ScrollViewLayoutListener(private val activity: AfterClassPracticeActivity) :
  ViewTreeObserver.OnGlobalLayoutListener {

  override fun onGlobalLayout() {
    MainHandler.post {
      activity.findViewById<ScrollView>(R.id.exam_template_nsv).viewTreeObserver.removeOnGlobalLayoutListener(
        this
      )
      // A finishing activity stays detached and is left untouched.
      if (activity.isFinishing) {
        return@post
      }
      // An unmeasured scroll view re-registers the listener to retry on the next layout pass.
      if (activity.findViewById<ScrollView>(R.id.exam_template_nsv).measuredHeight <= 0) {
        activity.findViewById<ScrollView>(R.id.exam_template_nsv).viewTreeObserver.addOnGlobalLayoutListener(
          this
        )
        return@post
      }
      val questionData = activity.viewModel.currentQuestion.value

      if (questionData != null && questionData.questionType == 11) {
        // 1.0f forces float division; for example, a 600 px scroll view in a 1200 px layout gives
        // 0.5.
        val displayPercent =
          1.0f * activity.findViewById<ScrollView>(R.id.exam_template_nsv).measuredHeight /
            activity.rootViewGroup.findViewById<ConstraintLayout>(R.id.exam_template_cl).measuredHeight

        activity.guidelinePercent = displayPercent
        activity.findViewById<Guideline>(R.id.exam_template_half_line)
          .setGuidelinePercent(activity.guidelinePercent)

        activity.viewModel.doOnce {
          activity.scrollToSubIndexIfNeeded()
        }
      }
    }
  }
}
