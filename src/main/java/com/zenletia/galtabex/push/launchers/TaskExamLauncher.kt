/*
 * Opens the after-class task and exam list for the pushed lesson, keyed by its lesson and course
 * ids.
 */
package com.zenletia.galtabex.push.launchers

import com.zenletia.galtabex.lesson.afterClass.ui.TaskExamListActivity
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Lesson
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushLauncher
import com.zenletia.galtabex.push.PushState

class TaskExamLauncher : PushLauncher<Lesson?>() {

    override fun handleAction(delegate: PushDelegate, actionName: String, body: Lesson?): PushState {
        // A null lesson starts nothing but still returns SUCCESS.
        body?.let {
            TaskExamListActivity.start(delegate.activity, it.lessonId, it.courseId)
        }
        return PushState.SUCCESS
    }
}
