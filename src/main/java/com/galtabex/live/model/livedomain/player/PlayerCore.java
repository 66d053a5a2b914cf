/*
 * Player side that gets timeline sync, prepare requests and decoder buffering events.
 */
package com.galtabex.live.model.livedomain.player;

public interface PlayerCore extends BufferListener {
  boolean isPlaying();

  void syncTime(long timeline, long latency);

  void prepare();

  boolean isPlayingState();

  void onReset();

}
