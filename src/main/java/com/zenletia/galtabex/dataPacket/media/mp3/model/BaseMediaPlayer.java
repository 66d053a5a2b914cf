/*
 * Wraps one Android MediaPlayer for the lifetime of the object and adapts its callbacks to a
 * PlayerCore.PlayerListener. Subclasses decide how a download item maps to a file path and what
 * extra cleanup release performs. setListener should come before setMediaPath so the prepared
 * callback is registered before the asynchronous prepare. Playback can start once the listener's
 * onReady fires. Most control calls catch IllegalStateException from a wrong player state and
 * return a fallback value instead of throwing.
 */
package com.zenletia.galtabex.dataPacket.media.mp3.model;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.galtabex.library.base.color.TagLogger;
import com.zenletia.galtabex.lesson.download.IDownloadItem;
import com.zenletia.galtabex.offline.crypt.PlayerCore;

import java.io.IOException;

public abstract class BaseMediaPlayer<D extends IDownloadItem> {

    public static final String TAG = "a";
    /**
     * Created once and never replaced; after release() it cannot be reused, so a released instance
     * should be discarded.
     */
    private final MediaPlayer mediaPlayer;
    private PlayerCore.PlayerListener listener;

    protected BaseMediaPlayer() {
        mediaPlayer = new MediaPlayer();
    }

    public void setMediaPath(D item) throws IOException, IllegalStateException {
        TagLogger.info(TAG, "setMediaPath fileName =" + item);

        // reset returns the player to the idle state that setDataSource requires, so the same
        // player can load a new item.
        mediaPlayer.reset();
        String path = resolvePath(item);
        TagLogger.info(TAG, "文件播放目录:" + path);
        mediaPlayer.setDataSource(path);
        // Returns at once; readiness is reported later through the OnPreparedListener installed in
        // setListener.
        mediaPlayer.prepareAsync();

        mediaPlayer.setLooping(false);
    }

    protected abstract String resolvePath(D item);



    public int getCurrentPosition() {
        try {
            return mediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            // -1 signals that the player's current state didn't allow reading the position.
            return -1;
        }
    }

    public int getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        } else {
            return 0;
        }
    }


    public boolean isPlayerReady() {
        return mediaPlayer != null;
    }

    public boolean isPlaying() {
        try {
            return mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void pause() {
        try {
            mediaPlayer.pause();
            if (listener != null)
                listener.onPause();

        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    public void start() {
        try {
            mediaPlayer.start();
            if (listener != null)
                listener.onStart();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void release() {
        try {
            if (mediaPlayer != null) {
                // pause and stop each swallow their own state errors, so the native release still
                // runs even when the player was never started.
                pause();
                try {
                    mediaPlayer.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                mediaPlayer.release();
            }

            // Subclass cleanup runs after the player is released, then the listener hears onStop.
            onRelease();

            if (listener != null)
                listener.onStop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }


    public abstract void onRelease();

    public void setDisplay(SurfaceHolder holder) {

        try {
            // An invalid surface is skipped silently, leaving the display unchanged.
            if (holder.getSurface().isValid()) {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDisplay(holder);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void seekTo(int pos) {

        try {
            mediaPlayer.seekTo(pos);
            // onBuffering is reported as soon as the seek is requested; onResumed follows from the
            // seek-complete callback.
            if (listener != null)
                listener.onBuffering();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void togglePlayback() {
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    public void setListener(final PlayerCore.PlayerListener listener, final PlayerCore playerCore) {
        this.listener = listener;

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                BaseMediaPlayer.this.listener.onReady(playerCore);
            }
        });

        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                BaseMediaPlayer.this.listener.onPlayerError(playerCore);
                TagLogger.info("play media player error i = " + what + " i1 = " + extra);
                // Returning true marks the error handled, so MediaPlayer won't also call the
                // completion listener.
                return true;
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // End of playback is reported to the listener as onPrepared.
                BaseMediaPlayer.this.listener.onPrepared(playerCore);
            }
        });

        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mediaPlayer) {
                BaseMediaPlayer.this.listener.onResumed();
            }
        });
    }
}
