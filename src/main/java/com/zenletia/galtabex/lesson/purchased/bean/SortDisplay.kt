package com.zenletia.galtabex.lesson.purchased.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One sort choice of a course's lesson list; sortDefault 1 marks the server's default, selected the
 * one shown.
 */
class SortDisplay : Serializable {
    @SerializedName("sortType")
    var sortType: String? = null
    @SerializedName("title")
    var title: String? = null
    @SerializedName("sortDefault")
    var sortDefault: Int? = null
    var selected: Boolean = false
}
