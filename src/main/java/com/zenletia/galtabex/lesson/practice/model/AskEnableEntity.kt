/*
 * Holds the server's open value as a nullable Int.
 */
package com.zenletia.galtabex.lesson.practice.model

import java.io.Serializable

class AskEnableEntity : Serializable {
    var open: Int? = null
}
