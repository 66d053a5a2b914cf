package com.zenletia.galtabex.usercenter.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 个人中心菜单项；action 是交给 PushDispatcher 的 JSON
 */
data class ItemList(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String?,
        @SerializedName("icon") val icon: String?,
        @SerializedName("action") val action: String,
        @SerializedName("jumpUrl") val jumpUrl: String?,
        @SerializedName("auditingHidden") val auditingHidden: Boolean,
        @SerializedName("endTime") val endTime: Long?
) : Serializable
