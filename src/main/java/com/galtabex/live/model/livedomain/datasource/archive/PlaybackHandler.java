package com.galtabex.live.model.livedomain.datasource.archive;

import com.galtabex.live.LiveSdkImpl;
import com.galtabex.live.model.ResultCallback;
import com.galtabex.live.model.proto.message.UpPlayback;

/**
 * Handles each 20001 playback request by looking up the actions for the requested position in the
 * loaded index.
 */
class PlaybackHandler implements ResultCallback<UpPlayback> {

    final VirtualServerDataSource dataSource;

    PlaybackHandler(VirtualServerDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void accept(UpPlayback upPlayback) {
        // A newer request cancels the previous lookup, so only the latest position's results reach
        // the player. A seek (any type but 2, the follow-on window) also stops the previous seek's
        // action stream, which would otherwise go on feeding the old position.
        dataSource.disposeQuietly(dataSource.playbackSubscription);
        if (upPlayback.getPlaybackType() != 2) {
            dataSource.disposeQuietly(dataSource.seekSubscription);
        }

        long start = System.currentTimeMillis();
        LiveSdkImpl.INSTANCE.log(VirtualServerDataSource.TAG, "find " + upPlayback);

        dataSource.playbackSubscription = dataSource.seekSource.load(
                new SeekHelper.SeekParams(upPlayback, dataSource.fileIndex))
                .subscribe(new SeekSubscriber(this, start), new PlaybackErrorHandler(this), new SeekCompleteLogger(this));
    }
}
