/*
 * Text, audio and image of a question's title or its analysis, each nullable.
 */
package com.zenletia.galtabex.lesson.practice.model

import java.io.Serializable

/**
 * 题干或解析：文字和音频
 */
class PracticeContent : Serializable {
    var txt: String? = null
    var audio: String? = null
    var img: String? = null
}
