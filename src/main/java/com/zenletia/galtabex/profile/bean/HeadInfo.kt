package com.zenletia.galtabex.profile.bean

import java.io.Serializable

/**
 * The avatar pictures offered to the user, and the current one.
 */
class HeadInfo(val avatarUrl: String?, val list: List<String>) : Serializable
