/*
 * Adapts the LessonAudioModel singleton to PlayerCore so EncryptedPlayer can drive it like
 * ExoMediaPlayer. Each call fetches the singleton through getInstance, which creates a new
 * instance whenever the previous one has been released.
 */
package com.zenletia.galtabex.offline.crypt;

import android.view.SurfaceHolder;

import com.zenletia.galtabex.lesson.db.IDownloadLesson;

import java.io.IOException;

public class SharedPlayerAdapter implements PlayerCore<IDownloadLesson> {
    /**
     * Speed changes are ignored on this path, so the shared player keeps its own rate.
     */
    @Override
    public void setPlaybackSpeed(float playbackSpeed) {
        // do nothing
    }

    @Override
    public boolean isPlaying() {
        return LessonAudioModel.getInstance().isPlaying();
    }

    @Override
    public boolean isPrepared() {
        return LessonAudioModel.getInstance().isPlayerReady();
    }

    @Override
    public int getCurrentPosition() {
        return LessonAudioModel.getInstance().getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return LessonAudioModel.getInstance().getDuration();
    }

    @Override
    public void pause() {
        LessonAudioModel.getInstance().pause();
    }

    @Override
    public void start() {
        LessonAudioModel.getInstance().start();
    }

    @Override
    public void stop() {
        // stop maps to release of the shared instance.
        LessonAudioModel.getInstance().release();
    }

    @Override
    public void setListener(PlayerListener playerListener) {
        // Passes itself as the PlayerCore that listener callbacks will name.
        LessonAudioModel.getInstance().setListener(playerListener, this);
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        LessonAudioModel.getInstance().setDisplay(holder);
    }

    @Override
    public void prepare(IDownloadLesson localData) throws IOException {
        // Preparing only sets the media path from the lesson; no surface or speed is applied here.
        LessonAudioModel.getInstance().setMediaPath(localData);
    }

    @Override
    public void seekTo(int msec) {
        LessonAudioModel.getInstance().seekTo(msec);
    }

    @Override
    public void togglePlayback() {
        LessonAudioModel.getInstance().togglePlayback();
    }
}
