// Stand-in for ExoPlayer 2's Util: written from the project's calls; not the library.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.exoplayer2.C;

import java.util.Locale;

/** Helpers. */
public final class Util {

    private Util() {
    }

    /** "app/version (Linux;Android release) ExoPlayerLib". */
    public static String getUserAgent(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib";
    }

    /** TYPE_HLS for a name ending in .m3u8, else TYPE_OTHER. */
    public static int inferContentType(String fileName) {
        return fileName != null && fileName.toLowerCase(Locale.US).endsWith(".m3u8") ? C.TYPE_HLS : C.TYPE_OTHER;
    }
}
