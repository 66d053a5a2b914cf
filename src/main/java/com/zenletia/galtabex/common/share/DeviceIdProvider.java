/*
 * Finds or creates the device identifier and loads the app Config. getDuid looks first at a system
 * setting, then at a .duid file in app files, then at a .duid file under the shared storage path,
 * which it moves into app files. Only when all of these come up empty does saveDuid generate a new
 * id, record it in a Config through UserSession, and write it to the setting and the file.
 * getDuid's result is held in UserSession.deviceUid.
 */
package com.zenletia.galtabex.common.share;

import android.provider.Settings;
import android.text.TextUtils;

import com.galtabex.library.base.color.TagLogger;
import com.zenletia.common.handler.UserSession;
import com.zenletia.galtabex.KcApplicationDelegate;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.ServerClock;
import com.zenletia.galtabex.common.constant.AppConstants;
import com.zenletia.galtabex.common.model.bean.Config;
import com.zenletia.galtabex.util.DuidGenerator;
import com.zenletia.galtabex.util.FileUtil;

import java.io.File;

/**
 * 封装设备唯一标识
 */
public class DeviceIdProvider {

    private static final String TAG = "GetConfigModel";

    private static final String DUID_FILE_NAME = ".duid";
    private static final String DUID_SETTING_KEY = "duid";
    private static final String CONFIG_FILE_NAME = ".config";

    /**
     * Resolved at class load, so KcApplicationDelegate.instance must already be set when this
     * class is first used.
     */
    private static final String DUID_FILE = KcApplicationDelegate.instance.getFilesDir().getAbsolutePath() + File.separator + DUID_FILE_NAME;

    private static String saveDuid(File file) {
        // The setting and the file are written from UserSession.deviceUid rather than from the
        // local duid, so they hold whatever setConfig left there.
        String duid = DuidGenerator.generate(UserSession.getChannel());
        Config config = new Config();
        config.duid = duid;
        config.stime = ServerClock.getCurrentTimeMillis();
        UserSession.setConfig(config);
        try {
            // Writing system settings can be refused by the platform. Such a failure is only
            // logged, and the file copy is still written.
            Settings.System.putString(KcApplicationDelegate.instance.getAppContext().getContentResolver(), DUID_SETTING_KEY, UserSession.deviceUid);
        } catch (Exception e) {
            TagLogger.info(TAG, "SETTING WRITING PROMISSON DENIED");
        }
        FileUtil.writeTextFile(UserSession.deviceUid, file);
        return duid;
    }


    /**
     * synchronized, so two threads cannot both find no id and each generate a different one.
     */
    public static synchronized String getDuid() {
        try {
            // The system setting is read first and replaces any id already in UserSession. A
            // thrown failure keeps the previous value and is only logged.
            UserSession.deviceUid = Settings.System.getString(KcApplicationDelegate.instance.getAppContext().getContentResolver(), DUID_SETTING_KEY);
        } catch (Exception e) {
            TagLogger.info(e.getMessage());
        }

        File file = new File(DUID_FILE);
        if (TextUtils.isEmpty(UserSession.deviceUid)) {
            // The app-private file is preferred over the old copy. Its content is taken as it is,
            // even when empty, and the check below then generates a new id.
            if (file.exists()) {
                UserSession.deviceUid = FileUtil.readTextFile(KcApplicationDelegate.instance.getAppContext(), file);
            } else {
                File old = new File(AppConstants.STORAGE_PATH + File.separator + DUID_FILE_NAME);
                if (old.exists()) {
                    String oldDuid = FileUtil.readTextFile(KcApplicationDelegate.instance.getAppContext(), old);
                    // The old file is migrated only when it is non-empty: its id is copied to the
                    // private file and the old file is deleted, so the migration happens only
                    // once.
                    if (!oldDuid.isEmpty()) {
                        FileUtil.writeTextFile(oldDuid, file);
                        UserSession.deviceUid = oldDuid;
                        FileUtil.deleteRecursively(old);
                    }
                }
            }
        }
        // Reached when the setting and both files gave nothing, for example on a first launch.
        if (TextUtils.isEmpty(UserSession.deviceUid)) {
            UserSession.deviceUid = saveDuid(file);
        }

        return UserSession.deviceUid;
    }


    public static Config getConfig() {
        // A saved .config file takes precedence. The raw resource bundled with the app is used
        // when that read returns null.
        Config config = FileUtil.readJsonObject(KcApplicationDelegate.instance.getAppContext(), CONFIG_FILE_NAME, Config.class);

        if (config == null) {
            config = FileUtil.readRawJson(KcApplicationDelegate.instance.getAppContext(), R.raw.config, Config.class);
            TagLogger.info(TAG, "read from raw");
        }
        return config;
    }

}
