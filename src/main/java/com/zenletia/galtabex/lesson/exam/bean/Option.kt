/*
 * Serializable option bean; both code and content may be null.
 */
package com.zenletia.galtabex.lesson.exam.bean

import java.io.Serializable

/**
 * 选择题的一个选项：选项代号（如 A）和内容
 */
class Option : Serializable {
    var code: String? = null
    var content: String? = null
}
