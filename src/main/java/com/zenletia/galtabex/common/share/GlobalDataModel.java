/*
 * Stores a boolean in app preferences under a key built from the local user id and the current
 * local date. markSaved notifies listeners on every call.
 */
package com.zenletia.galtabex.common.share;

import androidx.annotation.NonNull;

import com.galtabex.library.base.color.TagLogger;
import com.zenletia.common.handler.UserSession;
import com.zenletia.galtabex.util.AppPrefs;

import hirondelle.date4j.DateTime;

import java.util.TimeZone;

public class GlobalDataModel extends ListenerSupport implements GlobalData {

    public static final String TODAY_LESSON_PREFIX = "today_lesson";

    private static final String TAG = "GlobalData";

    private GlobalDataModel() {
        super();
    }

    static GlobalData create() {
        return new GlobalDataModel();
    }

    @NonNull
    private String todayKey(DateTime dateTime) {
        // The key changes with each local day, so a flag set today reads as false tomorrow.
        return TODAY_LESSON_PREFIX + UserSession.getLocalUid()
                + dateTime.getYear()
                + dateTime.getMonth()
                + dateTime.getDay();
    }

    @Override
    public void markSaved(boolean saved) {
        String key = todayKey(DateTime.today(TimeZone.getDefault()));
        // false can be written at any time, but true is written only when the day's key is absent,
        // and nothing is written when the local uid is -1. Once the key exists, even holding
        // false, later true calls leave it unchanged.
        boolean canModify = (!saved || !AppPrefs.getAppPrefs().contains(key)) && UserSession.getLocalUid() != -1;
        if (canModify) {
            TagLogger.info(TAG, "modified");
            AppPrefs.putAppBoolean(key, saved);
        }
        // Listeners are notified even when nothing was written.
        notifyChanged();
        TagLogger.info(TAG, "has = " + saved + " saved = " + isSaved() + " canModify = " + canModify);
    }

    @Override
    public boolean isSaved() {
        String key = todayKey(DateTime.today(TimeZone.getDefault()));
        boolean has = AppPrefs.getAppBoolean(key);
        TagLogger.info(TAG, "has = " + has);
        return has;
    }

}
