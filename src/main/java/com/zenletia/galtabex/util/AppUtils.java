/*
 * Static helpers for opening a main tab, building the user agent, checking installed packages and
 * hashing files. fileMd5 streams a file through MessageDigest in 1024-byte reads and turns the
 * digest into lowercase hex through bytesToHex. getUserAgent is buildUserAgent with the package
 * check turned on.
 */
package com.zenletia.galtabex.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zenletia.galtabex.KcApplicationDelegate;
import com.zenletia.galtabex.main.view.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.List;

public class AppUtils {

    public static void openMainTab(Activity activity, int tab) {
        Intent intent = new Intent(activity, MainActivity.class);
        // With CLEAR_TOP, an existing MainActivity comes forward and the activities above it are
        // finished. The tab index travels as the main_tab extra.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("main_tab", tab);
        activity.startActivity(intent);
    }

    public static String getUserAgent(String originUA) {
        originUA = buildUserAgent(originUA, false);
        return originUA;
    }

    public static boolean isPackageInstalled(String pkg) {
        List<PackageInfo> packageInfos = KcApplicationDelegate.instance.initLogger().getPackageManager().getInstalledPackages(0);

        // Returns false when the list is null or when no packageName equals pkg exactly.
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                if (packageInfos.get(i).packageName.equals(pkg))
                    return true;
            }
        }

        return false;
    }

    /**
     * 获取文件的MD5值
     */
    public static String fileMd5(String path) {
        return fileMd5(new File(path));
    }

    /**
     * 获取文件的MD5值
     */
    public static String fileMd5(File file) {
        // Directories and missing paths return null before any digest work.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        String result = bytesToHex(digest.digest());
        return result;
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        //把数组每一字节换成16进制连成md5字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            // Bytes are signed, so negative values get 256 added: -1 becomes 255, written as ff.
            // Values under 16 get a leading 0, so 10 becomes 0a, which keeps two characters per
            // byte.
            digital = bytes[i];
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        return md5str.toString();
    }

    public static String buildUserAgent(String ua, boolean skipGaltabexVip) {
        KcApplicationDelegate application = KcApplicationDelegate.instance;
        StringBuilder sb = new StringBuilder();

        // With ua "Mozilla/5.0" the result is "Mozilla/5.0 GaltabexApp/3.13.1(Android)". If
        // com.galtabex.vip is installed with version 2.0dev, "; hasGaltabexVip/2.0" is appended.
        sb.append(ua);
        sb.append(" GaltabexApp/").append("3.13.1").append("(Android)");

        if (!skipGaltabexVip && application != null) {
            PackageManager pm = application.initLogger().getApplicationContext().getPackageManager();
            PackageInfo pi = null;
            try {
                // An absent package throws NameNotFoundException, which skips the append.
                pi = pm.getPackageInfo("com.galtabex.vip", 0);
                sb.append("; hasGaltabexVip/").append(pi.versionName.replaceAll("dev", ""));
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return sb.toString();
    }

    public static boolean equalsSafe(Object a, Object b) {
        // Returns true for the same reference or for two nulls. A null a with a non-null b gives
        // false; otherwise a.equals(b) decides.
        return a == b || (a != null && a.equals(b));
    }
}
