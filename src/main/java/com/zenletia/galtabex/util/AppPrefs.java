/*
 * Wraps two private SharedPreferences files, a main file for login and app state and a setting
 * file, behind static typed getters and putters. init has to run before anything touches the main
 * file, while the setting file is opened when the class loads. The one-argument getters return a
 * fixed default for a missing key: -1 for ints and longs, an empty string, or false. saveLoginInfo
 * writes the login state and logout clears it, and each then calls UserSession.refreshLoginStatus
 * so the session reads the new values. The express-address keys are swept by prefix or suffix
 * across both files.
 */
package com.zenletia.galtabex.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenletia.common.handler.UserSession;
import com.zenletia.galtabex.KcApplicationDelegate;
import com.zenletia.galtabex.common.constant.PrefKeys;
import com.zenletia.galtabex.download.DownloadFileUtils;

import java.util.Map;

public class AppPrefs implements PrefKeys {
    /**
     * Tri-state int flag values. VALUE_NONE is also what getAppInt and getSettingInt return for a
     * missing key, so a missing key reads the same as a stored -1.
     */
    public static final int VALUE_TRUE = 1;
    public static final int VALUE_FALSE = 0;
    public static final int VALUE_NONE = -1;

    /**
     * The two file names keep main and setting values apart, so a key written with a putApp method
     * is not seen by a getSetting method.
     */
    private static final String mainPrefsName = "com.zenletia.galtabex";
    private static final String settingPrefsName = "com.zenletia.galtabex.setting";
    private static Context appContext;
    /**
     * Null until init runs. The app getters and putters dereference it without a check, so init
     * has to come first.
     */
    private static SharedPreferences appPrefs;
    /**
     * Built at class load, so KcApplicationDelegate.instance must already be set when AppPrefs is
     * first touched.
     */
    private static SharedPreferences settingPrefs = KcApplicationDelegate.instance.initLogger()
            .getSharedPreferences(settingPrefsName, Context.MODE_PRIVATE);

    public static final String afterClassSpecialWordGuidFlag = "after_class_spacial_word_guid_flag";    // 课后生词导流
    /**
     * Filled with two strings and an int. clearExpressAddressCache passes the login phone, the
     * address id and 0.
     */
    public static final String paySuspendExpressAddressKeyFormat = "pay_suspend_express_address_%s_%s_%d";    // 支付暂停之我的课程地址
    public static final String myCourseExpressAddressKeyFormat = "my_course_express_address_%s_%s_%d";    // 我的课程选中地址
    public static final String myCourseExpressAddressPrefix = "my_course_express_address_%s_%s";   // 用户地址前缀串
    public static final String myLessonCacheDownloadQueueKey = "my_lesson_cache_download_queue_%s";   // 下载队列的任务
    public static final String myDataPartCacheDownloadQueueKey = "my_data_part_cache_download_queue_uid_%s";  // 资料部份的缓存下载
    public static final String myDataPartCacheDownloadManagerQueueKey = "my_data_part_cache_download_manager_queue_uid_%s";  // 资料部份的缓存下载管理列表

    /**
     * Stores the context and opens the main file. Call it before any app getter or putter, logout
     * or saveLoginInfo.
     */
    public static void init(Context context) {
        appContext = context;

        appPrefs = context.getSharedPreferences(mainPrefsName, Context.MODE_PRIVATE);
    }

    public static int getAppInt(String key) {
        return appPrefs.getInt(key, AppPrefs.VALUE_NONE);
    }

    /**
     * Both values go through one editor, so the name and the code are written together on apply.
     */
    public static void saveAppVersion(String versionName, int versionCode) {
        SharedPreferences.Editor editor = appPrefs.edit();
        editor.putString("app_version_name", versionName);
        editor.putInt("app_version_code", versionCode);

        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new values.
        editor.apply();
    }


    public static SharedPreferences getAppPrefs() {
        return appPrefs;
    }

    public static boolean isBindWechat() {
        // Only a stored 1 reads as bound. A missing key (-1) or any other value reads as not
        // bound.
        return AppPrefs.getAppInt("is_bind_wechat") == AppPrefs.VALUE_TRUE;
    }

