/*
 * Gson-mapped report item with nullable left, right and name strings read from same-named JSON
 * keys.
 */
package com.zenletia.galtabex.lesson.purchased.model

import com.google.gson.annotations.SerializedName

data class CourseTaskReportsItem(
        @SerializedName("left")
        val left: String?,
        @SerializedName("right")
        val right: String?,
        @SerializedName("name")
        val name:String?
) {
}
