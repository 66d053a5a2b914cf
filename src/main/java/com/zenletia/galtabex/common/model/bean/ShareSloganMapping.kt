package com.zenletia.galtabex.common.model.bean

/**
 * The share title and text the server gives for one subject type (wsType).
 */
data class ShareSloganMapping(val wsType: Int = 0, val title: String? = "", val content: String? = "")
