/*
 * Generic loader that turns a parameter into an Observable result and can be released.
 */
package com.galtabex.live.model.livedomain.datasource;

import io.reactivex.Observable;

public interface Loader<R,P> {

    Observable<R> load(P param);

    void release();

}
