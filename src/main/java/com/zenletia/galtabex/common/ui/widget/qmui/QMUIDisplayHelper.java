/*
 * Converts dp to pixels by multiplying by display density and adding 0.5 before truncating to
 * round. dpToPx uses system resources and dp2px a context's; 10 dp at density 2.75 gives 28.
 */
package com.zenletia.galtabex.common.ui.widget.qmui;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixel conversions.
 */
public class QMUIDisplayHelper {

    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
