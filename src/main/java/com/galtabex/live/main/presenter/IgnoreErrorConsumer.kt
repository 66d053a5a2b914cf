/*
 * Singleton error Consumer whose accept does nothing, so every Throwable, null included, is
 * dropped.
 */
package com.galtabex.live.main.presenter

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
    }
}
