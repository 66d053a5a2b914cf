/*
 * Combines a seek's first and last audio-block actions into a two-element list with the first at
 * index 0, which PlaybackResponseSender reads by position.
 */
package com.galtabex.live.model.livedomain.datasource.archive;

import com.galtabex.live.model.bean.LiveAction;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class PairZipper implements BiFunction<LiveAction, LiveAction, List<LiveAction>> {
    final PairFetcher fetcher;

    PairZipper(PairFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public List<LiveAction> apply(@NonNull LiveAction first, @NonNull LiveAction last) throws Exception {
        // With a single audio block, first and last are the same action, so the list holds it
        // twice.
        return first == null || last == null ? null :
                new ArrayList<>(Arrays.asList(first, last));
    }
}
