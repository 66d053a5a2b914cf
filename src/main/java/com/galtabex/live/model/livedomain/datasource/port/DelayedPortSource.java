/*
 * Exposes DelayedPort values both as an RxJava Observable stream and as a current value.
 */
package com.galtabex.live.model.livedomain.datasource.port;

import com.galtabex.live.model.livedomain.datasource.LiveDataSource;
import com.galtabex.live.model.livedomain.datasource.online.socket.bean.DelayedPort;

import io.reactivex.Observable;

public interface DelayedPortSource extends LiveDataSource {
    Observable<DelayedPort> observeDelayedPorts();

    /**
     * Reads the present value without subscribing.
     */
    DelayedPort currentDelayedPort();
}
