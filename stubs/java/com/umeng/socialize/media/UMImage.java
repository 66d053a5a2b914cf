// Stand-in for the umeng share SDK's UMImage: written from the project's calls; not the library.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/** An image to share: a bitmap, an address or a drawable resource. */
public class UMImage {

    /** How the image is made small enough to share. */
    public enum CompressStyle {
        QUALITY
    }

    public CompressStyle compressStyle;
    public Bitmap.CompressFormat compressFormat;
    private final Object source;
    private UMImage thumb;

    public UMImage(Context context, Bitmap bitmap) {
        source = bitmap;
    }

    public UMImage(Context context, String url) {
        source = url;
    }

    public UMImage(Context context, int resId) {
        source = resId;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public Bitmap asBitmap() {
        return source instanceof Bitmap ? (Bitmap) source : null;
    }
}
