/*
 * Serializable pair of a user's answer string and its question number.
 */
package com.zenletia.galtabex.lesson.exam.bean

import java.io.Serializable

data class Answer(val userAnswer: String?, val questionNo: String?) : Serializable
