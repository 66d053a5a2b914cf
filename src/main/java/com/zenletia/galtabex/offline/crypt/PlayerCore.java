/*
 * Common contract for offline players, implemented here by ExoMediaPlayer, SharedPlayerAdapter and
 * EncryptedPlayer. It covers playback control, surface and media setup, and the PlayerListener
 * callbacks through which an implementation reports state.
 */
package com.zenletia.galtabex.offline.crypt;

import android.view.SurfaceHolder;

import com.zenletia.galtabex.lesson.download.IDownloadItem;

import java.io.IOException;

public interface PlayerCore<D extends IDownloadItem> extends PlaybackInfo {
    // 控制部分
    boolean isPlaying();
    void pause();

    void seekTo(int msec);

    void start();

    void stop();

    void setListener(PlayerListener playerListener);

    // 资源部分
    void setDisplay(SurfaceHolder holder);//设置视频界面


    /**
     * Checked IOException lets an implementation report an unreadable media file.
     */
    void prepare(D localData) throws IOException; // 设置媒体资源

    void setPlaybackSpeed(float speed); // 回放速率

    /**
     * 根据当前的状态进行 Player 的控制操作
     */
    void togglePlayback();

    /**
     * Callbacks take the reporting PlayerCore so the receiver can query or control the player that
     * raised the event.
     */
    interface PlayerListener {
        void onPrepared(PlayerCore player);

        void retry();

        void onBuffering();

        void onPlayerError(PlayerCore player);

        void onResumed();

        void onPlayerFailed();

        void onReady(PlayerCore player);

        void onPause();

        void onStart();

        void onStop();

    }
}
