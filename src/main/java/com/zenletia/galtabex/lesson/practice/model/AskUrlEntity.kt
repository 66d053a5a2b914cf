/*
 * Holds a nullable questionsUrl string sent by the server.
 */
package com.zenletia.galtabex.lesson.practice.model

import java.io.Serializable

class AskUrlEntity : Serializable {
    var questionsUrl: String? = null
}
