/*
 * Handles a failed seek lookup started by PlaybackHandler. It logs the stack trace and reports a
 * play error through the data source, which marks itself idle and sends a native error.
 */
package com.galtabex.live.model.livedomain.datasource.archive;

import android.util.Log;

import com.galtabex.live.LiveSdkImpl;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class PlaybackErrorHandler implements Consumer<Throwable> {
    final PlaybackHandler handler;

    PlaybackErrorHandler(PlaybackHandler handler) {
        this.handler = handler;
    }

    @Override
    public void accept(@NonNull Throwable throwable) throws Exception {
        LiveSdkImpl.INSTANCE.log(VirtualServerDataSource.TAG, "throwable1 = " + Log.getStackTraceString(throwable));
        handler.dataSource.reportPlayError();
    }
}
