// Stand-in for the umeng share SDK's ShareAction: written from the project's calls; not the library.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * No share platform is reachable here: share() reports onStart, then onError, on the main thread.
 * Nothing is shared.
 */
public class ShareAction {

    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private UMImage image;

    /** The image the last share() was handed (null when none): what a share would have sent. */
    public static UMImage lastSharedImage;

    public ShareAction(Activity activity) {
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        lastSharedImage = image;
        final UMShareListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            l.onStart(platform);
            l.onError(platform, new UnsupportedOperationException("sharing to " + platform + " is not available"));
        });
    }
}
