/*
 * Adapts an RxJava Consumer so that subclasses implement only handleValue; any exception it throws
 * propagates out of accept.
 */
package com.galtabex.library.qbank.guide

import io.reactivex.annotations.NonNull
import io.reactivex.functions.Consumer

/**
 * 将接收到的值交给子类实现的 handleValue 方法处理。
 */
abstract class ValueConsumer<D> : Consumer<D> {
    @Throws(Exception::class)
    override fun accept(@NonNull t: D) {
        handleValue(t)
    }

    protected abstract fun handleValue(value: D)
}
