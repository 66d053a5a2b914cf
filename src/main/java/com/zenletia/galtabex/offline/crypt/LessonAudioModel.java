/*
 * Single shared BaseMediaPlayer for downloaded lessons, resolving each lesson's file through
 * DownloadFileUtils. getInstance uses double-checked locking on a volatile field, and onRelease
 * clears that field, so the next getInstance builds a new instance.
 */
package com.zenletia.galtabex.offline.crypt;

import com.zenletia.galtabex.dataPacket.media.mp3.model.BaseMediaPlayer;
import com.zenletia.galtabex.download.DownloadFileUtils;
import com.zenletia.galtabex.lesson.db.IDownloadLesson;

public class LessonAudioModel extends BaseMediaPlayer<IDownloadLesson> {

    private static volatile LessonAudioModel instance;

    private LessonAudioModel() {
        //private access
    }

    public static BaseMediaPlayer getInstance() {
        // Reading the volatile field once into a local skips locking on the common path where the
        // instance already exists.
        LessonAudioModel local = instance;
        if (local == null) {
            synchronized (LessonAudioModel.class) {
                local = instance;
                if (local == null) {
                    local = new LessonAudioModel();
                    instance = local;
                }
            }
        }

        return local;
    }


    @Override
    public void onRelease() {
        synchronized (LessonAudioModel.class) {
            instance = null;
        }
    }

    @Override
    protected String resolvePath(IDownloadLesson media) {
        return DownloadFileUtils.INSTANCE.getDownloadPath(media);
    }

}
