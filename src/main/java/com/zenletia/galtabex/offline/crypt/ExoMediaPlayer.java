/*
 * Implements PlayerCore on ExoPlayer's SimpleExoPlayer, playing a downloaded lesson from the local
 * path that DownloadFileUtils gives. initPlayer creates the player lazily, and only while the
 * presenter host is attached. stop releases it after saving the position back to the host.
 * ExoPlayer events are turned into listener calls: the first READY after creation gives onReady
 * and later ones give onResumed, while ENDED, or buffering within the last second, gives a
 * debounced onPrepared. Errors are retried through listener.retry up to three times within a
 * three-second window. isPlaying reports the requested play state kept in playWhenReady.
 */
package com.zenletia.galtabex.offline.crypt;

import android.net.Uri;
import android.os.Handler;
import android.view.SurfaceHolder;

import androidx.annotation.Nullable;
import androidx.annotation.MainThread;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.galtabex.library.base.color.TagLogger;
import com.zenletia.galtabex.download.DownloadFileUtils;
import com.zenletia.galtabex.lesson.db.IDownloadLesson;
import com.zenletia.galtabex.offline.player.OfflinePlayerPresenter;
import com.zenletia.galtabex.play.offlineplay.ui.OfflinePlayerView;

public class ExoMediaPlayer implements PlayerCore<IDownloadLesson> {

    public final static String LOG_TAG = "ExoPlayerWrapper";

    /**
     * Null until initPlayer succeeds and again after releasePlayer, so most methods check it
     * first.
     */
    private SimpleExoPlayer player;
    /**
     * Built once in the constructor and reused for every media source that prepare creates.
     */
    private DataSource.Factory dataSourceFactory;
    /**
     * Bound to the constructing thread's Looper; runs the retry, reset and end callbacks.
     */
    private Handler handler = new Handler();
    private PlayerListener listener;
    private String userAgent;
    /**
     * Requested play state rather than ExoPlayer's actual one, so isPlaying stays true during
     * buffering.
     */
    private boolean playWhenReady;
    private float playbackSpeed = 1f;
    /**
     * Set by the first STATE_READY after the player is created, so later READY states count as
     * resumes.
     */
    private boolean firstReadyReported;
    private final OfflinePlayerPresenter playerHost;

    /**
     * Number of errors retried in the current window; resetRetryRunnable sets it back to 0.
     */
    private int retryCount = 0;

    public ExoMediaPlayer(OfflinePlayerPresenter offlinePlayerPresenter) {
        this.playerHost = offlinePlayerPresenter;
        dataSourceFactory = createDataSourceFactory();
        initPlayer();
    }

    /**
     * Saves the position before release, because getCurrentPosition returns 0 once player is null;
     * the flags are cleared so a recreated player starts fresh.
     */
    private void releasePlayer() {
        if (player == null) {
            return;
        }
        playerHost.savePosition(getCurrentPosition());
        player.release();
        player = null;
        playWhenReady = false;
        firstReadyReported = false;
    }


    @Override
    public int getCurrentPosition() {
        long position = player != null ? player.getCurrentPosition() : 0;
        // C.TIME_UNSET becomes 0; the int cast truncates positions above Integer.MAX_VALUE ms
        // (about 24.8 days).
        return (position == C.TIME_UNSET) ? 0 : (int) position;
    }

    @Override
    public int getDuration() {
        long duration = player.getDuration();
        // Unknown duration becomes 0, which the buffering check treats as not near the end.
        return (duration == C.TIME_UNSET) ? 0 : (int) duration;
    }

