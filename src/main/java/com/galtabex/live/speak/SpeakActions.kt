/*
 * Declares three argument-less controls: start, stop and reset.
 */
package com.galtabex.live.speak

interface SpeakActions {

    fun start()

    fun stop()

    fun reset()
}
