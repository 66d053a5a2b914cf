package com.zenletia.galtabex.lesson.purchased.bean

/**
 * Body of the one-time WeChat subscribe message request: the course, the user's WeChat openId and
 * the user.
 */
data class OncePushBody(val courseId: String, val openId: String, val uid: String)
