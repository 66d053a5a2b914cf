// Stand-in for the Sobot customer-service SDK's ScreenUtils: written from the project's calls; not the library.
package com.sobot.chat.utils;

import android.content.Context;

/** Screen unit helpers. */
public class ScreenUtils {

    public static int formatDipToPx(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
