/*
 * Sends the record-pop request for the current lesson with the given time and play type, and hands
 * the result to the caller's lambda.
 */
package com.galtabex.classroom.exitdialog

import com.galtabex.classroom.ClassroomManager
import com.galtabex.classroom.common.createApiService
import com.zenletia.galtabex.common.network.base.BaseRequestHelper

internal class ExitRequestModel {

    fun requestExit(time: Long, playType: Int, onRequestCallBack: ((ExitRequestBean?) -> Unit)?) {
        // Callers get null both on failure and on a successful null body, and they cannot tell
        // these two cases apart.
        BaseRequestHelper.sendRequestWithListener(
                createApiService().getRecordPop(
                        ClassroomManager.currentLesson().lessonId,
                        time,
                        playType,
                        null
                ),
                ExitRequestCallback(onRequestCallBack)
        )
    }

}
