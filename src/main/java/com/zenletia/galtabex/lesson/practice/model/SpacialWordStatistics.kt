/*
 * Counts from the word training. Every field is an Int defaulting to zero, so any field the server
 * leaves out reads as 0.
 */
package com.zenletia.galtabex.lesson.practice.model

import java.io.Serializable

/**
 * 单词专项训练的统计
 */
class SpacialWordStatistics : Serializable {
    var skilled: Int = 0
    var unskilled: Int = 0
    var unskilledAgain: Int = 0
    var todayDone: Int = 0
    var practiceDone: Int = 0
    var todayTotal: Int = 0
    var todayGrasp: Int = 0
    var grandTotalGrasp: Int = 0
    var practiceAgain: Int = 0
    var againTimes: Int = 0
    var graspAgain: Int = 0
    var lastTotal: Int = 0
}
