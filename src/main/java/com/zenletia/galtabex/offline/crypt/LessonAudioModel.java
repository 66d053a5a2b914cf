package com.zenletia.galtabex.offline.crypt;

import com.zenletia.galtabex.dataPacket.media.mp3.model.BaseMediaPlayer;
import com.zenletia.galtabex.download.DownloadFileUtils;
import com.zenletia.galtabex.lesson.db.IDownloadLesson;

public class LessonAudioModel extends BaseMediaPlayer<IDownloadLesson> {

    private static LessonAudioModel instance;

    private LessonAudioModel() {
        //private access
    }

    /**
     * Builds one shared instance on first use. After onRelease clears it, the next call builds a
     * new one.
     */
    public static BaseMediaPlayer getInstance() {
        if (instance == null) {
            synchronized (LessonAudioModel.class) {
                if (instance == null) {
                    instance = new LessonAudioModel();
                }
            }
        }

        return instance;
    }


    @Override
    public void onRelease() {
        // Dropping the reference lets getInstance create a fresh player after release.
        instance = null;
    }

    @Override
    protected String resolvePath(IDownloadLesson media) {
        return DownloadFileUtils.INSTANCE.getDownloadPath(media);
    }

}
