/*
 * Opens the course calendar for a logged-in user, optionally positioned at a timestamp from the
 * payload. For a logged-out user the screen is not opened. The request goes to
 * PendingActionHandler instead, as a PushAction named lessonCalendar, with the payload rebuilt
 * into launcher action JSON.
 */
package com.zenletia.galtabex.push.launchers

import android.os.Bundle
import com.zenletia.galtabex.login.LoginManager
import com.zenletia.galtabex.account.PendingActionHandler
import com.zenletia.galtabex.account.PushAction
import com.zenletia.galtabex.main.mycourse.calendar.ui.CourseCalendarActivity
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushDispatcher
import com.zenletia.galtabex.push.PushLauncher
import com.zenletia.galtabex.push.PushState

/**
 *
 * 课程日历
 */
class LessonCalendarLauncher: PushLauncher<ActionTargetTime>() {
    override fun handleAction(
        delegate: PushDelegate,
        actionName: String,
        extra: ActionTargetTime?
    ): PushState {
        // A null payload is replaced by a default ActionTargetTime, so createLauncherActionJson
        // always has an object to serialize.
        val theExtra = extra ?: ActionTargetTime()
        if (!LoginManager.getInstance().isLoggedIn) {
            PendingActionHandler.dispatch(
                Bundle(),
                PushAction(
                    "lessonCalendar",
                    actionJson = PushDispatcher.createLauncherActionJson("lessonCalendar", theExtra)
                )
            )
        } else {
            CourseCalendarActivity.start(delegate.activity, extra?.timestamp)
        }
        return PushState.SUCCESS
    }
}
