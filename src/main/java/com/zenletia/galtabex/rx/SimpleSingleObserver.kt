/*
 * Base RxJava SingleObserver needing only onSuccess; it keeps no Disposable and prints errors to
 * standard error.
 */
package com.zenletia.galtabex.rx

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/**
 * 设置一个默认实现的SingleObserver
 */
abstract class SimpleSingleObserver<T> : SingleObserver<T> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onError(e: Throwable) {
        e.printStackTrace(System.err)
    }
}
