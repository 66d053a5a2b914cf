/*
 * Contract for a player: five play-state codes, three media channels, speed, timeline and buffer
 * settings, and callbacks for play, pause, stop, end and buffering.
 */
package com.galtabex.live.model.livedomain.player;

import com.galtabex.live.model.ResultCallback;
import com.galtabex.live.model.bean.BasePb;

import org.jetbrains.annotations.NotNull;

public interface Player {
  int getPlayState();

  interface PlayerStats {
    int getFrameCount();

    long getPositionMs();

    int getErrorCount();
  }

  /**
   * DefaultPlayer starts in STATE_IDLE, and prepare() acts only in that state.
   */
  int STATE_IDLE = 0;
  int STATE_PAUSED = 1;
  int STATE_PLAYING = 2;
  int STATE_STOPPED = 3;
  int STATE_ENDED = 4;

  void startRender();

  VideoPipeline getVideoChannel();

  VideoPipeline getDataChannel();

  float getSpeed();

  void setSpeed(float speed);

  void dispatchData(int code, byte[] data, byte[] extra);

  void handlePb(BasePb message);

  void setDataCallback(ResultCallback<byte[]> dataCallback);

  void onError(@NotNull Exception exception);


  interface BufferConfig {

    PlayerCallback getCallback();

    int getBufferSize();

    boolean isLowLatency();
  }

  void setBufferConfig(BufferConfig playerConfig);


  /**
   * Extends BufferListener, so the same object receives buffering events along with play-state
   * events.
   */
  interface PlayerCallback extends BufferListener {

    /**
     * 播放事件
     */
    void onPlay();

    /**
     * 暂停事件
     */
    void onPause();

    /**
     * 停止事件
     */
    void onStop();

    void onEnd();

  }

  void flushBuffer();

  int getBufferedSize();

  void pause();

  void restart();

  void play();

  long getTotalDuration();

  VideoPipeline getAudioChannel();

  void clearBuffer();

  int getChannelCount();

  BooleanCallback getAudioQueue();

  long getTimeLine();

  void stop();

  long getLatency();

  int getMinBufferSize();

  void release();

  void markEnded();    // 标记播放结束

}
