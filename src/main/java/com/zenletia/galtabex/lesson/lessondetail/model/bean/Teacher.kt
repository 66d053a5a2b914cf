package com.zenletia.galtabex.lesson.lessondetail.model.bean

import java.io.Serializable

/**
 * A course's teacher (course cards and the course detail's teacher list).
 */
class Teacher : Serializable {
    var id: Long = 0
    var name: String? = null
    var logo: String? = null
    var shortIntro: String? = null
    var intro: String? = null
}
