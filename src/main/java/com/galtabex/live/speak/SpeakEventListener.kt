/*
 * Callback pair for when speaking starts and when it stops.
 */
package com.galtabex.live.speak

interface SpeakEventListener {
    fun onSpeakStart()
    fun onSpeakStop()
}
