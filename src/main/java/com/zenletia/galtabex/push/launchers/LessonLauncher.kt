/*
 * Starts lesson playback from a push action by choosing audition, direct or deferred playback; a
 * null lesson yields ILLEGAL_ARGS.
 */
package com.zenletia.galtabex.push.launchers

import android.os.Bundle

import com.zenletia.galtabex.account.PendingActionHandler
import com.zenletia.galtabex.account.PushAction
import com.zenletia.galtabex.login.LoginManager
import com.zenletia.galtabex.calendar.netstate.PlayUtils
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Lesson
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushDispatcher
import com.zenletia.galtabex.push.PushLauncher
import com.zenletia.galtabex.push.PushState

class LessonLauncher : PushLauncher<Lesson?>() {

    override fun handleAction(delegate: PushDelegate, actionName: String, lesson: Lesson?): PushState {
        lesson?.let {
            // A non-zero auditionId goes to audition playback with no login check; only other
            // lessons need the user to be logged in.
            if (it.auditionId != 0) {
                PlayUtils.gotoOnlinePlayOnAudition(delegate.activity, it)
            } else if (LoginManager.getInstance().isLoggedIn) {
                PlayUtils.openPlayer(it)
            } else {
                // For a logged-out user, an "openPlayer" launcher action carrying this lesson is
                // queued for later, and the push still counts as SUCCESS.
                PendingActionHandler.dispatch(
                    Bundle(),
                    PushAction(actionJson = PushDispatcher.createLauncherActionJson("openPlayer", it))
                )
            }
            return PushState.SUCCESS
        }
        return PushState.ILLEGAL_ARGS
    }
}