    public static boolean isLoginPasswordRequired() {
        return getAppBoolean("login_need_password");
    }

    public static String getAppString(String key) {
        return appPrefs.getString(key, "");
    }

    public static void removeAppPref(String key) {
        SharedPreferences.Editor editor = appPrefs.edit();
        editor.remove(key);
        editor.apply();
    }

    public static void removeSettingPref(String key) {
        settingPrefs.edit().remove(key).apply();
    }

    public static void putAppInt(String key, int value) {
        SharedPreferences.Editor editor = appPrefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getSettingInt(String key) {
        return settingPrefs.getInt(key, AppPrefs.VALUE_NONE);
    }

    public static long getSettingLong(String key) {
        return settingPrefs.getLong(key, -1);
    }

    public static String getSettingString(String key) {
        return settingPrefs.getString(key, "");
    }

    /**
     * The login keys are dropped in one edit, kc_token in EncryptedPrefs is set to empty, and then
     * UserSession re-reads the login state from the cleared values.
     */
    public static void logout() {
        DownloadFileUtils.INSTANCE.refreshDownloadingCount();
        SharedPreferences.Editor editor = appPrefs.edit();
        editor.remove("login_localUID_Long");
        editor.remove("uid");
        editor.remove("login_token");
        editor.remove("login_avatarUrl");
        editor.remove("login_nickname");
        editor.remove("login_phone");
        editor.remove("login_need_password");
        editor.remove("is_bind_wechat");
        editor.apply();

        EncryptedPrefs.putString(EncryptedPrefs.INSTANCE, "kc_token", "");

        // Runs after apply, so the refresh reads the removed keys.
        UserSession.refreshLoginStatus();
    }

    public static void putSettingInt(String key, int value) {
        settingPrefs.edit().putInt(key, value).apply();
    }

    public static void putAppBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = appPrefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static long getAppLong(String key) {
        return appPrefs.getLong(key, -1);
    }

    public static void putSettingBoolean(String key, boolean value) {
        settingPrefs.edit().putBoolean(key, value).apply();
    }

    public static long getRecordTimeStamp() {
        // The key carries the local uid, so each user has a separate stamp. A missing value (-1)
        // is reported as 0, so a user with no stamp yet gets 0.
        long timeStamp = AppPrefs.getAppLong(String.format("record_time_stamp_%s", UserSession.getLocalUid()));
        return timeStamp == -1 ? 0 : timeStamp;
    }

    public static void setLoginNeedPassword(Integer loginNeedPassword) {
        // Only a non-null 1 stores true. Null, 0 or any other value stores false.
        AppPrefs.putAppBoolean("login_need_password", loginNeedPassword != null && loginNeedPassword == 1);
    }

    public static void putSettingString(String key, String value) {
        settingPrefs.edit().putString(key, value).apply();
    }

    public static void putSettingLong(String key, long value) {
        settingPrefs.edit().putLong(key, value).apply();
    }

    public static String getLoginPhone() {
        // Reads login_phone as saveLoginInfo wrote it through IPlayer.encrypt, and passes it to
        // IPlayer.decrypt with the same key string.
        return IPlayer.decrypt("PHONE_CIPHER_KEY_PLACEHOLDER", getAppString("login_phone"));
    }

    public static void setRecordTimeStamp(long timeStamp) {
        AppPrefs.putAppLong(String.format("record_time_stamp_%s", UserSession.getLocalUid()), timeStamp);
    }

    public static void setLocalUid(long localUid) {
        SharedPreferences.Editor editor = appPrefs.edit();
        editor.putLong("login_localUID_Long", localUid);
        editor.apply();
    }

    public static void saveLoginInfo(Long localUid, String username, String phone, String token) {
        // Short form for callers without a uid. uid is passed as null, which removes any stored
        // uid, and the auto-register flag is 1.
        AppPrefs.saveLoginInfo(localUid, null, username, phone, token, 1);
    }

    public static void saveLoginInfo(Long localUid, Long uid, String username, String phone, String token, int isAutoReg) {
        SharedPreferences.Editor editor = appPrefs.edit();
        editor.putLong("login_localUID_Long", localUid);
        // A null uid removes a uid left from an earlier login instead of keeping it.
        if (uid == null) {
            editor.remove("uid");
        } else {
            editor.putLong("uid", uid);
        }
        editor.putString("login_nickname", username);
        editor.putString("login_phone", IPlayer.encrypt("PHONE_CIPHER_KEY_PLACEHOLDER", phone));
        editor.putString("login_token", token);
        // Stored as a string, so 1 becomes "1".
        editor.putString("login_is_auto_register", "" + isAutoReg);
        editor.apply();

        // Runs after apply, so the session refresh reads the new login.
        UserSession.refreshLoginStatus();
        DownloadFileUtils.INSTANCE.startDownloadIfAllowed();
    }

    public static boolean getAppBoolean(String key) {
        return appPrefs.getBoolean(key, false);
    }

    public static void putAppLong(String key, long value) {
        SharedPreferences.Editor editor = appPrefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void putAppString(String key, String value) {
        SharedPreferences.Editor editor = appPrefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void setBindWechat(Integer isBindWechat) {
        // isBindWechat is unboxed to int, so it must not be null.
        AppPrefs.putAppInt("is_bind_wechat", isBindWechat);
    }

    /**
     * Unlike the one-argument form, the caller picks the default that a missing key returns.
     */
    public static int getSettingInt(String key, int value) {
        return settingPrefs.getInt(key, value);
    }

    public static boolean getSettingBoolean(String key, boolean value) {
        return settingPrefs.getBoolean(key, value);
    }

    /** A refunded goods' chosen express addresses (the keys' last part is the goods id) are dropped. */
    public static void onGoodsRefunded(String goodsId) {
        // The leading underscore makes the match exact on the last key segment: goods id 7 matches
        // a key ending in _7 but not one ending in _17.
        String suffix = "_" + goodsId;
        for (SharedPreferences prefs : new SharedPreferences[]{appPrefs, settingPrefs}) {
            // appPrefs is null if init has not run, and that file is then skipped.
            if (prefs == null) continue;
            SharedPreferences.Editor editor = prefs.edit();
            // Removals are queued in the editor and only applied after the loop, so the key set
            // does not change while it is iterated.
            for (String key : prefs.getAll().keySet()) {
                if ((key.startsWith("pay_suspend_express_address_") || key.startsWith("my_course_express_address_"))
                        && key.endsWith(suffix)) {
                    editor.remove(key);
                }
            }
            editor.apply();
        }
    }

    public static void clearExpressAddressCache(int addressId) {

        // Both keys put the login phone and the address id in the two string slots and 0 in the
        // int slot, so only that trailing 0 has to be cut.
        String paySuspendExpressKey = String.format(paySuspendExpressAddressKeyFormat, getLoginPhone(), addressId, 0);
        String myCourseExpressKey = String.format(myCourseExpressAddressKeyFormat, getLoginPhone(), addressId, 0);

        // Formatting with a trailing 0 and cutting the last character "0" leaves the key up
        // to the separator after the address id, e.g. "..._<phone>_12_0" becomes "..._<phone>_12_".
        String meCourseExpressPrefix = paySuspendExpressKey.substring(0, paySuspendExpressKey.length() - 1);
        String paySuspendExpressPrefix = myCourseExpressKey.substring(0, myCourseExpressKey.length() - 1);

        // Each file is swept with one prefix. Every key that starts with it is removed, whatever
        // its last segment, and all removals land in one apply.
        if (appPrefs != null) {
            SharedPreferences.Editor appEditor = appPrefs.edit();
            Map<String, ?> allKeys = appPrefs.getAll();
            for (String key : allKeys.keySet()) {
                if (key.startsWith(paySuspendExpressPrefix)) {
                    appEditor.remove(key);
                }
            }
            appEditor.apply();
        }

        if (settingPrefs != null) {
            SharedPreferences.Editor editor = settingPrefs.edit();
            Map<String, ?> allSettingKeyMaps = settingPrefs.getAll();
            for (String key : allSettingKeyMaps.keySet()) {
                if (key.startsWith(meCourseExpressPrefix)) {
                    editor.remove(key);
                }
            }
            editor.apply();
        }
    }
}
