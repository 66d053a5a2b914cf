/*
 * A Gson-mapped wrapper whose only content is the nested group buy's end time.
 */
package com.zenletia.galtabex.usercenter.bean

import com.google.gson.annotations.SerializedName

/**
 * 个人中心的动态数据：拼团的结束时间
 */
data class UserExtendEntity(
        @SerializedName("assemble") val assemble: Assemble
) {
    data class Assemble(@SerializedName("endTime") val endTime: Long)
}
