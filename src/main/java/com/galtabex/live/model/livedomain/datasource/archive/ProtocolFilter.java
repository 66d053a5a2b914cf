/*
 * Keeps only audio-block actions, so the response's timeline span covers audio alone;
 * encodeActions still streams the full, unfiltered action list.
 */
package com.galtabex.live.model.livedomain.datasource.archive;

import com.galtabex.live.model.bean.LiveAction;
import com.galtabex.live.model.codec.MessageRegistry;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

class ProtocolFilter implements Predicate<LiveAction> {
    final SeekSubscriber subscriber;

    ProtocolFilter(SeekSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public boolean test(@NonNull LiveAction action) throws Exception {
        return action.getProtocolId() == MessageRegistry.DOWN_AUDIO_BLOCK;
    }
}
