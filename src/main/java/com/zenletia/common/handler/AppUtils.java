/*
 * Static helpers used across the app: moving between the main tabs, the login screen and other
 * activities, opening the separate VIP app or a customer-service chat, MD5 hashing, converting a
 * map to a bean through Gson, and reading the app's own signing signature. The methods keep no
 * state between calls. The one shared value is LOGIN_REQUEST_CODE, which any activity using the
 * login helpers must match in onActivityResult.
 */
package com.zenletia.common.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galtabex.library.base.color.TagLogger;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;
import com.zenletia.galtabex.account.express.ExpressManagerActivity;
import com.zenletia.galtabex.account.view.LoginActivity;
import com.zenletia.galtabex.calendar.MainTabId;
import com.zenletia.galtabex.common.share.DeviceIdProvider;
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Course;
import com.zenletia.galtabex.main.view.MainActivity;
import com.zenletia.galtabex.util.AppPrefs;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

public class AppUtils {
    private static final String TAG = "Utils";
    /**
     * Request code used by both login helpers; the calling activity's onActivityResult must
     * compare against this value to recognise the login result.
     */
    public static final int LOGIN_REQUEST_CODE = 0x1234;


    /**
     * Same as openMainTabWithCourse with no course, so no payment or lesson-detail extras are
     * added.
     */
    public static void showMainTab(Activity context, @MainTabId int position) {
        openMainTabWithCourse(context, position, null);
    }
    /**
     * Hashes the UTF-8 bytes of input into the 16-byte MD5 digest; a null input throws
     * NullPointerException from getBytes. Both checked exceptions are rethrown unchecked so
     * callers need no try block.
     */
    public static byte[] md5Bytes(String input) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            return md5.digest(input.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
    }
    public static String md5Hex(String input) {
        byte[] b = md5Bytes(input);

        // Each byte becomes exactly two hex digits, so the result is always 32 lowercase
        // characters.
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (byte aB : b) {
            // Masking maps the signed byte to 0..255, e.g. byte -1 gives 255 and prints "ff"
            // rather than a sign-extended "ffffffff".
            int v = aB & 0xff;
            // Integer.toHexString drops leading zeros, so values below 16 get a padding zero: 10
            // becomes "0a", not "a".
            if (v < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(v));
        }
        return sb.toString();
    }

    /**
     * True only when com.galtabex.vip is installed with versionCode at least 10001; not installed
     * gives false.
     */
    public static boolean isVipAppUpToDate(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.galtabex.vip", 0);
            if (packageInfo.versionCode >= 10001) {
                return true;
            } else {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openMainTabWithCourse(Activity context, @MainTabId int position, Course course) {
        // Inside MainActivity the tab is switched in place and the course argument is ignored;
        // from any other activity a new MainActivity is started with the tab id in
        // HOME_SELECTED_TAB.
        if (context instanceof MainActivity) {
            ((MainActivity) context).switchTabById(position, true);
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("HOME_SELECTED_TAB", position);
            // The payment marker and the course always travel together, so a receiver that finds
            // TO_LESSON_DETAIL also finds page_from set to Pay.
            if (course != null) {
                intent.putExtra("page_from", "Pay");
                intent.putExtra("TO_LESSON_DETAIL", course);
            }
            context.startActivity(intent);
        }
    }

    public static Intent getVipAppIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Deep link whose JSON action asks the VIP app to open its main screen.
        Uri uri = Uri.parse("kaochongvip://kaochongvip?action={\"action\":\"main\",\"extra\":{\"target\":\"main\"}}");
        intent.setData(uri);
        // When no activity handles the deep link, this falls back to the package's launch intent;
        // if the VIP app is not installed that is null too, so callers must check the result
        // before starting it.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = context.getPackageManager().getLaunchIntentForPackage("com.galtabex.vip");
        }
        return intent;
    }

