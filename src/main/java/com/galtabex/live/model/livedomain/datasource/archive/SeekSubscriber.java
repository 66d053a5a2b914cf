/*
 * Receives each seek result loaded for a playback request. It sends the playback response built
 * from the result's audio blocks, then streams all of its actions.
 */
package com.galtabex.live.model.livedomain.datasource.archive;

import com.galtabex.live.LiveSdkImpl;
import com.galtabex.live.model.bean.LiveAction;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class SeekSubscriber implements Consumer<SeekResult> {
    final PlaybackHandler handler;

    final long startTime;

    SeekSubscriber(PlaybackHandler handler, long startTime) {
        this.handler = handler;
        this.startTime = startTime;
    }

    @Override
    public void accept(@NonNull SeekResult seekResult) throws Exception {
        // This is the time from the request's arrival to the seek result; EofSender logs the total
        // once streaming ends.
        LiveSdkImpl.INSTANCE.log(VirtualServerDataSource.TAG, "seek1 time = " + (System.currentTimeMillis() - startTime));
        Observable<LiveAction> actions = Observable.fromIterable(seekResult.actions)
                .filter(new ProtocolFilter(this));

        // onNext sends the response and onComplete starts streaming, so the response always goes
        // first. With no audio blocks the chain errors instead and does neither.
        actions.isEmpty()
                .flatMapObservable(new PairFetcher(this, actions))
                .subscribe(new PlaybackResponseSender(this, seekResult), new SeekErrorLogger(this), new SeekCompleteAction(this, seekResult));
    }
}
