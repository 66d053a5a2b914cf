/*
 * Source that emits index values, notifies a listener and reports whether it is running.
 */
package com.galtabex.live.model.livedomain.datasource.archive;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public interface IndexSource<I> {

    Observable<I> observe();

    void setListener(Consumer<I> listener);

    Observable<Boolean> isRunning();
}
