/*
 * Serializable data for the share page shown after a check-in: counts, quote and promotion text, a
 * link and a background picture, all nullable and starting null.
 */
package com.zenletia.galtabex.lesson.afterClass.model

import java.io.Serializable

/**
 * 打卡后分享页的数据
 */
class AfterClassShareResult : Serializable {
    var punchNumber: Int? = null
    var lessonDoneNumber: Int? = null
    var practiceDoneNumber: Int? = null
    var inspirationCopy: String? = null
    var inspirationCopySource: String? = null
    var promotionCopy: String? = null
    var promotionUrl: String? = null
    var backgroundPic: String? = null
}
