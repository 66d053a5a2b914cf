/*
 * One question's answer entry: the correct answer, the user's answer, the type and an optional
 * circle.
 */
package com.zenletia.galtabex.lesson.practice.model

import java.io.Serializable

data class PracticeAnswer(val answer: String?, val userAnswer: String?, val questionType: Int, val circle: Int? = null) : Serializable
