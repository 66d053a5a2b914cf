/*
 * Classifies the active connection as none, normal, roaming or Wi-Fi from ConnectivityManager's
 * NetworkInfo, and treats anything but none as available. Any exception inside the lookup is
 * swallowed and reported as no network.
 */
package com.galtabex.library.base.color;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * 网络类型
     */
    public static final byte noneNetwork = 0;       //无网络
    public static final byte CMNet = 1;             //普通网络
    public static final byte CMWap = 2;             //漫游网络
    public static final byte WifiNet = 3;           //Wifi网络

    /**
     * 获取当前网络类型
     */
    public static final byte getNetworkType(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            // A null active network means no default network is connected.
            NetworkInfo mNet = manager.getActiveNetworkInfo();
            if (mNet == null) {
                return NetworkUtils.noneNetwork;
            }

            // Roaming is checked before the Wi-Fi type, so a roaming connection returns CMWap even
            // when it is Wi-Fi; an unavailable or not-connecting network falls through to
            // noneNetwork.
            if (mNet.isAvailable()) {
                boolean isWifiType = (mNet.getType() == ConnectivityManager.TYPE_WIFI);
                if (mNet.isRoaming() && mNet.isConnectedOrConnecting())
                    return NetworkUtils.CMWap;

                if (mNet.isConnectedOrConnecting()) {
                    if (isWifiType)
                        return NetworkUtils.WifiNet;

                    return NetworkUtils.CMNet;
                }
            }
        } catch (Exception e) {
        }

        return NetworkUtils.noneNetwork;
    }

    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // True for CMNet, CMWap or WifiNet.
        return NetworkUtils.getNetworkType(context) == NetworkUtils.noneNetwork ? false : true;
    }
}
