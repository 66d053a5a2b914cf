/*
 * Logs a failure in a seek's response chain, such as "audio empty". Unlike PlaybackErrorHandler,
 * it reports no play error, so the data source's state is left unchanged.
 */
package com.galtabex.live.model.livedomain.datasource.archive;

import android.util.Log;

import com.galtabex.live.LiveSdkImpl;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class SeekErrorLogger implements Consumer<Throwable> {
    final SeekSubscriber subscriber;

    SeekErrorLogger(SeekSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void accept(@NonNull Throwable throwable) throws Exception {
        LiveSdkImpl.INSTANCE.log(VirtualServerDataSource.TAG, "throwable2 = " + Log.getStackTraceString(throwable));
    }
}
