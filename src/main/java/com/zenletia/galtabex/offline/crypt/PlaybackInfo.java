package com.zenletia.galtabex.offline.crypt;

/**
 * 音频播放器状态
 */
public interface PlaybackInfo {

    /**
     * 播放器是否初始化好了，可以进行 start、pause、seekTo 等操作
     */
    boolean isPrepared();

    /**
     * 获取音频播放进度，在调用这个方法之前应该要确保 {@link PlaybackInfo#isPrepared()} 返回为 true.
     */
    int getCurrentPosition();


    /**
     * 获取音频总时长，在调用这个方法之前应该要确保 {@link PlaybackInfo#isPrepared()} 返回为 true.
     */
    int getDuration();
}
