package com.zenletia.galtabex.hole.signin

import java.io.Serializable

/**
 * The extra of "challengeCommentPage" / "challengeCollegePage": the challenge the diary is written
 * for, the page title and the page's callback, called back as "callback()" when done.
 */
data class SignInPushBody(
    val activityId: String = "",
    val taskId: String? = null,
    val logType: Int? = null,
    val title: String? = null,
    val callback: String? = null
) : Serializable
