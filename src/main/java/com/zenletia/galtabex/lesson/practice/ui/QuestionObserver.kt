/*
 * Refreshes the ask button whenever ask-enable data changes, using the view model's current
 * question rather than the emitted value.
 */
package com.zenletia.galtabex.lesson.practice.ui

import androidx.lifecycle.Observer
import com.zenletia.galtabex.lesson.practice.model.AskEnableEntity
import com.zenletia.galtabex.lesson.practice.vm.AfterClassPracticeViewModel

class QuestionObserver<T>(
  private val viewModel: AfterClassPracticeViewModel,
  private val activity: AfterClassPracticeActivity
) : Observer<AskEnableEntity> {

  override fun onChanged(t: AskEnableEntity?) {
    // A null emission still refreshes, since t is never read.
    activity.updateAskButtonVisibility(viewModel.currentQuestion.value)
  }
}
