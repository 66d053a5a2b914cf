/*
 * A broadcast receiver for a pause-all action. Static helpers build the matching Intent and
 * IntentFilter, and any received intent whose action matches, ignoring case, is passed to one
 * optional listener.
 */
package com.zenletia.galtabex.lesson.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 *
 * 一键暂停广播接收器
 *
 */

public class DownloadPauseAllReceiver extends BroadcastReceiver {
    private static final String PAUSE_ALL_ACTION = "com.galtabex.download.PAUSE_ALL";

    /**
     * Only one listener is held. setListener replaces it and clearListener drops it, after which
     * broadcasts are ignored.
     */
    private OnPauseAllListener listener;

    public static final Intent createPauseAllIntent() {
        return new Intent(PAUSE_ALL_ACTION);
    }

    public void setListener(OnPauseAllListener listener) {
        this.listener = listener;
    }

    public static final IntentFilter createPauseAllFilter() {
        return new IntentFilter(PAUSE_ALL_ACTION);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PAUSE_ALL_ACTION.equalsIgnoreCase(intent.getAction())) {
            if (listener != null) {
                listener.onPauseAll();
            }
        }
    }

    public void clearListener() {
        listener = null;
    }

    public interface OnPauseAllListener {
        void onPauseAll();

    }

}
