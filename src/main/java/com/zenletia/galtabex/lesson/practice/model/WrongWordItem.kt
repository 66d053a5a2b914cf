/*
 * One listed word with its cn text, its wordType and the local open state.
 */
package com.zenletia.galtabex.lesson.practice.model

import java.io.Serializable

/**
 * 错词本/已掌握单词列表的一项
 */
class WrongWordItem : Serializable {
    var word: String? = null
    var cn: String? = null
    var wordType: Int = 0

    // 本地状态：左滑露出删除
    var isOpen: Boolean? = null
}
