/*
 * Base RxJava Observer needing only onNext; it keeps no Disposable, ignores completion and prints
 * any error to standard error.
 */
package com.zenletia.galtabex.rx

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 设置一个默认实现的Observer
 *
 * @constructor Create empty Simple observer
 */
abstract class SimpleObserver<T> : Observer<T> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        e.printStackTrace(System.err)
    }
}
