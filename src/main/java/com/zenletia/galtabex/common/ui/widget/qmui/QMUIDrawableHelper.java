package com.zenletia.galtabex.common.ui.widget.qmui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;

public class QMUIDrawableHelper {

    /**
     * The drawable (vector or not) with its bounds set to its intrinsic size, or null if it can't be
     * loaded.
     */
    public static Drawable getVectorDrawable(Context context, @DrawableRes int resId) {
        try {
            Drawable drawable = AppCompatResources.getDrawable(context, resId);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            return drawable;
        } catch (Exception e) {
            return null;
        }
    }
}
