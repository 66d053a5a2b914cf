/*
 * Serializable exam name and description, both nullable.
 */
package com.zenletia.galtabex.lesson.exam.bean

import java.io.Serializable

class ExamInfo : Serializable {
    var name: String? = null
    var description: String? = null
}
