package com.zenletia.galtabex.lesson.exam.bean

import java.io.Serializable

class ExamBeginResponse : Serializable {
    /** 剩余时长（秒） */
    var duration: Int? = null
}
