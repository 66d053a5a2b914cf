/*
 * Decides on exit whether to ask the server for a confirmation dialog before running the caller's
 * confirm action. Only a ClassroomActivity with a successful login, or a recorded-video classroom,
 * makes the request. In every other case the action runs immediately.
 */
package com.galtabex.classroom.exitdialog

import androidx.appcompat.app.AppCompatActivity
import com.galtabex.classroom.ClassroomManager
import com.galtabex.classroom.common.release
import com.galtabex.classroom.common.reset
import com.galtabex.classroom.model.bean.VideoType
import com.galtabex.classroom.view.ClassroomActivity

internal class ExitDialogPresenter(view: AppCompatActivity) : ExitPresenter {

    private val activity: AppCompatActivity = view

    private val model = ExitRequestModel()

    override fun showExitDialog(playTime: Long, liveType: Int, onComfirmClicked: (() -> Unit)?) {
        if (
                (activity is ClassroomActivity && activity.isLoginSuccess())
                || ClassroomManager.classroomBean.videoType == VideoType.VIDEO_RECORD
        ) {
            // release() runs before the request, and reset() runs first inside its callback.
            release()
            model.requestExit(playTime, liveType) { bean ->
                reset()
                // For example, a failed request yields a null bean, so null == 1 is false and the
                // action runs without a dialog.
                if (bean?.lessonRecordPop == 1) {
                    // On this path the action runs only if the user taps OK.
                    ExitDialogFragment.show(activity.supportFragmentManager, bean) {
                        onComfirmClicked?.invoke()
                    }
                } else {
                    onComfirmClicked?.invoke()
                }
            }
        } else {
            onComfirmClicked?.invoke()
        }
    }

}
