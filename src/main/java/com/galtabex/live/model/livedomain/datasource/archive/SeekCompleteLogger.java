/*
 * Logs when the seek lookup that PlaybackHandler started completes; the actions it triggered may
 * still be streaming on the io scheduler.
 */
package com.galtabex.live.model.livedomain.datasource.archive;

import com.galtabex.live.LiveSdkImpl;

import io.reactivex.functions.Action;

class SeekCompleteLogger implements Action {
    final PlaybackHandler handler;

    SeekCompleteLogger(PlaybackHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() throws Exception {
        LiveSdkImpl.INSTANCE.log(VirtualServerDataSource.TAG, "complete seek");
    }
}
