/*
 * Discards every value, for subscribers that only need an error handler.
 */
package com.galtabex.live.model.livedomain.datasource.archive

import io.reactivex.functions.Consumer

object NoOpConsumer : Consumer<Any> {
    override fun accept(t: Any?) = Unit
}
