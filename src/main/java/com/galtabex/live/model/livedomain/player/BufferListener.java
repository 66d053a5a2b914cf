/*
 * Callbacks a decoder uses to tell its player that buffering has started and that it has finished.
 */
package com.galtabex.live.model.livedomain.player;

public interface BufferListener {
  /**
   * 进入缓冲状态
   */
  void onBuffering(boolean needBuffer);

  /**
   * 缓冲完成
   */
  void onBufferComplete();
}
