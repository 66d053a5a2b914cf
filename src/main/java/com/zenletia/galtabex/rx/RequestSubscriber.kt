/*
 * Base Reactive Streams subscriber that requests requestCount items on subscribe, ignores
 * completion and prints errors; subclasses supply onNext.
 */
package com.zenletia.galtabex.rx

import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * 设置一个默认实现的Subscriber
 *
 * @param requestCount 订阅时请求的数量
 */
abstract class RequestSubscriber<T>(private val requestCount: Long = Long.MAX_VALUE) : Subscriber<T> {

    override fun onSubscribe(s: Subscription?) {
        s?.request(requestCount)
    }

    override fun onComplete() {

    }

    override fun onError(e: Throwable?) {
        e?.printStackTrace(System.err)
    }
}
