/*
 * Opens PurchasedLessonActivity for the course in the push payload through the delegate. When the
 * payload is null, it opens nothing and returns ILLEGAL_ARGS.
 */
package com.zenletia.galtabex.push.launchers

import android.content.Intent
import com.zenletia.galtabex.lesson.purchased.ui.PurchasedLessonActivity
import com.zenletia.galtabex.push.PushLauncher
import com.zenletia.galtabex.push.PushState
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.model.bean.ActionCourseExtra

class PurchasedLessonPushLauncher : PushLauncher<ActionCourseExtra>() {
    override fun handleAction(delegate: PushDelegate, actionName: String, extra: ActionCourseExtra?): PushState {
        return if (extra != null) {
            val intent = Intent(delegate.activity, PurchasedLessonActivity::class.java)
            // The course id is passed as a string extra under "course_id", whatever type courseId
            // has in the payload.
            intent.putExtra("course_id", extra.courseId.toString())
            delegate.launchIntent(intent)
            PushState.SUCCESS
        } else {
            PushState.ILLEGAL_ARGS
        }
    }
}
