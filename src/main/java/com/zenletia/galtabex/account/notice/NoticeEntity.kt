package com.zenletia.galtabex.account.notice

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One notice of the message centre. type: 5 system, 6 praise, 7 reply, 8 extra
 * (the TYPE_ constants of NoticeDetailActivity).
 */
data class NoticeEntity(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("picUrl")
    val picUrl: String? = null,
    @SerializedName("time")
    val time: Long = 0,
    @SerializedName("jumpUrl")
    val jumpUrl: String? = null,
    @SerializedName("nickName")
    val nickName: String? = null,
    @SerializedName("channelName")
    val channelName: String? = null,
    @SerializedName("channelTargetUrl")
    val channelTargetUrl: String? = null,
    @SerializedName("reply")
    val reply: String? = null
) : Serializable
