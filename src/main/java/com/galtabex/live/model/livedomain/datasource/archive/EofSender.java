/*
 * Runs after a seek's actions have all been encoded and dispatched. It logs the time since the
 * playback request arrived and, only when the seek result is flagged as end of file, sends an
 * end-of-file message to the player.
 */
package com.galtabex.live.model.livedomain.datasource.archive;

import com.galtabex.live.LiveSdkImpl;
import com.galtabex.live.model.codec.MessageRegistry;
import com.galtabex.live.model.proto.message.DownEOF;

import io.reactivex.functions.Action;

class EofSender implements Action {
    final SeekCompleteAction action;

    EofSender(SeekCompleteAction action) {
        this.action = action;
    }

    @Override
    public void run() throws Exception {
        LiveSdkImpl.INSTANCE.log(VirtualServerDataSource.TAG, "seek2 time = " + (System.currentTimeMillis() - action.subscriber.startTime));
        if (action.seekResult.eof) {
            action.subscriber.handler.dataSource.send(MessageRegistry.DOWN_EOF, DownEOF.getDefaultInstance().toBuilder().build());
        }
    }
}
