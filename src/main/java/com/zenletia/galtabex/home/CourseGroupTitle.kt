/*
 * Holds a course group's type name, read from the JSON field typeName.
 */
package com.zenletia.galtabex.home

import com.google.gson.annotations.SerializedName

data class CourseGroupTitle(
    @SerializedName("typeName") val typeName: String
)
