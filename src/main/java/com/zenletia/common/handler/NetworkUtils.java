/*
 * Each query goes through activeInfo, which fetches the active network from the application
 * context's ConnectivityManager, and answers false, "none" or "" when there is none. isWifiOff
 * reads the WifiManager instead and reports whether Wi-Fi is switched off.
 */
package com.zenletia.common.handler;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.widget.Toast;

import com.zenletia.galtabex.R;

/**
 * Network state of the device, read from the connectivity service.
 */
public class NetworkUtils {

    private static NetworkInfo activeInfo(Context context) {
        // A null context is treated as no network.
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        // Available only means a connection is possible; isNetworkConnected below needs an actual
        // connection.
        return info != null && info.isAvailable();
    }

    /**
     * With showTip, a missing network is also told to the user.
     */
    public static boolean isNetworkAvailable(Context context, boolean showTip) {
        boolean available = isNetworkAvailable(context);
        // No toast is shown without a context, even with showTip.
        if (!available && showTip && context != null) {
            Toast.makeText(context, R.string.net_disable, Toast.LENGTH_SHORT).show();
        }
        return available;
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isMobileNetwork(Context context) {
        NetworkInfo info = activeInfo(context);
        // Counts only a connected cellular network; one that is merely available gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * "wifi", "2g", "3g", "4g", "mobile", or "none" without a connection.
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Wi-Fi is checked first, so its subtype is never looked at.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Every other connected network is named from its subtype: NETWORK_TYPE_LTE gives "4g",
        // while an unlisted subtype such as NETWORK_TYPE_HSPAP falls through to "mobile".
        switch (info.getSubtype()) {
            case android.telephony.TelephonyManager.NETWORK_TYPE_GPRS:
            case android.telephony.TelephonyManager.NETWORK_TYPE_EDGE:
            case android.telephony.TelephonyManager.NETWORK_TYPE_CDMA:
                return "2g";
            case android.telephony.TelephonyManager.NETWORK_TYPE_UMTS:
            case android.telephony.TelephonyManager.NETWORK_TYPE_HSPA:
            case android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_0:
                return "3g";
            case android.telephony.TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            default:
                return "mobile";
        }
    }

    /**
     * The connected network's type name (e.g. "WIFI", "MOBILE"), or "" without a connection.
     */
    public static String getNetName(Context context) {
        NetworkInfo info = activeInfo(context);
        return info == null || !info.isConnected() ? "" : info.getTypeName();
    }

    public static boolean isWifiOff(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A missing WifiManager also counts as off.
        return wifi == null || !wifi.isWifiEnabled();
    }
}
