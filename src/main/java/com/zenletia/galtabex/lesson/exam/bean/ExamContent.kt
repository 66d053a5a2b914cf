/*
 * Each of the three parts is an optional string and may be null.
 */
package com.zenletia.galtabex.lesson.exam.bean

import java.io.Serializable

/**
 * 题干、解析或大题说明：文字、图片和音频
 */
class ExamContent : Serializable {
    var txt: String? = null
    var img: String? = null
    var mp3: String? = null
}
