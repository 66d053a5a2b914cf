/*
 * Gson-mapped entry pairing integer role and isPublished values with a uids string list; all
 * nullable.
 */
package com.galtabex.custom.classroom.plugin.model

import com.google.gson.annotations.SerializedName

data class Role(
    @SerializedName("isPublished")
    val isPublished: Int? = null,
    @SerializedName("role")
    val role: Int? = null,
    @SerializedName("uids")
    val uids: List<String>? = null
)
