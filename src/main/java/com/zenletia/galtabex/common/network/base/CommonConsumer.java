/*
 * RxJava Consumer that passes each item to handleResult, so subclasses only implement that method.
 */
package com.zenletia.galtabex.common.network.base;

import io.reactivex.functions.Consumer;

public abstract class CommonConsumer<D> implements Consumer<D> {
    @Override
    public void accept(@io.reactivex.annotations.NonNull D d) {
        handleResult(d);
    }

    protected abstract void handleResult(D d);
}
