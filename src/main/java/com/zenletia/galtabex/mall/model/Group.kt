package com.zenletia.galtabex.mall.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A titled group of courses in a home tab's course list (groupList).
 */
data class Group(
    @SerializedName("typeName")
    val typeName: String = "",
    @SerializedName("list")
    val list: List<Course> = emptyList()
) : Serializable
