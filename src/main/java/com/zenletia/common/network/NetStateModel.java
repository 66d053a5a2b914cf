/*
 * Process-wide network-state source: a single lazily created instance holds a listener list and a
 * Handler. checkNetState schedules a read of the current connection one second later and then
 * calls every listener with the result, so a burst of change broadcasts yields one notification.
 * getNetState reads ConnectivityManager through the application context and can also be called
 * directly at any time.
 */
package com.zenletia.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.galtabex.library.base.color.TagLogger;
import com.zenletia.galtabex.KcApplicationDelegate;

import java.util.ArrayList;
import java.util.List;

public class NetStateModel implements IBaseNetStateModel {

    private List<NetStateListener> listeners;
    private static NetStateModel INSTANCE;
    /**
     * new Handler() binds to the looper of the thread that first calls getInstance, so delayed
     * notifications run on that thread.
     */
    private Handler handler ;

    private NetStateModel() {
        listeners = new ArrayList<>();
        handler = new Handler();
    }

    public static NetStateModel getInstance() {
        if (INSTANCE == null) {
            synchronized (NetStateModel.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NetStateModel();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void notifyNetStateChanged(NET_STATE state) {
        // Listeners are called in registration order on the calling thread.
        for (NetStateListener listener : listeners) {
            if (listener != null) {
                listener.onNetStateChanged(state);
            }
        }
    }

    @Override
    public void checkNetState() {
        // Debounce: only the last change within one second is reported
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyNetStateChanged(getNetState());
            }
        },1000);
    }

    @Override
    public NET_STATE getNetState() {
        try {
            ConnectivityManager cm = (ConnectivityManager) KcApplicationDelegate.Companion.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
            // No active network at all reports NONE.
            if (activeNetInfo == null) {
                return NET_STATE.NET_STATE_NONE;
            }
            if (activeNetInfo.isAvailable() && activeNetInfo.isConnectedOrConnecting()) {
                // Any connected type other than Wi-Fi, such as mobile data or ethernet, is
                // reported as 3G.
                return activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI ? NET_STATE.NET_STATE_WIFI : NET_STATE.NET_STATE_3G;
            } else {
                return NET_STATE.NET_STATE_NONE;
            }
        } catch (Exception e) {
            // Any failure, such as a null service, is logged and treated as no network.
            TagLogger.info(e.getMessage());
        }
        return NET_STATE.NET_STATE_NONE;
    }

    @Override
    public void addListener(NetStateListener listener) {
        if (listener == null) {
            return;
        }
        // Null and duplicate registrations are ignored, so each listener is notified at most once
        // per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(NetStateListener listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }

}
