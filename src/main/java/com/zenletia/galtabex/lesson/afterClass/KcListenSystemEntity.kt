/*
 * Holds the Gson-mapped listening system reply: a jump URL, mini program name, source and user id.
 */
package com.zenletia.galtabex.lesson.afterClass

import com.google.gson.annotations.SerializedName

data class KcListenSystemEntity(
    @SerializedName("jumpUrl") val jumpUrl: String,
    @SerializedName("miniProgramName") val miniProgramName: String,
    @SerializedName("source") val source: String,
    @SerializedName("uid") val uid: Int
)
