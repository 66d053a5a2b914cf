/*
 * Serializable body carrying courseId, wordType and word.
 */
package com.zenletia.galtabex.lesson.practice.model

import java.io.Serializable

data class DeleteWordBody(val courseId: String?, val wordType: Int, val word: String?) : Serializable
