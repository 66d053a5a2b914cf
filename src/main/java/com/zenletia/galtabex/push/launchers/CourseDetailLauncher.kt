/*
 * Builds an explicit intent for the course detail screen and hands it to the delegate to start,
 * rather than starting it directly.
 */
package com.zenletia.galtabex.push.launchers

import android.content.Intent
import com.zenletia.galtabex.course.ui.CourseDetailActivity
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushLauncher
import com.zenletia.galtabex.push.PushState
import com.zenletia.galtabex.push.model.bean.ActionCourseExtra

class CourseDetailLauncher : PushLauncher<ActionCourseExtra>() {
    override fun handleAction(delegate: PushDelegate, actionName: String, extra: ActionCourseExtra?): PushState {
        if (extra == null) {
            return PushState.ILLEGAL_ARGS
        }
        val intent = Intent(delegate.activity, CourseDetailActivity::class.java)
        // The course id is converted with toString before it is stored under the key course_id, so
        // the detail screen reads it as a string extra.
        intent.putExtra("course_id", extra.courseId.toString())
        delegate.launchIntent(intent)
        return PushState.SUCCESS
    }
}
