/*
 * Reactive Streams subscriber that asks for unbounded demand on subscribe, passes each item to
 * handleData, logs errors and ignores completion.
 */
package com.zenletia.galtabex.common.network.base;

import com.galtabex.library.base.color.TagLogger;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public abstract class CommonSubscriber<D> implements Subscriber<D> {
    @Override
    public void onSubscribe(Subscription s) {
        TagLogger.error("CommonSubscriber", s.toString());
        // Long.MAX_VALUE is unbounded demand, so the publisher never waits for further requests.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(D d) {
        handleData(d);
    }

    @Override
    public void onError(Throwable t) {
        // Errors are only logged; subclasses learn of them only by overriding this method.
        TagLogger.error("CommonSubscriber", t.toString());
    }

    @Override
    public void onComplete() {

    }

    protected abstract void handleData(D d);
}