    public static void startSobotChat(Context context) {
        Information info = new Information();
        String uid = DeviceIdProvider.getDuid();
        // The uid is set only when a device id exists; otherwise Information keeps its own
        // default.
        if (!TextUtils.isEmpty(uid)) {
            info.setUid(uid);
        }
        info.setAppkey("YOUR_SOBOT_APP_KEY");
        String nickname = AppPrefs.getAppString("login_nickname");
        // A missing or empty saved nickname is shown as a fixed Chinese label meaning anonymous
        // user.
        info.setUname(TextUtils.isEmpty(nickname) ? "匿名用户" : nickname);
        info.setArtificialIntelligence(false);
        SobotApi.startSobotChat(context, info);
    }

    public static void startActivity(Context context, Class actClz) {
        Intent intent = new Intent(context, actClz);
        context.startActivity(intent);
    }

    public static void startActivityWithBundle(Context context, Class actClz, Bundle bundle) {
        Intent intent = new Intent(context, actClz);
        // A null bundle is allowed and simply starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResultWithBundle(Activity context, Class actClz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, actClz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivityForResult(intent, requestCode);
    }

    public static void startLoginActivity(Activity context) {
        // Passes an empty bundle so LoginActivity always finds a non-null bundle_extra.
        startLoginActivityWithBundle(context, new Bundle());
    }

    public static void startLoginActivityWithBundle(Activity context, Bundle bundle) {
        Intent intent = new Intent(context, LoginActivity.class);
        // The bundle is nested under a single key rather than merged into the intent's extras, so
        // LoginActivity must read it back through that key.
        intent.putExtra("bundle_extra", bundle);
        context.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    /**
     * Builds a Message with only what and obj set; every other field keeps its default.
     */
    public static Message createMessage(int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        return msg;
    }

    public static <T> T parseMapToBean(Map<String, String> info, Class<T> clazz) {
        T data = null;
        // A null or empty map gives null, so callers must handle a missing bean. Otherwise the map
        // is turned into a JSON object and read back, so each entry fills the field whose JSON
        // name matches its key, e.g. {"id":"7"} sets a String field id to "7".
        if (info != null && !info.isEmpty()) {
            Gson gson = new GsonBuilder().create();
            String json = gson.toJson(info);
            // The whole JSON, including every map value, is written to the log.
            TagLogger.info(TAG, "json = " + json);
            data = gson.fromJson(json, clazz);
        }
        return data;
    }

    public static String getAppSignature(Context context) {
        String result = null;
        final String pkgName = context.getPackageName();
        PackageManager pm = context.getPackageManager();
        // Lists every installed package with its signatures and scans for this app's own name; the
        // first signature is returned as a character string, or null when no entry matches.
        List<PackageInfo> packageInfoList = pm.getInstalledPackages(PackageManager.GET_SIGNATURES);
        for (PackageInfo packageInfo : packageInfoList) {
            final String packageInfoName = packageInfo.packageName;
            if (packageInfoName.equals(pkgName)) {
                packageInfo.signatures[0].toCharsString();
                result = packageInfo.signatures[0].toCharsString();
                break;
            }
        }
        return result;
    }

    public static String emptyIfNull(String v) {
        // Both null and empty input return "", so the result is never null.
        return TextUtils.isEmpty(v) ? "" : v;
    }

    public static void openExpressManager(Activity activity, String courseId, String courseTitle, String orderId, String goodId) {
        Bundle bundle = new Bundle();
        // Each null argument is left out of the bundle, so ExpressManagerActivity finds that key
        // absent rather than holding a null value.
        if (goodId != null) {
            bundle.putString("goods_id", goodId);
        }
        if (orderId != null) {
            bundle.putString("order_id", orderId);
        }
        if (courseId != null) {
            bundle.putString("course_id", courseId);
        }
        if (courseTitle != null) {
            bundle.putString("title", courseTitle);
        }
        AppUtils.startActivityWithBundle(activity, ExpressManagerActivity.class, bundle);
    }
}
