/*
 * A singleton no-op callback; invoking it does nothing at all.
 */
package com.zenletia.galtabex.common.ui.image

object EmptyCallbackFourth: () -> Unit {
    override fun invoke() {
    }
}
