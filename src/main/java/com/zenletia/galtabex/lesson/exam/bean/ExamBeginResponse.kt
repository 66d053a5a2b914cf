/*
 * Holds only the elapsed duration, which is null when absent.
 */
package com.zenletia.galtabex.lesson.exam.bean

import java.io.Serializable

class ExamBeginResponse : Serializable {
    /** 已用时长（秒），计时从这里接着走 */
    var duration: Int? = null
}
