/*
 * One word's details. The main strings default to empty, while collocation and mnemonic may be
 * null.
 */
package com.zenletia.galtabex.lesson.practice.model

import java.io.Serializable

class WordInfo : Serializable {
    var word: String = ""
    var phoneticSymbol: String = ""
    var voice: String = ""
    var chineseExplanation: String = ""
    var englishExample: String = ""
    var chineseExample: String = ""
    var wordPosClass: String = ""
    var collocation: String? = null
    var mnemonic: String? = null
}
