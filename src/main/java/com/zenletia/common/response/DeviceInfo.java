/*
 * Collects device, app and network details into a string map. Fixed values are gathered once into
 * a shared static map, with locking on that map. Each getDeviceInfo call returns a fresh copy with
 * the current network type and login token added. Base data comes from Build, TelephonyManager,
 * Settings.Secure, the default display and UserSession's channel.
 */
package com.zenletia.common.response;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.zenletia.common.ToastHelper;
import com.zenletia.common.handler.NetworkUtils;
import com.zenletia.common.handler.UserSession;
import com.zenletia.galtabex.KcApplicationDelegate;
import com.zenletia.galtabex.common.share.DeviceIdProvider;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfo {

    private final static HashMap<String,String> infoMap = new HashMap<>();

    private DeviceInfo(){}

    public static Map<String, String> getDeviceInfo() {
        HashMap<String,String> tempMap;
        synchronized (infoMap) {
            // An empty map means base info was never gathered, so it is filled on the first call
            // only. duid is retried on each call until DeviceIdProvider returns a non-empty value.
            if (infoMap.isEmpty()) {
                putBaseInfo(KcApplicationDelegate.sApp);
            }
            if (!infoMap.containsKey("duid")){
                String duid = DeviceIdProvider.getDuid();
                if (!TextUtils.isEmpty(duid)){
                    infoMap.put("duid",duid);
                }
            }
            // Copying before adding nt and token keeps per-call values out of the cached map, and
            // callers can change the returned map without touching the cache.
            tempMap = new HashMap<>(infoMap);
        }
        // Replaces the nt captured at first fill with the current network type.
        tempMap.put("nt", NetworkUtils.getNetworkType(KcApplicationDelegate.sApp));
        String token = UserSession.getLoginToken();
        if (!TextUtils.isEmpty(token)){
            tempMap.put("token",token);
        }
        return tempMap;
    }


    public static String getImei(Context context) {
        String imei = "";
        try {
            TelephonyManager mTelephonyMgr = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception, such as a SecurityException without phone permission, or a null id
            // gives an empty string.
            imei = mTelephonyMgr.getDeviceId();
            if (imei == null) {
                imei = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            imei = "";
        }
        return imei;
    }

    private static void putBaseInfo(Context context){
        infoMap.put("ver", "3.13.1".replace("release", ""));
        infoMap.put("dv", Build.MODEL);
        infoMap.put("ov", Build.VERSION.RELEASE);
        infoMap.put("imei", getImei(context));
        infoMap.put("androidId", getAndroidId(context));
        infoMap.put("rosType", "android");
        infoMap.put("nt", NetworkUtils.getNetworkType(context));
        infoMap.put("appId", "1002");
        if (ToastHelper.isShellBuild()){
            infoMap.put("app","kaochongshell");
        }
        putChannelInfo();
        putScreenSize(context);
        putCarrier(context);
    }

    private static void putCarrier(Context context) {
        String carrier = "";
        TelephonyManager telManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (telManager != null) {
            // SIM operator codes are sorted into three carrier labels. Any other code, or a
            // missing TelephonyManager, gives the unknown label.
            String operator = telManager.getSimOperator();
            switch (operator) {
                case "46000":
                case "46002":
                case "46007":
                case "46008":
                case "46020":
                    carrier = "移动";
                    break;
                case "46001":
                case "46009":
                case "46006":
                    carrier = "联通";
                    break;
                case "46005":
                case "46003":
                case "46011":
                    carrier = "电信";
                    break;
                default:
                    carrier = "未知运营商";
                    break;
            }
        } else {
            carrier = "未知运营商";
        }
        infoMap.put("ca", carrier);
    }

    private static void putScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // When the window manager or default display is missing, sw and sh are left out instead of
        // being set to a placeholder.
        if (windowManager == null) {
            return;
        }
        Display display = windowManager.getDefaultDisplay();
        if (display == null) {
            return;
        }
        Point size = new Point();
        display.getSize(size);
        infoMap.put("sw", String.valueOf(size.x));
        infoMap.put("sh", String.valueOf(size.y));
    }

    private static void putChannelInfo() {
        // The same channel name is stored under both channel and cl.
        String channelName= UserSession.getChannel();
        infoMap.put("channel", channelName);
        infoMap.put("cl", channelName);
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

}
