/*
 * Combines an observable data holder with an asynchronous load that reports its Data through a
 * ResultCallback.
 */
package com.zenletia.galtabex.common.share;

import com.zenletia.galtabex.common.network.base.ResultCallback;

public interface DataSource<Data> extends Observable, DataHolder<Data> {

    void load(ResultCallback<Data> callback);

}
