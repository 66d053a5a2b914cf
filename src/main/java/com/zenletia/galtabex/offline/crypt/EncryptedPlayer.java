/*
 * Couples file decryption with a PlayerCore delegate, which is ExoMediaPlayer or
 * SharedPlayerAdapter depending on the factory method. prepare decrypts the lesson file on the
 * calling thread and then posts the delegate's prepare to a Handler, so prepare returns before the
 * delegate is ready. start, pause and stop notify the constructor's listener first and then
 * forward the call. The remaining queries and commands pass straight through to the delegate.
 */
package com.zenletia.galtabex.offline.crypt;

import android.os.Handler;
import android.view.SurfaceHolder;

import com.galtabex.library.base.color.TagLogger;
import com.zenletia.galtabex.lesson.db.IDownloadLesson;
import com.zenletia.galtabex.lesson.db.LessonDb;
import com.zenletia.galtabex.offline.player.OfflinePlayerPresenter;

import java.io.IOException;

/**
 * 加密解密播放文件使用这个
 */
public class EncryptedPlayer implements FileCipher, PlayerCore<IDownloadLesson> {

    private static final String TAG = "CryptionPlayer";
    /**
     * Cipher for this lesson's downloaded file; despite its name, it only encrypts and decrypts
     * and never plays.
     */
    protected FileCipher player;
    /**
     * Raw PlayerCore type, so prepare on it accepts the IDownloadLesson without a generic check.
     */
    private final PlayerCore delegate;
    private final PlayerCore.PlayerListener listener;

    /**
     * new Handler() binds to the Looper of the thread that constructs this object; without a
     * Looper on that thread, construction throws.
     */
    private Handler mainHandler = new Handler();

    /**
     * The same listener is handed to the delegate, so delegate events and this class's onStart,
     * onPause and onStop reach one receiver.
     */
    public EncryptedPlayer(IDownloadLesson lessonBean, PlayerCore playerCore, PlayerListener listener) {
        this.player = new OfflineFileCrypt(lessonBean);
        delegate = playerCore;

        this.listener = listener;
        playerCore.setListener(listener);
    }

    @Override
    public boolean isPlaying() {
        return delegate.isPlaying();
    }

    @Override
    public boolean isPrepared() {
        return delegate.isPrepared();
    }

    @Override
    public void encryptFile() {
        TagLogger.info(TAG,"encryptFile");
        player.encryptFile();

    }

    @Override
    public int getCurrentPosition() {
        return delegate.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        TagLogger.info(TAG,"getDuration");
        return delegate.getDuration();
    }

    @Override
    public void pause() {
        TagLogger.info(TAG,"pause");
        // The listener hears onPause before the delegate actually pauses.
        if (listener != null) {
            listener.onPause();
        }
        delegate.pause();
    }

    @Override
    public void start() {
        TagLogger.info(TAG,"start");
        if (listener != null) {
            listener.onStart();
        }
        delegate.start();
    }

    @Override
    public void stop() {
        TagLogger.info(TAG,"stop");
        if (listener != null) {
            listener.onStop();
        }
        delegate.stop();
    }

    @Override
    public void decryptFile() {
        TagLogger.info(TAG,"decryptFile");
        player.decryptFile();
    }

    @Override
    public void setListener(PlayerListener playerListener) {
        TagLogger.info(TAG,"setListener");
        // Only the delegate's listener is replaced; the field set in the constructor keeps
        // receiving onStart, onPause, onStop and onPlayerFailed.
        delegate.setListener(playerListener);
    }

    @Override
    public void setPlaybackSpeed(float playbackSpeed) {
        TagLogger.info(TAG,"setNetSpeedText");
        delegate.setPlaybackSpeed(playbackSpeed);
    }

    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {
        TagLogger.info(TAG,"setDisplay");
        delegate.setDisplay(surfaceHolder);
    }

    @Override
    public void prepare(final IDownloadLesson lessonBean) {
        TagLogger.info(TAG,"setMediaResource");
        // Decryption finishes synchronously before the prepare is queued, so the delegate opens an
        // already decrypted file.
        decryptFile();
        // Posting defers the delegate's prepare to a later turn of the Handler's looper.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    delegate.prepare(lessonBean);
                } catch (IOException ex) {
                    // The Runnable cannot throw a checked IOException, so the failure is reported
                    // as onPlayerFailed.
                    listener.onPlayerFailed();
                }
            }
        });

    }

    @Override
    public void seekTo(int position) {
        TagLogger.info(TAG,"seekTo");
        delegate.seekTo(position);
    }

    @Override
    public void togglePlayback() {
        TagLogger.info(TAG,"changePlayerStatus");
        // 如果播放中，暂停
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    public static class EncryptedPlayerFactory {

        /**
         * The cast picks the IDownloadLesson overload, so a LessonDb also gets an ExoMediaPlayer.
         */
        public static EncryptedPlayer create(LessonDb lessonBean, OfflinePlayerPresenter offlinePlayerPresenter, PlayerCore.PlayerListener listener) {
            return create((IDownloadLesson) lessonBean, offlinePlayerPresenter, listener);
        }

        /**
         * The presenter argument is unused here; playback goes through the LessonAudioModel
         * singleton via SharedPlayerAdapter.
         */
        public static EncryptedPlayer createShared(IDownloadLesson lessonBean, OfflinePlayerPresenter offlinePlayerPresenter, PlayerCore.PlayerListener listener) {
            return new EncryptedPlayer(lessonBean, new SharedPlayerAdapter(), listener);
        }

        public static EncryptedPlayer create(IDownloadLesson lessonBean, OfflinePlayerPresenter offlinePlayerPresenter, PlayerCore.PlayerListener listener) {
            return new EncryptedPlayer(lessonBean, new ExoMediaPlayer(offlinePlayerPresenter), listener);
        }

    }
}
