/*
 * Specializes ObservableValue to a Boolean value observed through (Boolean) -> Unit callbacks.
 */
package com.galtabex.live.model.livedomain.player

import com.galtabex.live.model.codec.ObservableValue

 class BooleanCallback : ObservableValue<Boolean, (Boolean) -> Unit>() {

}
