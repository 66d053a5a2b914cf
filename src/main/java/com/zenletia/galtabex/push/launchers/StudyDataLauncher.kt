/*
 * Starts the challenge data screen with the study data payload placed in a Bundle under the key
 * extra.
 */
package com.zenletia.galtabex.push.launchers

import android.os.Bundle
import com.zenletia.common.handler.AppUtils
import com.zenletia.galtabex.challenge.activitydata.ChallengeDataActivity
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushLauncher
import com.zenletia.galtabex.push.PushState

class StudyDataLauncher: PushLauncher<StudyDataPushExtra>() {
    override fun handleAction(
        delegate: PushDelegate,
        actionName: String,
        extra: StudyDataPushExtra?
    ): PushState {
        AppUtils.startActivityWithBundle(delegate.activity, ChallengeDataActivity::class.java, Bundle().apply {
            // putSerializable accepts a null value, so a missing payload still starts the screen,
            // just with a null extra.
            putSerializable("extra", extra)
        })
        return PushState.SUCCESS
    }
}
