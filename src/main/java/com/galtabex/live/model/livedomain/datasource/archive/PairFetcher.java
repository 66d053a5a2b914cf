/*
 * Turns the empty check on a seek's audio-block stream into either a list of its first and last
 * audio blocks or an "audio empty" error.
 */
package com.galtabex.live.model.livedomain.datasource.archive;

import com.galtabex.live.model.bean.LiveAction;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.List;

class PairFetcher implements Function<Boolean, ObservableSource<List<LiveAction>>> {
    final SeekSubscriber subscriber;
    final Observable<LiveAction> actions;

    PairFetcher(SeekSubscriber subscriber, Observable<LiveAction> actions) {
        this.subscriber = subscriber;
        this.actions = actions;
    }

    @Override
    public ObservableSource<List<LiveAction>> apply(@NonNull Boolean aBoolean) throws Exception {
        // aBoolean is the isEmpty result. With blocks present, firstOrError and lastOrError each
        // resubscribe to the cold stream and walk the list again. The error path ends the chain
        // before SeekCompleteAction, so none of that seek's actions are streamed.
        return !aBoolean ?
                actions.firstOrError().
                        zipWith(actions.lastOrError(), new PairZipper(this))
                        .toObservable()
                : Observable.<List<LiveAction>>error(new Throwable("audio empty"));
    }
}
