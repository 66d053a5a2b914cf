package com.zenletia.galtabex.account.notice

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Unread notices of the user by kind; wormCount is the discovery tab's unread count.
 */
data class UnreadCountEntity(
    @SerializedName("systemCount")
    val systemCount: Long = 0,
    @SerializedName("praiseCount")
    val praiseCount: Long = 0,
    @SerializedName("replyCount")
    val replyCount: Long = 0,
    @SerializedName("wormCount")
    val wormCount: Long = 0
) : Serializable {

    /** The message centre's unread notices: system, praise and reply */
    fun total(): Long = systemCount + praiseCount + replyCount
}
