/*
 * Starts streaming a seek's actions once its playback response has been sent, and hands off to
 * EofSender when the stream completes.
 */
package com.galtabex.live.model.livedomain.datasource.archive;

import io.reactivex.functions.Action;

class SeekCompleteAction implements Action {
    final SeekSubscriber subscriber;
    final SeekResult seekResult;

    SeekCompleteAction(SeekSubscriber subscriber, SeekResult seekResult) {
        this.subscriber = subscriber;
        this.seekResult = seekResult;
    }

    @Override
    public void run() throws Exception {
        // Cancel any earlier run, then stream the actions of this seek to the listener
        subscriber.handler.dataSource.disposeQuietly(subscriber.handler.dataSource.seekSubscription);
        // encodeActions subscribes on the io scheduler, so run returns at once. Storing the
        // disposable lets close() or the next playback request stop the stream partway through.
        subscriber.handler.dataSource.seekSubscription =
                subscriber.handler.dataSource.encodeActions(seekResult).
                        doOnComplete(new EofSender(this)).
                        subscribe();
    }
}
