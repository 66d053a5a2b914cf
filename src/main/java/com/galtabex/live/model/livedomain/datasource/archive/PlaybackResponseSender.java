/*
 * Sends the playback response for a seek, carrying the seek's playback type and the timeline span
 * that its audio blocks cover.
 */
package com.galtabex.live.model.livedomain.datasource.archive;

import com.galtabex.live.model.bean.LiveAction;
import com.galtabex.live.model.codec.MessageRegistry;
import com.galtabex.live.model.proto.message.DownPlaybackResponse;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;

class PlaybackResponseSender implements Consumer<List<LiveAction>> {
    final SeekSubscriber subscriber;
    final SeekResult seekResult;

    PlaybackResponseSender(SeekSubscriber subscriber, SeekResult seekResult) {
        this.subscriber = subscriber;
        this.seekResult = seekResult;
    }

    @Override
    public void accept(@NonNull List<LiveAction> liveActions) throws Exception {
        // Index 0 is the first audio block and index 1 the last, as PairZipper builds them; with
        // blocks at timelines 1200, 1500 and 1800, the response gets fixed 1200 and end 1800.
        long firstTimeline = liveActions.get(0).getBasePb().timeLine;
        long lastTimeline = liveActions.get(1).getBasePb().timeLine;
        // The proto fields take int, so the long timelines are narrowed. This is the onNext of the
        // chain, so the response goes out before SeekCompleteAction streams the data.
        subscriber.handler.dataSource.send(MessageRegistry.DOWN_PLAYBACK_RESPONSE, DownPlaybackResponse.getDefaultInstance()
                .toBuilder().setPlaybackType(seekResult.playbackType.intValue()).
                        setFixedTl((int) firstTimeline).setEndTl((int) lastTimeline).
                        build());
    }
}