    @Override
    public void pause() {
        if (player != null) {
            this.playWhenReady = false;
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void start() {
        if (player != null) {
            this.playWhenReady = true;
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void stop() {
        // Also cleared here because releasePlayer returns early when no player exists.
        firstReadyReported = false;
        releasePlayer();
    }

    private RenderersFactory createRenderersFactory() {
        // Extension renderers are off, so only ExoPlayer's built-in renderers are used.
        return new DefaultRenderersFactory(playerHost.getContext(), DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF);
    }

    private boolean canRetry() {
        // Allows three retries: errors one to three raise retryCount to 1, 2 and 3, and a fourth
        // error inside the window goes to onPlayerError.
        return retryCount < 3;
    }

    @MainThread
    private void initPlayer() {
        // While the host is detached, player stays null; setDisplay and prepare call this again
        // later.
        if (!playerHost.isAttached()) {
            return;
        }

        userAgent = Util.getUserAgent(playerHost.getContext(), "ExoPlayer");
        player = ExoPlayerFactory.newSimpleInstance(playerHost.getContext(),
                createRenderersFactory(),
                new DefaultTrackSelector(new AdaptiveTrackSelection.Factory()));

        // A new player never starts on its own, and a speed set before it existed is applied now.
        player.setPlayWhenReady(false);
        player.setPlaybackParameters(new PlaybackParameters(playbackSpeed));
        // Listeners added to a released player are lost, so the stored listener is attached to the
        // new instance.
        if (listener != null) {
            setListener(listener);
        }
    }


    /**
     * Post a onEnd event listened
     */
    private void postEndCallback() {
        // Removing first collapses repeated end signals within 500 ms into a single onPrepared
        // call.
        handler.removeCallbacks(retryRunnable);
        handler.postDelayed(retryRunnable, 500);
    }

    @Override
    public boolean isPlaying() {
        return playWhenReady;
    }

    @Override
    public boolean isPrepared() {
        // True as soon as a player instance exists, whether or not media has been loaded.
        return null != player;
    }

    private DataSource.Factory createDataSourceFactory() {
        return new DefaultDataSourceFactory(playerHost.getContext(), userAgent);
    }

    @Override
    public void setListener(PlayerListener listener) {
        // Kept even without a player so initPlayer can attach it later; each call adds one more
        // EventListener to the current player.
        this.listener = listener;
        if (player == null) {
            return;
        }
        player.addListener(new ExoPlayer.EventListener() {
            @Override
            public void onLoadingChanged(boolean isLoading) {
                // View updates are skipped while the host is detached.
                if (playerHost.isAttached()) {
                    TagLogger.info(LOG_TAG, "isLoading = " + isLoading);
                    if (!isLoading) {
                        ((OfflinePlayerView) playerHost.getView()).showLoading(false);
                    } else {
                        ((OfflinePlayerView) playerHost.getView()).showLoading(true);
                    }
                }
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            }

            @Override
            public void onPlayerError(ExoPlaybackException e) {
                TagLogger.info(LOG_TAG, "playerror : " + e.getMessage() + e);

                if (canRetry()) {
                    retryCount++;
                    // The reset timer restarts on every error, so the count clears only after 3 s
                    // with no new error.
                    handler.removeCallbacks(resetRetryRunnable);
                    handler.postDelayed(resetRetryRunnable, 3000);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The retry runs 500 ms after the error, through the listener, which
                            // decides how to reload.
                            ExoMediaPlayer.this.listener.retry();
                        }
                    }, 500);
                } else {
                    TagLogger.info("ExoPlayer error " + e.getMessage());
                    // With retries used up, the error is reported and playWhenReady is cleared so
                    // isPlaying returns false.
                    ExoMediaPlayer.this.listener.onPlayerError(ExoMediaPlayer.this);
                    playWhenReady = false;
                }
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                TagLogger.info(LOG_TAG, "playbackState = " + playbackState);
                if (playerHost.isAttached()) {

                    if (playbackState == ExoPlayer.STATE_READY) {
                        if (!firstReadyReported) {
                            firstReadyReported = true;
                            ExoMediaPlayer.this.listener.onReady(ExoMediaPlayer.this);
                        } else {
                            ExoMediaPlayer.this.listener.onResumed();
                        }
                    } else if (playbackState == ExoPlayer.STATE_ENDED) {
                        postEndCallback();
                    } else if (playbackState == ExoPlayer.STATE_BUFFERING) {
                        int position = getCurrentPosition();
                        int duration = getDuration();
                        // 缓冲时已接近结尾则按播放结束处理
                        if (position == 0 || duration == 0 || (duration - position >= 1000)) {
                            ExoMediaPlayer.this.listener.onBuffering();
                        } else {
                            postEndCallback();
                        }
                    }
                }
            }

            @Override
            public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

            }

        });
    }

    @Override
    public void setPlaybackSpeed(float playbackSpeed) {
        // Stored first so that a player created later by initPlayer picks the speed up.
        this.playbackSpeed = playbackSpeed;
        if (player != null) {
            try {
                player.setPlaybackParameters(new PlaybackParameters(playbackSpeed));
            } catch (IllegalArgumentException throwing) {
                throwing.printStackTrace();
                TagLogger.error(LOG_TAG, "Exo Player setPlaybackSpeed Error :" + throwing.toString());
            }

        }
    }

    /**
     * Posted by postEndCallback when playback ends, and reports that through onPrepared.
     */
    private Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            listener.onPrepared(ExoMediaPlayer.this);
        }
    };

    private Runnable resetRetryRunnable = new Runnable() {
        @Override
        public void run() {
            // Opens a fresh window of three retries.
            retryCount = 0;
        }
    };

    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {
        if (player == null) {
            // Creates the player on demand so a surface can be attached before prepare.
            initPlayer();
        }
        player.setVideoSurfaceHolder(surfaceHolder);
    }


    @Override
    @MainThread
    public void prepare(IDownloadLesson lessonBean) {
        if (player == null) {
            // Recreates the player after stop; if the host is detached, nothing is prepared and no
            // error is reported.
            initPlayer();
        }
        if (player != null) {
            // The downloaded file's local path is parsed into a Uri and played through
            // ExtractorMediaSource.
            MediaSource mediaSource = createMediaSource(Uri.parse(DownloadFileUtils.INSTANCE.getDownloadPath(lessonBean)));
            player.prepare(mediaSource);
        }

    }

    @Override
    public void seekTo(int position) {
        if (null != player) {
            player.seekTo(position);
        }
    }

    @Override
    public void togglePlayback() {
        // 如果播放中，暂停
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }


    private MediaSource createMediaSource(Uri uri) {
        return new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
    }

}
