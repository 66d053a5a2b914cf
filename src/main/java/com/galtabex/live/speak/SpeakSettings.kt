/*
 * Declares reset plus setters for an integer mode and five boolean flags.
 */
package com.galtabex.live.speak

interface SpeakSettings {

    fun reset()

    fun setMode(mode: Int)

    fun setMuted(isMuted: Boolean)

    fun setSpeaking(isSpeaking: Boolean)

    fun setHandRaised(isHandRaised: Boolean)

    fun setCameraOn(cameraOn: Boolean)

    fun setMicOn(micOn: Boolean)

}
