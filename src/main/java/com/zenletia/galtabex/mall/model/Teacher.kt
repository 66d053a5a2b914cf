/*
 * Maps a teacher record with a numeric id, a name and an avatar read from JSON key logo.
 */
package com.zenletia.galtabex.mall.model

import com.google.gson.annotations.SerializedName

data class Teacher(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("logo")
    val avatar: String? = null
) {
    /**
     * Prints the Kotlin name avatar, not logo.
     */
    override fun toString(): String = "Teacher(id=$id, name=$name, avatar=$avatar)"
}
