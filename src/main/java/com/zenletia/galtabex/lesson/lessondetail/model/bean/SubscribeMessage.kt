/*
 * Result of taking a course by subscription: a token and isAutoRegister, both nullable.
 */
package com.zenletia.galtabex.lesson.lessondetail.model.bean

import java.io.Serializable

/**
 * 免费领课（订阅）的结果
 */
class SubscribeMessage : Serializable {
    var token: String? = null
    var isAutoRegister: Int? = null
}
