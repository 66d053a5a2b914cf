/*
 * Holds process-wide session state in static fields: LiveData for login status, auto-register
 * status and the server config, a cached channel name with its numeric id, and the device uid from
 * the config. Login status depends on whether a login token is stored in AppPrefs. The uid falls
 * back to a local uid when the stored one is -1.
 */
package com.zenletia.common.handler;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zenletia.galtabex.KcApplicationDelegate;
import com.zenletia.galtabex.common.model.bean.Config;
import com.zenletia.galtabex.util.AppPrefs;

import java.util.HashMap;

public class UserSession {
    public static String deviceUid;
    private static MutableLiveData<Boolean> loginStatus;
    private static MutableLiveData<Boolean> autoRegisterStatus;
    static HashMap<String, Integer> channelIds;
    private static String channel;
    private static MutableLiveData<Config> configLiveData;

    static{
        // loginStatus must exist before refreshLoginStatus runs, because that method reads its
        // current value.
        loginStatus = new MutableLiveData<>();
        autoRegisterStatus = new MutableLiveData<>();
        refreshLoginStatus();
        initChannelIds();
        configLiveData = new MutableLiveData<>();
    }

    public static void postLoginStatus(boolean isAutoRegister) {
        // setValue, unlike postValue, must be called on the main thread.
        autoRegisterStatus.setValue(isAutoRegister);
    }

    /**
     * Channels absent from channelIds map to 0.
     */
    public static Integer getChannelId(){
        Integer channelId = channelIds.get(getChannel());
        if (channelId==null){
            channelId = 0;
        }
        return channelId;
    }

//    渠道通道，1代表360，2代表腾讯，3代表豌豆荚，4代表华为，
//    5代表小米，6代表魅族，7代表谷歌，8代表百度，9代表官网下载，10代表oppo，
//    11代表vivo，12代表官方h5，13代表开发编译包，14代表官方升级包，15代表三星
    private static void initChannelIds(){
        // Ids run from 1 to 15, one for each channel name.
        channelIds =  new HashMap<>();
        channelIds.put("qihu360", 1);
        channelIds.put("tencent", 2);
        channelIds.put("wandoujia", 3);
        channelIds.put("huawei", 4);
        channelIds.put("xiaomi", 5);
        channelIds.put("meizu", 6);
        channelIds.put("googleplay", 7);
        channelIds.put("baidu", 8);
        channelIds.put("datadownload", 9);
        channelIds.put("oppo", 10);
        channelIds.put("vivo", 11);
        channelIds.put("official", 12);
        channelIds.put("compile", 13);
        channelIds.put("update", 14);
        channelIds.put("samsung", 15);
    }

    public static String getAutoRegister() {
        return AppPrefs.getAppString("login_is_auto_register");
    }

    public static long getUid() {
        long uid = AppPrefs.getAppLong("uid");
        if (uid == -1) {
            return getLocalUid();
        }

        return uid;
    }

    public static String getUidString() {
        String str = null;
        try {
            str = String.valueOf(getUid());
        } catch (Exception e) {
            str = AppPrefs.getAppString("uid");
            if (str.equals("-1")) {
                str = String.valueOf(getLocalUid());
            }
        }

        return str;
    }

    public static LiveData<Boolean> getLoginStatus() {
        return loginStatus;
    }

    public static MutableLiveData<Boolean> getAutoRegisterStatus() {
        return autoRegisterStatus;
    }

    public static String getLoginToken() {
        return AppPrefs.getAppString("login_token");
    }

    public static long getLocalUid() {
        return AppPrefs.getAppLong("login_localUID_Long");
    }

    /**
     * Posts only when the token's presence differs from the current value, or when no value is set
     * yet. postValue delivers later on the main thread, so getValue may still return the old state
     * right after this call.
     */
    public static void refreshLoginStatus() {
        Boolean value = loginStatus.getValue();
        boolean status = !TextUtils.isEmpty(getLoginToken());
        if (value == null || value != status) {
            loginStatus.postValue(status);
        }
    }

    public static String getChannel() {
        // Read once through the channel reader, with "official" as the default, and cached for the
        // rest of the process.
        if (channel == null) {
            channel = com.meituan.android.walle.WalleChannelReader.getChannel(KcApplicationDelegate.sApp.getContext(),
                    "official");
        }
        return channel;
    }

    /**
     * Copies duid into deviceUid at once, while configLiveData observers receive the config later
     * on the main thread.
     */
    public static void setConfig(Config config) {
        deviceUid = config.duid;
        configLiveData.postValue(config);
    }
}
