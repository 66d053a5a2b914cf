/*
 * One option: its code, the randomCode shown instead, and its content.
 */
package com.zenletia.galtabex.lesson.practice.model

import java.io.Serializable

class PracticeOption : Serializable {
    var code: String? = null
    var randomCode: String? = null
    var content: String? = null
}
