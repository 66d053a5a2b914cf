/*
 * Contract for a network-state source: it reports one of three states, can be asked to re-check,
 * and pushes changes to registered listeners.
 */
package com.zenletia.common.network;

public interface IBaseNetStateModel {

    enum NET_STATE {
        NET_STATE_NONE,
        NET_STATE_WIFI,
        NET_STATE_3G
    }

    interface NetStateListener {
        void onNetStateChanged(NET_STATE state);
    }

    void notifyNetStateChanged(NET_STATE state);

    void checkNetState();

    NET_STATE getNetState();

    void addListener(NetStateListener listener);

    void removeListener(NetStateListener listener);
}
