/*
 * Adapts an RxJava Boolean consumer to a Kotlin callback, passing each accepted value straight
 * through unchanged.
 */
package com.galtabex.classroom.view

import io.reactivex.functions.Consumer

private class BooleanConsumerAdapter<T>(private val permissions: Array<String>, private val callback: (Boolean) -> Unit) : Consumer<Boolean> {
    override fun accept(it: Boolean) {
        callback(it)
    }
}
