/*
 * Serializable pair of a course id and a task date, both nullable.
 */
package com.zenletia.galtabex.lesson.afterClass.model

import java.io.Serializable

data class TaskPunch(val courseId: String?, val taskDate: String?) : Serializable
