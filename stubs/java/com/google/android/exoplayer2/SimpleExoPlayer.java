// Stand-in for ExoPlayer 2's SimpleExoPlayer: written from the project's calls; not the library.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A player that keeps its state and tells its listeners of each change, on the thread it was
 * made on, but decodes nothing. Only local files can be prepared; anything else fails with a
 * source error. The duration and video size come from MediaMetadataRetriever where it knows them.
 * The position runs with the clock, times the speed, while playing.
 */
public class SimpleExoPlayer implements ExoPlayer {

    private final Handler handler;
    private final List<Player.EventListener> listeners = new ArrayList<>();
    private final Runnable endTask = this::onReachedEnd;

    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private PlaybackParameters parameters = new PlaybackParameters(1f);
    private long durationMs = C.TIME_UNSET;
    private Format videoFormat;
    private long basePositionMs;
    private long baseRealtimeMs;
    private int generation;

    SimpleExoPlayer(Context context) {
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    /**
     * Only a local file, with a file scheme or none, is read, and this happens on a later handler
     * turn; other sources fail through onPlayerError, and onTimelineChanged and onTracksChanged
     * are never called, unlike the library.
     */
    public void prepare(MediaSource mediaSource) {
        final int prepared = ++generation;
        basePositionMs = 0;
        durationMs = C.TIME_UNSET;
        videoFormat = null;
        setState(STATE_BUFFERING);
        for (Player.EventListener l : new ArrayList<>(listeners)) {
            l.onLoadingChanged(true);
        }
        final Uri uri = mediaSource.getUri();
        handler.post(() -> {
            if (prepared != generation) {
                return;
            }
            try {
                readMedia(uri);
            } catch (IOException e) {
                setState(STATE_IDLE);
                for (Player.EventListener l : new ArrayList<>(listeners)) {
                    l.onPlayerError(ExoPlaybackException.createForSource(e));
                }
                return;
            }
            for (Player.EventListener l : new ArrayList<>(listeners)) {
                l.onLoadingChanged(false);
            }
            setState(STATE_READY);
        });
    }

    private void readMedia(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if (scheme != null && !"file".equals(scheme)) {
            throw new IOException("cannot open " + uri + ": only local files play here");
        }
        File file = new File(uri.getPath());
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getPath());
        }
        int width = 0;
        int height = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            durationMs = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION), C.TIME_UNSET);
            width = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH), 0);
            height = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT), 0);
        } catch (RuntimeException e) {
            // Not a format the retriever reads, such as a playlist: duration and size stay unknown.
        } finally {
            retriever.release();
        }
        // An audio-only file still gets a 0×0 Format, where the library's getVideoFormat gives
        // null without a video track.
        videoFormat = new Format(width, height);
    }

    private static long parse(String value, long unknown) {
        try {
            return value == null ? unknown : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return unknown;
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        basePositionMs = getCurrentPosition();
        this.playWhenReady = playWhenReady;
        baseRealtimeMs = now();
        scheduleEnd();
        notifyState();
    }

    public PlaybackParameters getPlaybackParameters() {
        return parameters;
    }

    public void setPlaybackParameters(PlaybackParameters parameters) {
        basePositionMs = getCurrentPosition();
        baseRealtimeMs = now();
        this.parameters = parameters;
        scheduleEnd();
    }

    public void seekTo(long positionMs) {
        basePositionMs = durationMs == C.TIME_UNSET ? positionMs : Math.min(positionMs, durationMs);
        baseRealtimeMs = now();
        if (state == STATE_READY || state == STATE_ENDED) {
            final int seek = generation;
            setState(STATE_BUFFERING);
            handler.post(() -> {
                if (seek == generation && state == STATE_BUFFERING) {
                    setState(STATE_READY);
                }
            });
        }
    }

    public long getCurrentPosition() {
        long position = basePositionMs;
        if (isRunning()) {
            // The position comes from the clock times the speed rather than from decoded media;
            // for example, 2000 ms elapsed at speed 1.5 adds 3000 ms.
            position += (long) ((now() - baseRealtimeMs) * parameters.speed);
        }
        return durationMs == C.TIME_UNSET ? position : Math.min(position, durationMs);
    }

    public long getDuration() {
        return durationMs;
    }

    public Format getVideoFormat() {
        return videoFormat;
    }

    /**
     * The surface is ignored, so nothing is drawn, unlike the library, which renders video frames
     * onto it.
     */
    public void setVideoSurfaceHolder(SurfaceHolder surfaceHolder) {
    }

    public void stop() {
        basePositionMs = getCurrentPosition();
        generation++;
        setState(STATE_IDLE);
    }

    public void release() {
        generation++;
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        state = STATE_IDLE;
    }

    private boolean isRunning() {
        return state == STATE_READY && playWhenReady;
    }

    private void setState(int newState) {
        if (isRunning()) {
            basePositionMs = getCurrentPosition();
        }
        baseRealtimeMs = now();
        state = newState;
        scheduleEnd();
        notifyState();
    }

    private void notifyState() {
        for (Player.EventListener l : new ArrayList<>(listeners)) {
            l.onPlayerStateChanged(playWhenReady, state);
        }
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endTask);
        if (isRunning() && durationMs != C.TIME_UNSET) {
            long left = (long) ((durationMs - getCurrentPosition()) / parameters.speed);
            handler.postDelayed(endTask, Math.max(0, left));
        }
    }

    private void onReachedEnd() {
        if (isRunning()) {
            basePositionMs = durationMs;
            setState(STATE_ENDED);
        }
    }

    private static long now() {
        return android.os.SystemClock.elapsedRealtime();
    }
}
