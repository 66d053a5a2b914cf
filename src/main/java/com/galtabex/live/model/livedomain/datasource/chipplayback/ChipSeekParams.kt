/*
 * Bundles the inputs for seeking within a chip playback.
 */
package com.galtabex.live.model.livedomain.datasource.chipplayback

import com.galtabex.live.model.http.bean.PlaybackInfo
import com.galtabex.live.model.proto.file.Metadata
import com.galtabex.live.model.proto.message.UpPlayback

/**
 * Only upPlayback is var, so it can be swapped after construction; playbackInfo may be null.
 */
data class ChipSeekParams(val roomId: String,
                          var upPlayback: UpPlayback,
                          val metaData: Metadata,
                          val playbackInfo: PlaybackInfo?,
                          val seekId: Int)
