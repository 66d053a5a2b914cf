/*
 * Gson-mapped detail of one medal; wearStatus is its only mutable field and defaults to 2 when
 * built in Kotlin without that argument.
 */
package com.zenletia.galtabex.medal

import com.google.gson.annotations.SerializedName

data class MedalDetailEntity(
    @SerializedName("count")
    val count: Int,
    @SerializedName("desc")
    val desc: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("level")
    val level: Int,
    @SerializedName("medalName")
    val medalName: String,
    @SerializedName("medalPicUrl")
    val medalPicUrl: String,
    @SerializedName("wearStatus")
    var wearStatus: Int = 2
)
