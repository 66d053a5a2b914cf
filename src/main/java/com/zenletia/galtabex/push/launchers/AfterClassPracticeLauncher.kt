/*
 * Opens the after-class practice screen from a push action, but only when the payload carries both
 * a lesson id and a course id. The activity is started with the push flag set, no data, no redo
 * and request code 1.
 */
package com.zenletia.galtabex.push.launchers

import com.zenletia.galtabex.lesson.practice.model.QuestionAnalysisExtra
import com.zenletia.galtabex.lesson.practice.ui.AfterClassPracticeActivity
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushLauncher
import com.zenletia.galtabex.push.PushState

//课后练习
class AfterClassPracticeLauncher: PushLauncher<QuestionAnalysisExtra>(){
    override fun handleAction(
        delegate: PushDelegate,
        actionName: String,
        extra: QuestionAnalysisExtra?
    ): PushState {
        // A null payload, or one missing either id, skips the launch silently, yet SUCCESS is
        // still returned below.
        extra?.run {
            if (lessonId != null && courseId != null) {
                AfterClassPracticeActivity.startPractice(
                    delegate.activity,
                    subExe,
                    type = "",
                    lessonId = lessonId ?: "",
                    courseId = courseId ?: "",
                    data = null,
                    redo = false,
                    requestCode = 1,
                    isFromPush = true
                )
            }
        }
        return PushState.SUCCESS
    }
}
