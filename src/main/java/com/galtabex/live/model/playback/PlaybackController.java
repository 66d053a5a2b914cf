package com.galtabex.live.model.playback;

import com.galtabex.live.model.codec.PlayControl;
import com.galtabex.live.model.livedomain.player.Player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 回播事务管理器
 */
public interface PlaybackController extends PlayControl {

  /**
   * 设置事件回调
   *
   * @param callback 回调
   */
  void setProgressListener(PlaybackProgressListener callback);


  /**
   * 设置事件回调
   *
   * @param callback 回调
   */
  void setPlayerCallback(Player.PlayerCallback callback);


  /**
   * 跳转到指定进度
   *
   * @param sessionId 数据id
   * @param progress 进度
   */
  void seekTo(String sessionId, float progress);


  /**
   * Receives a notification once media metadata arrives; PlaybackImpl invokes it with null, so the
   * argument carries nothing.
   */
  void setCacheCallback(Function1<Unit, Unit> callback);

  /**
   * 获取当前播放的时间
   *
   * @return 当前播放的时间
   */
  long getCurrentTime();

  /**
   * 获取当前的数据id
   *
   * @return 当前的数据id
   */
  String getSessionId();


  /**
   * 当前是否在处理中
   *
   * @return 是否正在处理
   */
  boolean isActive();

  /**
   * 当前的媒体数据是否读取完毕
   * @return 媒体数据是否读取完毕
   */
  boolean isEof();


  /**
   * Clip start on the media timeline in ms; PlaybackImpl returns 0 before metadata arrives.
   */
  int getClipStart();

  /**
   * Clip end minus clip start, in ms.
   */
  int getDuration();

  boolean isPlaybackStarted();
}
