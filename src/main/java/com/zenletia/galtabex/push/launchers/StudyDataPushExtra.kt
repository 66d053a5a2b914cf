package com.zenletia.galtabex.push.launchers

import java.io.Serializable

/**
 * The extra of "challengeStudyDataPage", handed to ChallengeDataActivity under "extra".
 */
data class StudyDataPushExtra(val activityId: String? = null, val title: String? = null) : Serializable
