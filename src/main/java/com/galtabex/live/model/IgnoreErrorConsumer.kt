/*
 * Single shared RxJava Consumer of Throwable whose accept does nothing with its argument.
 */
package com.galtabex.live.model

import io.reactivex.functions.Consumer

internal object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Errors are deliberately ignored.
    }
}
