/*
 * Gson-mapped task report payload with optional action and report items, both defaulting to null.
 */
package com.zenletia.galtabex.lesson.purchased.model

import com.google.gson.annotations.SerializedName

data class CourseTaskReports(
        @SerializedName("action")
        val action: String? = null,
        @SerializedName("reports")
        val reports: List<CourseTaskReportsItem>? = null
)
