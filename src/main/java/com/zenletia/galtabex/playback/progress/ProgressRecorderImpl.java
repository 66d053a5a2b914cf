/*
 * Stores and reads lesson playback positions in LessonCache, keyed by the current user's local uid
 * from UserSession.
 */
package com.zenletia.galtabex.playback.progress;

import com.zenletia.common.handler.UserSession;
import com.zenletia.galtabex.common.share.DelegatingPresenter;
import com.zenletia.galtabex.common.analytics.EventTracker;
import com.zenletia.galtabex.lesson.lessondetail.cache.LessonCache;

public class ProgressRecorderImpl extends DelegatingPresenter implements ProgressRecorder {

    public ProgressRecorderImpl(EventTracker eventTracker) {
        super(eventTracker);
    }

    @Override
    public void saveProgress(int position, int duration) {
        // No lesson id is passed, so the cache itself decides which lesson the position belongs
        // to.
        LessonCache.LessonCacheProvider.getInstance().updateLessonPosition(UserSession.getLocalUid(), position, duration);
    }

    @Override
    public int loadProgress(String lessonId) {
        // The cache returns a long, which is narrowed to int here.
        return (int) LessonCache.LessonCacheProvider.getInstance().getLessonPosition(UserSession.getLocalUid(), lessonId);
    }

    @Override
    public void reset() {

    }
}
