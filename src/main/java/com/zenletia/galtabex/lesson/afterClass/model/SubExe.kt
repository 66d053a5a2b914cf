/*
 * Serializable record of one practice item. Every field is nullable and starts null, so readers
 * must handle any value the server leaves out.
 */
package com.zenletia.galtabex.lesson.afterClass.model

import java.io.Serializable

/**
 * 一项课后练习（也用于专项练习）
 */
class SubExe : Serializable {
    var id: Long? = null
    var name: String? = null
    var description: String? = null
    var tags: String? = null
    var status: Int? = null
    var questionNo: String? = null
    var source: Int? = null
    var url: String? = null
    var action: String? = null
    var showResult: Int? = null
    var showDesc: Int? = null
    var todayDone: Int? = null
    var todayTotal: Int? = null
    var totalFinishNum: Int? = null
}
