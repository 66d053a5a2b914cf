package com.galtabex.live.model.playback;

/**
 * 回播进度事件回调
 */
public interface PlaybackProgressListener {

  /**
   * 进度改变事件响应
   */
  void onProgressChanged(float progress);

  /**
   * 进度条拖动响应
   */
  void onSeekProgress(float progress);

}
