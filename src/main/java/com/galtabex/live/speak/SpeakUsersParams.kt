/*
 * Data class that bundles a SpeakActions view with an IPlayerModel.
 */
package com.galtabex.live.speak

import com.galtabex.live.model.IPlayerModel

data class SpeakUsersParams(
        val view: SpeakActions,
        val model: IPlayerModel) {
}
